/*
 * Runnable that shows the WriteQuiz answer dialog, which has to be created before it runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizShowRunnable implements Runnable {
	
	public final WriteQuiz quiz;
	
	public WriteQuizShowRunnable(WriteQuiz w) {
		quiz = w;
	}

	@Override
	public void run() {
		WriteQuiz.getAnswerDialog(quiz).show();
	}

}
