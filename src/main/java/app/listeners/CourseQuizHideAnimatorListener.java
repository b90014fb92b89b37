/*
 * Hides the CourseQuiz picture view when the animation it is attached to ends, setting it to GONE
 * so it no longer takes space in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizHideAnimatorListener extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideAnimatorListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getPic2D(quiz).setVisibility(View.GONE);
    }
}
