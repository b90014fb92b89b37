/*
 * Animator listener that, when the animation it is attached to ends, sets the view from
 * CourseQuiz.getBtn4C to GONE so it no longer takes layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizHideRound4ButtonC extends AnimatorListenerAdapter {

    public final CourseQuiz quiz;

    public CourseQuizHideRound4ButtonC(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getBtn4C(quiz).setVisibility(View.GONE);
    }
}
