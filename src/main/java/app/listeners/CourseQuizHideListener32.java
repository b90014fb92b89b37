package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the footer view from layout once the animation ends.
 */
public class CourseQuizHideListener32 extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideListener32(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getText4(this.quiz).setVisibility(View.GONE);
    }
}
