/*
 * Click handler for the adjective quiz's go-back dialog: it dismisses the dialog, runs the
 * activity's default back handling, and then sets the transition so the screen slides in from the
 * left and out to the right.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;
import com.silvermoonapps.luvlingualearnczech.R;

public class CloseDialogSlideListener implements OnClickListener {
	public final XQuizGrammarAdj adjectiveQuiz;

	public CloseDialogSlideListener(XQuizGrammarAdj toCall) {
		this.adjectiveQuiz = toCall;
	}

	@Override
	public void onClick(View v) {
		XQuizGrammarAdj.getGoBackDialog(adjectiveQuiz).dismiss();
		XQuizGrammarAdj.callSuperOnBackPressed(adjectiveQuiz);
		adjectiveQuiz.overridePendingTransition(R.anim.slidein_left,
				R.anim.slideout_right);
	}

}
