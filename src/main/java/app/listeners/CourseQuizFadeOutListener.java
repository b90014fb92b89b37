/*
 * Sets the getAns2A view to View.GONE when the attached animation ends, so it no longer takes
 * layout space. Cancelling the animation also lands here.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizFadeOutListener extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizFadeOutListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getAns2A(quiz).setVisibility(View.GONE);
    }
}
