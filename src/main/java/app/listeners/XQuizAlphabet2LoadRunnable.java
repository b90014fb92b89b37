package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Posted task that moves the given XQuizAlphabet2 on to its next question.
 */
public class XQuizAlphabet2LoadRunnable implements Runnable {
	
	public final XQuizAlphabet2 alphabet;
	
	public XQuizAlphabet2LoadRunnable(XQuizAlphabet2 a) {
		alphabet = a;
	}

	@Override
	public void run() {
		XQuizAlphabet2.goToNextQuestion(alphabet);
	}

}
