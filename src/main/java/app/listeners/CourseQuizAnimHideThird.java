/*
 * Animator callback for the quiz. When the animation ends, it sets the getBtn4A view to GONE, so
 * the view is hidden only afterwards.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the third answer view after its animation.
 */
public class CourseQuizAnimHideThird extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimHideThird(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getBtn4A(this.quiz).setVisibility(View.GONE);
    }
}
