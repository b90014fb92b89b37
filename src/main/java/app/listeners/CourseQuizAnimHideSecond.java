/*
 * Animator callback for the quiz. Only at the animation's end does it set getInstLayout's view to
 * GONE, so the view stays visible while animating.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the second answer view after its animation.
 */
public class CourseQuizAnimHideSecond extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimHideSecond(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getInstLayout(this.quiz).setVisibility(View.GONE);
    }
}
