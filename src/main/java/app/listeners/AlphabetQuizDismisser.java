/*
 * Click handler that closes the alphabet quiz's answer dialog and then moves the quiz on with
 * advanceQuestion.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class AlphabetQuizDismisser implements View.OnClickListener {

    public final XQuizAlphabet1 alphabet;

    public AlphabetQuizDismisser(XQuizAlphabet1 alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabet1.getAnswerDialog(alphabet).dismiss();
        XQuizAlphabet1.advanceQuestion(alphabet);
    }
}
