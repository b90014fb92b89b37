/*
 * Runnable that sets up achievements, then picks the next WordGuess step: the buy-pro dialog,
 * advanceOrAd or delayedNext.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessNextRunnable implements Runnable {
    public final WordGuess guess;

    public WordGuessNextRunnable(WordGuess wordGuess) {
        this.guess = wordGuess;
    }

    @Override
    public void run() {
        WordGuess.setupAchievements(this.guess);
        // Past the word limit, users without premium get the buy-pro dialog, while premium users
        // fall through to delayedNext. Within the limit, each nonzero multiple of 8 goes to
        // advanceOrAd: 16 does, while 0 and 17 do not.
        if (WordGuess.getLevelIndex(this.guess) > WordGuess.getWordLimit(this.guess)) {
            if (!WordGuess.getPremiumStatus(this.guess).equals("yes")) {
                WordGuess.showBuyProDialog(this.guess);
                return;
            }
        } else if (WordGuess.getLevelIndex(this.guess) != 0 && WordGuess.getLevelIndex(this.guess) % 8 == 0) {
            WordGuess.advanceOrAd(this.guess);
            return;
        }
        WordGuess.delayedNext(this.guess);
    }
}
