/*
 * Takes the course's first listen button out of the layout with View.GONE when the attached
 * animation ends. A cancelled animation also ends here, so the button hides either way.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseSlideOutListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseSlideOutListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getListenButton1(course).setVisibility(View.GONE);
    }
}
