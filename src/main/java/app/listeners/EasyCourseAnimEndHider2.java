package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

/**
 * Hides picture A once its animation ends.
 */
public class EasyCourseAnimEndHider2 extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseAnimEndHider2(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getPictureA(course).setVisibility(View.GONE);
    }
}
