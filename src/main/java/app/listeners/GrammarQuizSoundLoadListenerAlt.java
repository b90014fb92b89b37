/*
 * Same body as GrammarQuizSoundLoadListener: each load-complete callback calls
 * XQuizGrammar.incrementBonusCounter, whatever sample id or status is passed in.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class GrammarQuizSoundLoadListenerAlt implements SoundPool.OnLoadCompleteListener {
    public final XQuizGrammar grammar;

    public GrammarQuizSoundLoadListenerAlt(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizGrammar.incrementBonusCounter(this.grammar);
    }
}
