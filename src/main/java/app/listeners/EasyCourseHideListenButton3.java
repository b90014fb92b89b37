/*
 * Animator listener that sets listen button 3 of an EasyCourse screen to GONE when the animation
 * it is attached to ends. GONE also frees the button's layout space, which INVISIBLE would keep.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideListenButton3 extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseHideListenButton3(EasyCourse easyCourse) {
        this.course = easyCourse;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        EasyCourse.getListenButton3(this.course).setVisibility(View.GONE);
    }
}
