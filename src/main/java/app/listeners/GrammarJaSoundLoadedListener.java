/*
 * Increments the quiz's round counter each time the SoundPool reports a finished load. The sample
 * id and status arguments are not read.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizGrammarJA ja;

    public GrammarJaSoundLoadedListener(XQuizGrammarJA ja) {
        this.ja = ja;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
        XQuizGrammarJA.incrementRoundCounter(ja);
    }
}
