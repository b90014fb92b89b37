/*
 * Click listener that first dismisses the quiz's answer dialog and then advances to the next
 * question.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizDismissAndRefresh implements View.OnClickListener {

	public final MultiQuiz quiz;

	public MultiQuizDismissAndRefresh(MultiQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onClick(View v) {
		MultiQuiz.getAnswerDialog(quiz).dismiss( );
		MultiQuiz.nextQuestion(quiz);
	}
}
