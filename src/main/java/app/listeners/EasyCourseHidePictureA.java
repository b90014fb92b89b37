/*
 * Animator listener that, when the animation it is attached to ends, sets the view from
 * EasyCourse.getPictureA to GONE so it no longer takes layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHidePictureA extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseHidePictureA(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getPictureA(course).setVisibility(View.GONE);
    }
}
