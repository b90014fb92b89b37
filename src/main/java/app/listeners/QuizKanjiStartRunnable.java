/*
 * When run, calls XQuizAlphabetKanji.finishSession on the held activity and does nothing else.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class QuizKanjiStartRunnable implements Runnable {

	public final XQuizAlphabetKanji	activity;
	
	public QuizKanjiStartRunnable(XQuizAlphabetKanji activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		XQuizAlphabetKanji.finishSession(this.activity);
	}

}
