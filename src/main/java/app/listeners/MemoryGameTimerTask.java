package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

/**
 * Callbacks that reload and continue the memory game, with a limited retry on failure.
 */
public class MemoryGameTimerTask extends c.b.b.a.a.b_2 {
   public final MemoryGame game;
   @Override
   public void a() {
      // Reloads first and then lets the game carry on.
      MemoryGame.requestReload(game);
      MemoryGame.continueGame(game);
   }

   @Override
   public void a(int i) {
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
