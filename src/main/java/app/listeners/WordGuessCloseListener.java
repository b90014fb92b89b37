/*
 * Leaves the WordGuess quiz from its exit dialog: on click it persists progress first, then
 * dismisses the dialog, calls exitQuiz, and finally sets the slide-left transition for the leaving
 * screen.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

public class WordGuessCloseListener implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessCloseListener(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void onClick(View v) {
        WordGuess.persistProgress(guess);
        WordGuess.getExitDialog(guess).dismiss();
        WordGuess.exitQuiz(guess);
        guess.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
