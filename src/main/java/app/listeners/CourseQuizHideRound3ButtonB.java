package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 3 button B from the layout once its hide animation ends.
 */
public class CourseQuizHideRound3ButtonB extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound3ButtonB(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs at animation end or after a cancel. GONE removes button B from layout, not only
        // from sight.
        CourseQuiz.getBtn3B(this.quiz).setVisibility(View.GONE);
    }
}
