package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the third fade view once its animation ends.
 */
public class CourseQuizAnimEndHider3 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimEndHider3(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getPic3(quiz).setVisibility(View.GONE);
    }
}
