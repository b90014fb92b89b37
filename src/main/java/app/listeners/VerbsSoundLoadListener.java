/*
 * SoundPool load callback that calls XQuizGrammarVerbs.countAdTrigger each time a sample finishes
 * loading, whatever its id or load status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsSoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final XQuizGrammarVerbs verbs;

    public VerbsSoundLoadListener(XQuizGrammarVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        XQuizGrammarVerbs.countAdTrigger(verbs);
    }
}
