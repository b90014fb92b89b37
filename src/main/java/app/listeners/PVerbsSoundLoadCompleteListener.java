/*
 * Forwards each SoundPool load completion to XQuizGrammarPVerbs.onSoundLoaded; the sample id and
 * status arguments are ignored, so a failed load is reported the same way as a successful one.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class PVerbsSoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final XQuizGrammarPVerbs verbs;

    public PVerbsSoundLoadCompleteListener(XQuizGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        XQuizGrammarPVerbs.onSoundLoaded(verbs);
    }
}
