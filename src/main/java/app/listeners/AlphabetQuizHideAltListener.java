/*
 * Hides the view from XQuizAlphabet2.getExampleTxt with GONE when the animation it listens to
 * ends, so the view fades out fully before it leaves the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class AlphabetQuizHideAltListener extends AnimatorListenerAdapter {

	public final XQuizAlphabet2	activity;
	
	public AlphabetQuizHideAltListener(XQuizAlphabet2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizAlphabet2.getExampleTxt(this.activity).setVisibility(View.GONE);
	}

}
