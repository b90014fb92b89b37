/*
 * On click, dismisses the dialog from XQuizGrammarJA.getGoBackDialog and leaves the quiz running.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarQuizDismissListener implements View.OnClickListener {

	public final XQuizGrammarJA	activity;
	
	public GrammarQuizDismissListener(XQuizGrammarJA activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		XQuizGrammarJA.getGoBackDialog(this.activity).dismiss();
	}

}
