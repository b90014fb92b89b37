/*
 * Hides the view from XQuizGrammarJA.getNextIcon with GONE once the animation ends, so it is
 * visible while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarQuizHideAltListener extends AnimatorListenerAdapter {

	public final XQuizGrammarJA	activity;
	
	public GrammarQuizHideAltListener(XQuizGrammarJA activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarJA.getNextIcon(this.activity).setVisibility(View.GONE);
	}

}
