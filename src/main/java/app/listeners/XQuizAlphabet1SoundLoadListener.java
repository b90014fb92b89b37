/*
 * Runs whenever the sound pool finishes loading a sample, and calls countCorrectAnswer on the
 * quiz. It does this whatever the sample id or load status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizAlphabet1 alphabet;

    public XQuizAlphabet1SoundLoadListener(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        XQuizAlphabet1.countCorrectAnswer(this.alphabet);
    }
}
