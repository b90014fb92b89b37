/*
 * Click handler that only dismisses the buy-pro dialog of a WordGuess screen and leaves the game
 * state unchanged.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessBuyProDismissClick implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessBuyProDismissClick(WordGuess wordGuess) {
        this.guess = wordGuess;
    }

    @Override
    public void onClick(View view) {
        WordGuess.getBuyProDialog(this.guess).dismiss();
    }
}
