/*
 * Task that closes the write quiz's toast dialog only when that dialog exists and is showing;
 * otherwise it returns without effect.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class DismissWriteQuizIfShowingRunnable implements Runnable {
	public final WriteQuiz quiz;

	public DismissWriteQuizIfShowingRunnable(WriteQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void run() {
		if (WriteQuiz.getToastDialog(quiz) == null)
			return;
		if (WriteQuiz.getToastDialog(quiz).isShowing())
			WriteQuiz.getToastDialog(quiz).dismiss();
	}
}
