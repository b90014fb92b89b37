package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the fourth fade view once its animation ends.
 */
public class CourseQuizAnimEndHider4 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimEndHider4(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getListen3(quiz).setVisibility(View.GONE);
    }
}
