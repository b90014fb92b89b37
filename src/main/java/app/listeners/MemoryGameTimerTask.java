package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

/**
 * Callbacks that reload and continue the memory game, with a limited retry on failure.
 */
public class MemoryGameTimerTask extends AdListener {
   public final MemoryGame game;
   @Override
   public void onAdClosed() {
      // Reloads first and then lets the game carry on.
      MemoryGame.requestReload(game);
      MemoryGame.continueGame(game);
   }

   @Override
   public void onAdFailedToLoad(int i) {
      // only try again while fewer than two attempts were made
      if (MemoryGame.getRetryCount(game) < 2) {
         // The count is raised before reloading, so at most two retries follow repeated failures.
         MemoryGame.incrementRetryCount(game);
         MemoryGame.setRetrying(game, true);
         MemoryGame.requestReload(game);
      }
   }

   public MemoryGameTimerTask(MemoryGame memorygame) {
      game = memorygame;
   }
}
