/*
 * Ad listener for the memory game: closing an ad loads the next one and then shows the result
 * later, and a failed load retries a limited number of times.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameTimerTask extends AdListener {
   public final MemoryGame game;
   @Override
   public void onAdClosed() {
      MemoryGame.loadAdOf(game);
      MemoryGame.showResultLaterOf(game);
   }

   @Override
   public void onAdFailedToLoad(int i) {
      // only try again while fewer than two attempts were made
      if (MemoryGame.getTickCount(game) < 2) {
         // Advanced before reloading, so each failed retry raises the count until retries stop.
         MemoryGame.nextTickCount(game);
         MemoryGame.setAdShown(game, true);
         MemoryGame.loadAdOf(game);
      }
   }

   public MemoryGameTimerTask(MemoryGame memorygame) {
      game = memorygame;
   }
}
