/*
 * Hides the view from XQuizGrammarJA.getWordsView with GONE once the animation ends, so it is
 * visible while animating and then frees its layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarQuizHideThirdListener extends AnimatorListenerAdapter{

	public final XQuizGrammarJA	activity;
	
	public GrammarQuizHideThirdListener(XQuizGrammarJA activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarJA.getWordsView(this.activity).setVisibility(View.GONE);
	}
	
}
