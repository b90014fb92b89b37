package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 3 button A from the layout once its hide animation ends.
 */
public class CourseQuizHideRound3ButtonA extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound3ButtonA(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden only once the animation ends, including on cancel. GONE lets the layout reclaim
        // button A's space.
        CourseQuiz.getBtn3A(quiz).setVisibility(View.GONE);
    }
}
