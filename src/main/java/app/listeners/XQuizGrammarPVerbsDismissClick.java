package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

/**
 * Click listener that only closes the PVerbs quiz's exit dialog, so the user stays in the quiz.
 */
public class XQuizGrammarPVerbsDismissClick implements View.OnClickListener {

	public final XQuizGrammarPVerbs verbs;
	
	public XQuizGrammarPVerbsDismissClick(XQuizGrammarPVerbs verbs) {
		this.verbs = verbs;
	}
	
	@Override
	public void onClick(View view) {
		XQuizGrammarPVerbs.getExitDialog(verbs).dismiss( );
	}
}
