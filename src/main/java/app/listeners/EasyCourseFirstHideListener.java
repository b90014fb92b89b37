/*
 * Hides the first EasyCourse option view when the animation it is attached to ends, setting it to
 * GONE so its space collapses in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseFirstHideListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseFirstHideListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getOptionOne(course).setVisibility(View.GONE);
    }
}
