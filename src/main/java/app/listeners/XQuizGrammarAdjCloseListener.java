/*
 * Close button handler for the XQuizGrammarAdj answer dialog: it dismisses the dialog, then
 * advances the quiz to its next stage.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class XQuizGrammarAdjCloseListener implements View.OnClickListener {
	
	public final XQuizGrammarAdj adj;
	
	public XQuizGrammarAdjCloseListener(XQuizGrammarAdj a) {
		adj = a;
	}

	@Override
	public void onClick(View v) {
		XQuizGrammarAdj.getAnswerDialog(adj).dismiss();
		XQuizGrammarAdj.advanceStage(adj);
	}
}
