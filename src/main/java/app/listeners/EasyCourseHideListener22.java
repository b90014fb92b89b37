package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

/**
 * Removes the secondary text from layout once the animation ends.
 */
public class EasyCourseHideListener22 extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseHideListener22(EasyCourse easyCourse) {
        this.course = easyCourse;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        EasyCourse.getSecondaryText(this.course).setVisibility(View.GONE);
    }
}
