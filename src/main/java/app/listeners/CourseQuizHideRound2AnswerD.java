package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 2 answer mark D from the layout once its hide animation ends.
 */
public class CourseQuizHideRound2AnswerD extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideRound2AnswerD(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	/**
	 * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled hide animation
	 * still removes this view.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE rather than INVISIBLE, so the view no longer takes layout space.
		CourseQuiz.getAns2D(quiz).setVisibility(View.GONE);
	}
}
