/*
 * Task that closes the alphabet quiz's toast dialog if it exists and is showing; a missing or
 * already closed dialog is left alone.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class DismissAlphabetDialogRunnable implements Runnable {

	public final XQuizAlphabet1 alphabet;

	public DismissAlphabetDialogRunnable(XQuizAlphabet1 toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void run() {
		if (XQuizAlphabet1.getToastDialog(alphabet) == null)
			return;
		if (XQuizAlphabet1.getToastDialog(alphabet).isShowing())
			XQuizAlphabet1.getToastDialog(alphabet).dismiss();
	}

}
