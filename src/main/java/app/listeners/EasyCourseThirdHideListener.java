/*
 * Hides the EasyCourse second listen button once its attached animation ends, using GONE so the
 * button stops taking any space in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseThirdHideListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseThirdHideListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getListenButton2(course).setVisibility(View.GONE);
    }
}
