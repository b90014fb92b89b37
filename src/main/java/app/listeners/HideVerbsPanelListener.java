/*
 * Animator listener that sets the verbs quiz's getButtonA view to GONE once the animation ends;
 * its sibling listeners do the same for buttons B and C.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class HideVerbsPanelListener extends AnimatorListenerAdapter {
	public final XQuizGrammarVerbs verbsQuiz;

	public HideVerbsPanelListener(XQuizGrammarVerbs toCall) {
		this.verbsQuiz = toCall;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		XQuizGrammarVerbs.getButtonA(verbsQuiz).setVisibility(View.GONE);
	}

}
