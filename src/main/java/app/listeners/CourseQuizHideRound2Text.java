package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 2 text from the layout once its hide animation ends.
 */
public class CourseQuizHideRound2Text extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound2Text(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the text no longer takes space once the hide finishes.
        CourseQuiz.getText2(quiz).setVisibility(View.GONE);
    }
}
