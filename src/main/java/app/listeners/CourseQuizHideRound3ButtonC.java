package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 3 button C from the layout once its hide animation ends.
 */
public class CourseQuizHideRound3ButtonC extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound3ButtonC(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Button C stays laid out during the animation. GONE at the end then frees its space, and
        // this also happens on cancel.
        CourseQuiz.getBtn3C(this.quiz).setVisibility(View.GONE);
    }
}
