/*
 * Hides the view from EasyCourse.getTextLayout with GONE once the animation ends, so it is visible
 * while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideFourthListener extends AnimatorListenerAdapter {
	
	public final EasyCourse	activity;
	
	public EasyCourseHideFourthListener(EasyCourse activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		EasyCourse.getTextLayout(this.activity).setVisibility(View.GONE);
	}

}
