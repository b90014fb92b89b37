/*
 * Animator listener that sets the course quiz's dismiss button to GONE once the animation ends, so
 * the button no longer takes space or clicks.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class HideCourseQuizAnimEndListener extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public HideCourseQuizAnimEndListener(CourseQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		CourseQuiz.getDismissButton(quiz).setVisibility(View.GONE);
	}

}
