/*
 * Runnable that dismisses a WordGuess toast dialog only when one exists and is showing. It uses
 * the same guard as PicQuizDismissRunnable.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessDismissRunnable implements Runnable {
    public final WordGuess guess;

    public WordGuessDismissRunnable(WordGuess wordGuess) {
        this.guess = wordGuess;
    }

    @Override
    public void run() {
        if (WordGuess.getToastDialog(this.guess) != null && WordGuess.getToastDialog(this.guess).isShowing()) {
            WordGuess.getToastDialog(this.guess).dismiss();
        }
    }
}
