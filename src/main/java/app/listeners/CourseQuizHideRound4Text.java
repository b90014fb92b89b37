package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 4 text from the layout once its hide animation ends.
 */
public class CourseQuizHideRound4Text extends AnimatorListenerAdapter {
    public final CourseQuiz quiz;

    public CourseQuizHideRound4Text(CourseQuiz courseQuiz) {
        this.quiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE frees the text's layout space. This runs on normal completion and also after a
        // cancelled animation.
        CourseQuiz.getText4(this.quiz).setVisibility(View.GONE);
    }
}
