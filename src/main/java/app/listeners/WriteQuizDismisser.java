/*
 * Click handler that only dismisses the WriteQuiz exit dialog, without leaving the quiz.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizDismisser implements View.OnClickListener {

    public final WriteQuiz quiz;

    public WriteQuizDismisser(WriteQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        WriteQuiz.getExitDialog(quiz).dismiss();
    }
}
