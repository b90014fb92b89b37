/*
 * SoundPool load listener that calls XQuizAlphabet1.countCorrectAnswer once for each load-complete
 * callback, whatever sample id or status the pool reports.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1LegacySoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizAlphabet1 alphabet;

    public XQuizAlphabet1LegacySoundLoadListener(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizAlphabet1.countCorrectAnswer(this.alphabet);
    }
}
