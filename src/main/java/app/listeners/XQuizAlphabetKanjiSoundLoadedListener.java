package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Calls countLoadedSound on every load completion, whatever the sample id or status.
 */
public class XQuizAlphabetKanjiSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizAlphabetKanji kanji;

    public XQuizAlphabetKanjiSoundLoadedListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        XQuizAlphabetKanji.countLoadedSound(kanji);
    }
}
