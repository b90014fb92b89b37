/*
 * Click handler that closes the dialog returned by WordGuess.getExitDialog for the held game, and
 * does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessDismissClickListener implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessDismissClickListener(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void onClick(View view) {
        WordGuess.getExitDialog(guess).dismiss();
    }
}
