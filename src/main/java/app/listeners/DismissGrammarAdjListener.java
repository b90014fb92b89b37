/*
 * Click handler that only dismisses the adjective quiz's go-back dialog and leaves the screen
 * open, unlike CloseDialogSlideListener, which also goes back.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class DismissGrammarAdjListener implements OnClickListener {
	public final XQuizGrammarAdj adj;

	public DismissGrammarAdjListener(XQuizGrammarAdj toCall) {
		this.adj = toCall;
	}

	@Override
	public void onClick(View arg0) {
		XQuizGrammarAdj.getGoBackDialog(adj).dismiss();
	}

}
