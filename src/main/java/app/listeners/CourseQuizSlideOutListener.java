/*
 * Hides the getAns2B view with View.GONE when the attached animation ends, taking it out of
 * layout. Android calls onAnimationEnd after a cancel too.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizSlideOutListener extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizSlideOutListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getAns2B(quiz).setVisibility(View.GONE);
    }
}
