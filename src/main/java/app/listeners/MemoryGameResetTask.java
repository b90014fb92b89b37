package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * After a missed pair is shown, resets the chances icon and texts, then resumes play or ends the game.
 */
public class MemoryGameResetTask implements Runnable {

    public final MemoryGame memoryGame;

    public MemoryGameResetTask(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void run() {
        MemoryGame.getChancesIcon(memoryGame).setImageResource(R.drawable.bcard4_sml);
        // The score and chances texts are refreshed before the lives check, even when the game ends.
        MemoryGame.updateScoreViewsOf(memoryGame);
        if (MemoryGame.getChances(memoryGame) > 0) {
            // Turns the pair face down and clears the tap count only while chances remain.
            MemoryGame.setPairStateOf(memoryGame, false);
            MemoryGame.setClickCount(memoryGame, 0);
            MemoryGame.getAdapter(memoryGame).notifyDataSetChanged();
        } else {
            MemoryGame.finishGame(memoryGame);
        }
    }
}
