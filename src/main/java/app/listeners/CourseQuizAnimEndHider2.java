package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the second fade view once its animation ends.
 */
public class CourseQuizAnimEndHider2 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimEndHider2(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getText2(quiz).setVisibility(View.GONE);
    }
}
