/*
 * Hides the seek bar from EasyCourse.getVolumeSeekBar with GONE once the animation ends, so it is
 * visible while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseHideVolumeSeekBar extends AnimatorListenerAdapter {
	
	public final EasyCourse	activity;
	
	public EasyCourseHideVolumeSeekBar(EasyCourse activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		EasyCourse.getVolumeSeekBar(this.activity).setVisibility(View.GONE);
	}

}
