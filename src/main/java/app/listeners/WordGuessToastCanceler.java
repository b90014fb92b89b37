/*
 * Runnable that cancels the given toast when run, so it can be scheduled to cut the toast short.
 * Only the toast is kept from its arguments.
 */
package app.listeners;

import android.widget.Toast;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessToastCanceler implements Runnable {
    public final Toast toast;

    public WordGuessToastCanceler(WordGuess wordGuess, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        this.toast.cancel();
    }
}
