package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

/**
 * Runs countCorrectAnswer each time a sample loads, whatever its status.
 */
public class AlphabetQuizSoundLoadListener2 implements SoundPool.OnLoadCompleteListener {
    public final XQuizAlphabet1 alphabet;

    public AlphabetQuizSoundLoadListener2(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizAlphabet1.countCorrectAnswer(this.alphabet);
    }
}
