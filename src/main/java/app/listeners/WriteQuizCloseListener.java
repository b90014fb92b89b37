/*
 * Close button handler for the WriteQuiz answer dialog: it dismisses the dialog and then moves the
 * quiz on to its next question.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizCloseListener implements View.OnClickListener {
	
	public final WriteQuiz quiz;
	
	public WriteQuizCloseListener(WriteQuiz w) {
		quiz = w;
	}

	@Override
	public void onClick(View v) {
		WriteQuiz.getAnswerDialog(quiz).dismiss();
		WriteQuiz.nextQuestion(quiz);
	}
}
