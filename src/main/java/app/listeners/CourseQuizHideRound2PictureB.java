package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 2 picture B from the layout once its hide animation ends.
 */
public class CourseQuizHideRound2PictureB extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideRound2PictureB(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	/**
	 * onAnimationEnd also follows a cancel, so picture B is taken out of layout whether or not the
	 * animation completes.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE removes the view from layout, not just from sight.
		CourseQuiz.getPic2B(quiz).setVisibility(View.GONE);
	}
}
