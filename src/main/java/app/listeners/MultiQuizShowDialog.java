package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

/**
 * Runnable that shows the quiz's answer dialog, which must already exist when it runs.
 */
public class MultiQuizShowDialog implements Runnable {

	public final MultiQuiz quiz;
	
	public MultiQuizShowDialog(MultiQuiz quiz) {
		this.quiz = quiz;
	}
	
	@Override
	public void run ( ) {
		MultiQuiz.getAnswerDialog(quiz).show( );
	}
}
