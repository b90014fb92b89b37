package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the fifth fade view once its animation ends.
 */
public class CourseQuizAnimEndHider5 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimEndHider5(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getBtn3A(quiz).setVisibility(View.GONE);
    }
}
