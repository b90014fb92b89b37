/*
 * Ad listener for the WordGuess quiz: closing the ad loads the next request and then calls
 * delayedNext, and a failed load sets the skip flag and retries while the streak count is below 2.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessBackPressListener extends AdListener {
    public final WordGuess guess;

    public WordGuessBackPressListener(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void onAdClosed() {
        WordGuess.loadAdRequest(guess);
        WordGuess.delayedNext(guess);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Retry loading at most twice
        if (WordGuess.getStreak(guess) < 2) {
            WordGuess.nextStreak(guess);
            WordGuess.setSkipAd(guess, true);
            WordGuess.loadAdRequest(guess);
        }
    }
}
