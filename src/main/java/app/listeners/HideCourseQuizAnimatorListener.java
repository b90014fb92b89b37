/*
 * Animator listener that sets the view from getInstIcon to GONE when the animation ends, so the
 * view leaves the layout only after it has animated.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class HideCourseQuizAnimatorListener extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public HideCourseQuizAnimatorListener(CourseQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		CourseQuiz.getInstIcon(quiz).setVisibility(View.GONE);
	}

}
