package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the round 1 listen button from the layout once its hide animation ends.
 */
public class CourseQuizHideRound1ListenButton extends AnimatorListenerAdapter {

	public final CourseQuiz	activity;
	
	public CourseQuizHideRound1ListenButton(CourseQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE instead of INVISIBLE, so the layout closes the gap. This also runs when the
		// animation is cancelled.
		CourseQuiz.getListen1(this.activity).setVisibility(View.GONE);
	}

}
