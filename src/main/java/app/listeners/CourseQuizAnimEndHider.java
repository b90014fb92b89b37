package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the first fade view once its animation ends, so the faded view stops taking layout space
 * and touches.
 */
public class CourseQuizAnimEndHider extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimEndHider(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getListen2(quiz).setVisibility(View.GONE);
    }
}
