package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 2 listen button from the layout once its hide animation ends.
 */
public class CourseQuizHideRound2ListenButton extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound2ListenButton(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set only at the end, so the button animates in place. GONE then releases its layout
        // space.
        CourseQuiz.getListen2(quiz).setVisibility(View.GONE);
    }
}
