/*
 * When run, shows the dialog returned by XQuizAlphabetKanji.getAnswerDialog and does nothing else.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class QuizKanjiShowRunnable implements Runnable {

	public final XQuizAlphabetKanji	activity;
	
	public QuizKanjiShowRunnable(XQuizAlphabetKanji activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		XQuizAlphabetKanji.getAnswerDialog(this.activity).show();
	}

}
