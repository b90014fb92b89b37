/*
 * Animator listener that sets the course's back button to GONE when the animation finishes, so it
 * stops taking space in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideBackButton extends AnimatorListenerAdapter {

	public final EasyCourse course;

	public EasyCourseHideBackButton(EasyCourse course) {
		this.course = course;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Waiting for the end lets the animation play out on a button that is still visible.
		EasyCourse.getBackButton(course).setVisibility(View.GONE);
	}
}
