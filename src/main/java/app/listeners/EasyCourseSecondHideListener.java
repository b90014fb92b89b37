/*
 * Hides the second EasyCourse option view once its attached animation ends, using GONE so the view
 * stops taking any space in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseSecondHideListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseSecondHideListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getOptionTwo(course).setVisibility(View.GONE);
    }
}
