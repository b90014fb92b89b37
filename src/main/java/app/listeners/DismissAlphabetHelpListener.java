/*
 * Click handler that closes the alphabet menu's intro dialog, calling dismiss with no null check,
 * so the dialog must already exist.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class DismissAlphabetHelpListener implements OnClickListener {
	public final XMenuAlphabet alphabet;

	public DismissAlphabetHelpListener(XMenuAlphabet toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void onClick(View v) {
		XMenuAlphabet.getIntroDialog(alphabet).dismiss();
	}

}
