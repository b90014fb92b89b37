/*
 * SoundPool load listener that calls XQuizGrammar.incrementBonusCounter once for each
 * load-complete callback, whatever sample id or status the pool reports.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class GrammarQuizSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizGrammar grammar;

    public GrammarQuizSoundLoadListener(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizGrammar.incrementBonusCounter(this.grammar);
    }
}
