/*
 * On click, dismisses the go-back dialog, calls XQuizGrammarJA.closeQuiz, then sets a
 * slide-in-left, slide-out-right transition, which takes effect only if placed after the close
 * call.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;
import com.silvermoonapps.luvlingualearnczech.R;

public class GrammarQuizCloseListener implements View.OnClickListener {
	
	public final XQuizGrammarJA	activity;
	
	public GrammarQuizCloseListener(XQuizGrammarJA activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		XQuizGrammarJA.getGoBackDialog(this.activity).dismiss();
		XQuizGrammarJA.closeQuiz(this.activity);
		this.activity.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

}
