/*
 * SoundPool load listener that calls XQuizAlphabetKanji.countLoadedSound for every completed load,
 * whatever the sample id or status reported.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class XQuizAlphabetKanjiSoundLoadedAltListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizAlphabetKanji kanji;

    public XQuizAlphabetKanjiSoundLoadedAltListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        XQuizAlphabetKanji.countLoadedSound(kanji);
    }
}
