/*
 * Runnable that dismisses MemoryGame's toast dialog only when it exists and is still showing. The
 * null check covers a dialog that was never created.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameDismissTask implements Runnable {

    public final MemoryGame memoryGame;

    public MemoryGameDismissTask(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void run() {
        if (MemoryGame.getToastDialog(memoryGame) != null && MemoryGame.getToastDialog(memoryGame).isShowing()) {
            MemoryGame.getToastDialog(memoryGame).dismiss();
        }
    }
}
