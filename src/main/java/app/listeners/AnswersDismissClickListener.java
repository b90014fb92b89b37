/*
 * Click handler that closes the dialog returned by Answers.getBuyProDialog for the held Answers
 * screen, and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

public class AnswersDismissClickListener implements View.OnClickListener {
    public final Answers answers;

    public AnswersDismissClickListener(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        Answers.getBuyProDialog(answers).dismiss();
    }
}
