/*
 * Hides the course's bottom text with View.GONE once the attached animation ends, so it stops
 * taking layout space. Android calls onAnimationEnd after a cancel as well.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseFadeOutListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseFadeOutListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getBottomText(course).setVisibility(View.GONE);
    }
}
