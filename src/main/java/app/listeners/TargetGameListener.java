package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

import com.google.android.gms.ads.AdListener;

/**
 * Custom implementation of AdListener.
 */
public class TargetGameListener extends AdListener {
    /**
     * Holds a reference to the enclosing TargetGame instance being controlled.
     */
    public final TargetGame game;

    /**
     * Constructs a new TargetGameListener, using the supplied TargetGame.
     */
    public TargetGameListener(TargetGame game) {
        this.game = game;
    }

    /**
     * Calls {@link TargetGame#onBackPressed()} after requesting a new interstitial ad.
     * @see AdListener#onAdClosed()
     */
    @Override
    public void onAdClosed() {
        // A new interstitial is requested before leaving the game.
        TargetGame.loadInterstitialAd(game);
        game.onBackPressed();
    }

    /**
     * While the attempt count is below 2, increments it, sets the back flag and requests again.
     */
    @Override
    public void onAdFailedToLoad(int code) {
        // Stops after two attempts so a failing ad request cannot loop.
        if (TargetGame.getAttemptCount(game) < 2) {
            TargetGame.incrementAttemptCount(game);
            // The back flag is set before the retry so handling knows the game should leave.
            TargetGame.setBackConfirmed(game, true);
            TargetGame.loadInterstitialAd(game);
        }
    }
}
