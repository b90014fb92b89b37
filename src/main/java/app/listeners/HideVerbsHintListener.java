/*
 * Animator listener that sets the verbs quiz's getButtonB view to GONE at animation end; its
 * sibling listeners do the same for buttons A and C.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class HideVerbsHintListener extends AnimatorListenerAdapter {
	public final XQuizGrammarVerbs verbs;

	public HideVerbsHintListener(XQuizGrammarVerbs x) {
		this.verbs = x;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarVerbs.getButtonB(verbs).setVisibility(View.GONE);
	}

}
