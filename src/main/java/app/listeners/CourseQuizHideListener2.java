package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the first fade view from the layout once its animation ends.
 */
public class CourseQuizHideListener2 extends AnimatorListenerAdapter {

	public final CourseQuiz	activity;
	
	public CourseQuizHideListener2(CourseQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		CourseQuiz.getListen1(this.activity).setVisibility(View.GONE);
	}

}
