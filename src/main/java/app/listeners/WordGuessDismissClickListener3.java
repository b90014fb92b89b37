package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

/**
 * Dismisses the buy-pro dialog only.
 */
public class WordGuessDismissClickListener3 implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessDismissClickListener3(WordGuess wordGuess) {
        this.guess = wordGuess;
    }

    @Override
    public void onClick(View view) {
        WordGuess.getBuyProDialog(this.guess).dismiss();
    }
}
