package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

import c.b.b.a.a.b_2;

/**
 * Custom implementation of b_2.
 */
public class TargetGameListener extends b_2 {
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
     * @see b_2#a()
     */
    @Override
    public void a() {
        // A new interstitial is requested before leaving the game.
        TargetGame.requestInterstitialAd(game);
        game.onBackPressed();
    }

    /**
     * While the attempt count is below 2, increments it, sets the back flag and requests again.
     */
    @Override
    public void a(int code) {
        // Stops after two attempts so a failing ad request cannot loop.
        if (TargetGame.getAttemptCount(game) < 2) {
            TargetGame.incrementAttempts(game);
            // The back flag is set before the retry so handling knows the game should leave.
            TargetGame.setBackConfirmed(game, true);
            TargetGame.requestInterstitialAd(game);
        }
    }
}
