/*
 * Hides the view from EasyCourse.getTopText with GONE once the animation ends, so it is visible
 * while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideFifthListener extends AnimatorListenerAdapter {
	
	public final EasyCourse	activity;
	
	public EasyCourseHideFifthListener(EasyCourse activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		EasyCourse.getTopText(this.activity).setVisibility(View.GONE);
	}

}
