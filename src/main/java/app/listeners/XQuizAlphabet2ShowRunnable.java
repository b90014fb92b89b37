/*
 * Runnable that shows the XQuizAlphabet2 answer dialog, which has to exist before it runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class XQuizAlphabet2ShowRunnable implements Runnable {
	
	public final XQuizAlphabet2 alphabet;
	
	public XQuizAlphabet2ShowRunnable(XQuizAlphabet2 a) {
		alphabet = a;
	}

	@Override
	public void run() {
		XQuizAlphabet2.getAnswerDialog(alphabet).show();
	}

}
