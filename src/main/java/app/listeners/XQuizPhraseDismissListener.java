/*
 * Click handler that only closes the XQuizPhrase go-back dialog and leaves the quiz where it was.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

public class XQuizPhraseDismissListener implements View.OnClickListener {

	public final XQuizPhrase phrase;

	public XQuizPhraseDismissListener(XQuizPhrase p) {
		phrase = p;
	}

	@Override
	public void onClick(View v) {
		XQuizPhrase.getGoBackDialog(phrase).dismiss();
	}

}
