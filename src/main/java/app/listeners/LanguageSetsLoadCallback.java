/*
 * SoundPool load callback that calls LanguageSets.markChanged on its screen each time a sample
 * finishes loading, ignoring the id and status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsLoadCallback implements SoundPool.OnLoadCompleteListener {

    public final LanguageSets sets;

    public LanguageSetsLoadCallback(LanguageSets sets) {
        this.sets = sets;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        LanguageSets.markChanged(sets);
    }
}
