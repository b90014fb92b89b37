/*
 * Passes every finished SoundPool sample load to LanguageSets.markChanged, whichever sample loaded
 * and whether or not loading succeeded.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsLoadListener implements SoundPool.OnLoadCompleteListener {

    public final LanguageSets sets;

    public LanguageSetsLoadListener(LanguageSets sets) {
        this.sets = sets;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        LanguageSets.markChanged(sets);
    }
}
