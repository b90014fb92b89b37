/*
 * Hides the view from CourseQuiz.getBackButton with GONE once the animation ends, so it is visible
 * while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizHideFourthListener extends AnimatorListenerAdapter {
	
	public final CourseQuiz	activity;
	
	public CourseQuizHideFourthListener(CourseQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		CourseQuiz.getBackButton(this.activity).setVisibility(View.GONE);
	}

}
