package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Click listener for confirming the exit from the PVerbs quiz: it dismisses the exit dialog, calls
 * callSuperBackPressed and sets a left-slide transition.
 */
public class XQuizGrammarPVerbsNextClick implements View.OnClickListener {

	public final XQuizGrammarPVerbs verbs;
	
	public XQuizGrammarPVerbsNextClick(XQuizGrammarPVerbs verbs) {
		this.verbs = verbs;
	}

	@Override
	public void onClick(View view) {
		XQuizGrammarPVerbs.getExitDialog(verbs).dismiss( );
		XQuizGrammarPVerbs.callSuperBackPressed(verbs);
		// This comes after the back call so that the transition applies to leaving the screen.
		verbs.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}
}
