/*
 * Click listener that plays the alphabet menu's sound through playSound, whichever view was
 * tapped.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetRefreshClick implements View.OnClickListener {

	public final XMenuAlphabet alphabet;

	public XMenuAlphabetRefreshClick(XMenuAlphabet alphabet) {
		this.alphabet = alphabet;
	}

	@Override
	public void onClick(View v) {
		XMenuAlphabet.playSound(alphabet);
	}
}
