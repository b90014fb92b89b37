/*
 * Counts every finished SoundPool sample load for XQuizGrammarVerbs through countAdTrigger,
 * without checking which sample loaded or whether it succeeded.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsSoundReadyListener implements SoundPool.OnLoadCompleteListener {

    public final XQuizGrammarVerbs verbs;

    public VerbsSoundReadyListener(XQuizGrammarVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        XQuizGrammarVerbs.countAdTrigger(verbs);
    }
}
