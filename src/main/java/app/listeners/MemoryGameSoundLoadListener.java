/*
 * Counts each finished SoundPool load by calling MemoryGame.incrementInterstitialCounter, ignoring
 * sample ID and status, so failed loads are counted as well.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final MemoryGame game;

    public MemoryGameSoundLoadListener(MemoryGame game) {
        this.game = game;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        MemoryGame.incrementInterstitialCounter(game);
    }
}
