/*
 * Sets the course's favorite button to View.GONE when the attached animation ends, taking it out
 * of layout. A cancelled animation also reaches onAnimationEnd, so it hides either way.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseCollapseListener extends AnimatorListenerAdapter {
    public final EasyCourse course;

    public EasyCourseCollapseListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EasyCourse.getFavoriteButton(course).setVisibility(View.GONE);
    }
}
