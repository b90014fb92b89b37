/*
 * Animator callback for the quiz. When the animation ends, it sets the getBtn4B view to GONE, so
 * the view stays visible for the whole animation.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the fourth answer view after its animation.
 */
public class CourseQuizAnimHideFourth extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimHideFourth(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getBtn4B(this.quiz).setVisibility(View.GONE);
    }
}
