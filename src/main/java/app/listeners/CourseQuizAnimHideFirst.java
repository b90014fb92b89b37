package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the first answer view once its animation finishes; View.GONE also stops it taking layout
 * space.
 */
public class CourseQuizAnimHideFirst extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizAnimHideFirst(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CourseQuiz.getListen4(this.quiz).setVisibility(View.GONE);
    }
}
