/*
 * Click handler for the alphabet quiz's exit dialog that closes it and restarts the quiz with
 * resetQuiz, reaching the activity through the holder's alphabet field.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class AlphabetQuizRetryListener implements View.OnClickListener {

    public final AlphabetResultDialogRunnable holder;

    public AlphabetQuizRetryListener(AlphabetResultDialogRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabet1.getExitDialog(this.holder.alphabet).dismiss();
        XQuizAlphabet1.resetQuiz(this.holder.alphabet);
    }
}
