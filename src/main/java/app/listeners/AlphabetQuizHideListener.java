/*
 * Hides the view from XQuizAlphabet2.getExampleImage with GONE when the animation ends, so it
 * stays visible during the animation and frees its layout space afterwards.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class AlphabetQuizHideListener extends AnimatorListenerAdapter {

	public final XQuizAlphabet2	activity;
	
	public AlphabetQuizHideListener(XQuizAlphabet2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizAlphabet2.getExampleImage(this.activity).setVisibility(View.GONE);
	}

}
