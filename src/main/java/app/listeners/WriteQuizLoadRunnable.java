/*
 * Runnable that moves the given WriteQuiz on to its next question when run.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizLoadRunnable implements Runnable {
	
	public final WriteQuiz quiz;
	
	public WriteQuizLoadRunnable(WriteQuiz w) {
		quiz = w;
	}

	@Override
	public void run() {
		WriteQuiz.nextQuestion(quiz);
	}

}
