/*
 * Animator listener that sets the verbs quiz's getButtonC view to GONE at animation end; its
 * sibling listeners do the same for buttons A and B.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class HideVerbsResultListener extends AnimatorListenerAdapter {
	public final XQuizGrammarVerbs verbs;

	public HideVerbsResultListener(XQuizGrammarVerbs x) {
		this.verbs = x;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarVerbs.getButtonC(verbs).setVisibility(View.GONE);
	}

}
