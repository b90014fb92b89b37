/*
 * Runnable that dismisses the quiz's toast dialog only when it exists and is showing, so a run
 * after it closes does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizDismissIfShowing implements Runnable {
	public final MultiQuiz quiz;

	public MultiQuizDismissIfShowing(MultiQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void run ( ) {
		if (
			MultiQuiz.getToastDialog(quiz) != null &&
			MultiQuiz.getToastDialog(quiz).isShowing( )
		) {
			MultiQuiz.getToastDialog(quiz).dismiss( );
		}
	}
}
