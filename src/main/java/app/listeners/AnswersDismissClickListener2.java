package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

/**
 * Closes the premium dialog and does nothing else.
 */
public class AnswersDismissClickListener2 implements View.OnClickListener {
    public final Answers answers;

    public AnswersDismissClickListener2(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        Answers.getPremiumDialog(answers).dismiss();
    }
}
