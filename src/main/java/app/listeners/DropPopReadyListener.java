/*
 * Reports each SoundPool load completion to DropPop.onSoundLoaded, whatever the sample ID or
 * status, exactly as DropPopSoundLoadListener does.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.DropPop;

public class DropPopReadyListener implements SoundPool.OnLoadCompleteListener {
    public final DropPop pop;

    public DropPopReadyListener(DropPop pop) {
        this.pop = pop;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        DropPop.onSoundLoaded(pop);
    }
}
