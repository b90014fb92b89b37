/*
 * Click handler that closes the dialog returned by WordGuess.getInstructionDialog for the held
 * game, and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessInstructionDismissClick implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessInstructionDismissClick(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void onClick(View view) {
        WordGuess.getInstructionDialog(guess).dismiss();
    }
}
