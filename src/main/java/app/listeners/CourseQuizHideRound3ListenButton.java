package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 3 listen button from the layout once its hide animation ends.
 */
public class CourseQuizHideRound3ListenButton extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound3ListenButton(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE instead of INVISIBLE, so the freed space is reused. This is also reached when the
        // animation is cancelled.
        CourseQuiz.getListen3(quiz).setVisibility(View.GONE);
    }
}
