/*
 * Click handler that closes the alphabet menu's buy dialog, calling dismiss directly, so that
 * dialog must already exist.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class DismissAlphabetMenuListener implements OnClickListener {
	public final XMenuAlphabet alphabet;

	public DismissAlphabetMenuListener(XMenuAlphabet toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void onClick(View v) {
		XMenuAlphabet.getBuyDialog(alphabet).dismiss();
	}

}
