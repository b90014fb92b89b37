/*
 * Same behavior as MemoryGameSoundLoadListener: every load-complete callback, whatever its status,
 * adds one through MemoryGame.incrementInterstitialCounter.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameSoundReadyListener implements SoundPool.OnLoadCompleteListener {
    public final MemoryGame memoryGame;

    public MemoryGameSoundReadyListener(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        MemoryGame.incrementInterstitialCounter(memoryGame);
    }
}
