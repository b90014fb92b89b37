/*
 * Forwards every SoundPool load completion to XQuizGrammarPVerbs.onSoundLoaded, leaving the sample
 * id and status unread, so failed and successful loads are treated alike.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class PVerbsSoundLoadCompleteRetryListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizGrammarPVerbs verbs;

    public PVerbsSoundLoadCompleteRetryListener(XQuizGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizGrammarPVerbs.onSoundLoaded(verbs);
    }
}
