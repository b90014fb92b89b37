package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * After a pair is shown, resets the cover image and cards, then resumes play or ends the game.
 */
public class MemoryGameResetTask implements Runnable {

    public final MemoryGame memoryGame;

    public MemoryGameResetTask(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void run() {
        MemoryGame.getCoverView(memoryGame).setImageResource(R.drawable.bcard4_sml);
        // Cards are reset before the lives check, so the board is cleared even when the game ends.
        MemoryGame.resetCards(memoryGame);
        if (MemoryGame.getLives(memoryGame) > 0) {
            // Unlocks input and clears the first card only while lives remain.
            MemoryGame.setLocked(memoryGame, false);
            MemoryGame.setFirstCard(memoryGame, 0);
            MemoryGame.getAdapter(memoryGame).notifyDataSetChanged();
        } else {
            MemoryGame.endGame(memoryGame);
        }
    }
}
