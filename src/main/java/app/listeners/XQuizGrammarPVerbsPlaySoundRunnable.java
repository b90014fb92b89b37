/*
 * Runnable that plays either the correct sound, when useFirst is true, or the wrong sound, once at
 * full volume with no looping and at normal rate.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class XQuizGrammarPVerbsPlaySoundRunnable implements Runnable {
    public final XQuizGrammarPVerbs verbs;
    public final boolean useFirst;

    public XQuizGrammarPVerbsPlaySoundRunnable(XQuizGrammarPVerbs verbs, boolean useFirst) {
        this.verbs = verbs;
        this.useFirst = useFirst;
    }

    @Override
    public void run() {
        // Playback is skipped unless isReadyToExit is true and a sound pool exists.
        if (!XQuizGrammarPVerbs.isReadyToExit(verbs) || XQuizGrammarPVerbs.getSoundPool(verbs) == null) {
            return;
        }
        if (useFirst) {
            // A sound id of 0 skips playback for that branch.
            if (XQuizGrammarPVerbs.getSoundCorrect(verbs) == 0) return;
            XQuizGrammarPVerbs.getSoundPool(verbs)
                    .play(XQuizGrammarPVerbs.getSoundCorrect(verbs), 1f, 1f, 0, 0, 1f);
        } else {
            if (XQuizGrammarPVerbs.getSoundWrong(verbs) == 0) return;
            XQuizGrammarPVerbs.getSoundPool(verbs)
                    .play(XQuizGrammarPVerbs.getSoundWrong(verbs), 1f, 1f, 0, 0, 1f);
        }
    }
}
