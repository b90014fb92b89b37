/*
 * Hides the view from XQuizGrammarJA.getInfoView with GONE once the animation ends, so it is
 * visible while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarQuizHideListener extends AnimatorListenerAdapter {
	
	public final XQuizGrammarJA	activity;
	
	public GrammarQuizHideListener(XQuizGrammarJA activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarJA.getInfoView(this.activity).setVisibility(View.GONE);
	}

}
