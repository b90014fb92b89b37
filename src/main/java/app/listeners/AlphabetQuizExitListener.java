/*
 * Click handler for the alphabet quiz's one-button dialog: it dismisses that dialog first and then
 * starts revealing the quiz controls, in that order.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class AlphabetQuizExitListener implements OnClickListener {
	public final XQuizAlphabet2 alphabet;

	public AlphabetQuizExitListener(XQuizAlphabet2 toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void onClick(View arg0) {
		XQuizAlphabet2.getOneButtonDialog(alphabet).dismiss();
		XQuizAlphabet2.startRevealControls(alphabet);
	}

}
