/*
 * Removes the getAns2C view from the layout once the attached animation ends. A cancelled
 * animation also reaches onAnimationEnd, so the view is hidden either way.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizCollapseListener extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizCollapseListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getAns2C(quiz).setVisibility(View.GONE);
    }
}
