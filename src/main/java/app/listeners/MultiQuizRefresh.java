/*
 * Runnable that advances the multi quiz to its next question each time it runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizRefresh implements Runnable {

	public final MultiQuiz quiz;

	public MultiQuizRefresh(MultiQuiz q) {
		this.quiz = q;
	}

	@Override
	public void run ( ) {
		MultiQuiz.nextQuestion(quiz);
	}

}
