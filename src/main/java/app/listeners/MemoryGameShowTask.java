/*
 * Runnable that shows the MemoryGame match dialog, then may play the correct-answer sound. The
 * sound plays only when sound is not off, isInterstitialReady is true, a sound pool exists and the
 * sound ID is nonzero.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameShowTask implements Runnable {

    public final MemoryGame memoryGame;

    public MemoryGameShowTask(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void run() {
        MemoryGame.getMatchDialog(memoryGame).show();
        if (!MemoryGame.isSoundOff(memoryGame) && MemoryGame.isInterstitialReady(memoryGame)) {
            // A zero ID is treated as no sound to play. Playback uses full left and right volume,
            // priority 0, no loop and rate 1.
            if (MemoryGame.getSoundPool(memoryGame) != null && MemoryGame.getSoundCorrect(memoryGame) != 0)
                MemoryGame.getSoundPool(memoryGame).play(MemoryGame.getSoundCorrect(memoryGame), 1, 1, 0, 0, 1);
        }
    }
}
