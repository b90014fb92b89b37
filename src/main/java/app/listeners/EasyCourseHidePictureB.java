/*
 * Animator listener that, when the animation it is attached to ends, sets the view from
 * EasyCourse.getPictureB to GONE so it no longer takes layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHidePictureB extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseHidePictureB(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getPictureB(course).setVisibility(View.GONE);
    }
}
