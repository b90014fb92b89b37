/*
 * Click handler for the phrase quiz's answer dialog that dismisses the dialog first and then calls
 * finishQuiz, so closing it ends the quiz.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

public class PhraseDismissClickListener implements View.OnClickListener {
    public final XQuizPhrase phrase;

    public PhraseDismissClickListener(XQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void onClick(View v) {
        XQuizPhrase.getAnswerDialog(phrase).dismiss();
        XQuizPhrase.finishQuiz(phrase);
    }
}
