package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the overlay view from layout once the animation ends.
 */
public class CourseQuizHideListener3 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideListener3(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getBtn3B(this.quiz).setVisibility(View.GONE);
    }
}
