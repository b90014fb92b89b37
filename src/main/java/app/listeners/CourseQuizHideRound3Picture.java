package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 3 picture from the layout once its hide animation ends.
 */
public class CourseQuizHideRound3Picture extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound3Picture(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The picture keeps its place while animating. GONE at the end, or after a cancel, then
        // removes it from layout.
        CourseQuiz.getPic3(quiz).setVisibility(View.GONE);
    }
}
