/*
 * Animator listener that sets the secondary text of an EasyCourse screen to GONE when its
 * animation ends. GONE also frees the text's layout space, which INVISIBLE would keep.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideSecondaryText extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseHideSecondaryText(EasyCourse easyCourse) {
        this.course = easyCourse;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        EasyCourse.getSecondaryText(this.course).setVisibility(View.GONE);
    }
}
