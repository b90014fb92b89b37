/*
 * Click handler that closes the quiz's instructions dialog. The dialog is fetched from the quiz at
 * click time rather than stored in the handler.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizDismissClick implements View.OnClickListener {
    public final MultiQuiz quiz;

    public MultiQuizDismissClick(MultiQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        MultiQuiz.getInstructionsDialog(quiz).dismiss();
    }
}
