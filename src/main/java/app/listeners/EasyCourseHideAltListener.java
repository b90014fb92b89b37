/*
 * Hides the view from EasyCourse.getRomButton1 with GONE once the animation ends, so it is visible
 * while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideAltListener extends AnimatorListenerAdapter {

	public final EasyCourse	activity;
	
	public EasyCourseHideAltListener(EasyCourse activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		EasyCourse.getRomButton1(this.activity).setVisibility(View.GONE);
	}

}
