package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the container view from layout once the animation ends.
 */
public class CourseQuizHideListener22 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideListener22(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getBtn3C(this.quiz).setVisibility(View.GONE);
    }
}
