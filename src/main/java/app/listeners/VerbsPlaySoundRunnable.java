/*
 * Runnable that plays the correct or wrong sound on an XQuizGrammarVerbs screen, chosen by the
 * boolean given at construction. It plays nothing unless isAdReady is true and the sound pool is
 * not null.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsPlaySoundRunnable implements Runnable {
    public final boolean correct;
    public final XQuizGrammarVerbs verbs;

    public VerbsPlaySoundRunnable(XQuizGrammarVerbs xQuizGrammarVerbs, boolean z) {
        this.verbs = xQuizGrammarVerbs;
        this.correct = z;
    }

    @Override
    public void run() {
        if (XQuizGrammarVerbs.isAdReady(this.verbs) && XQuizGrammarVerbs.getSoundPool(this.verbs) != null) {
            SoundPool pool;
            int soundId;
            // If the chosen id is 0, the method returns silently. For example, with correct set to
            // true and a correct-sound id of 0, nothing plays even when the wrong sound is loaded.
            if (this.correct) {
                if (XQuizGrammarVerbs.getCorrectSoundId(this.verbs) == 0) {
                    return;
                }
                pool = XQuizGrammarVerbs.getSoundPool(this.verbs);
                soundId = XQuizGrammarVerbs.getCorrectSoundId(this.verbs);
            } else {
                if (XQuizGrammarVerbs.getWrongSoundId(this.verbs) == 0) {
                    return;
                }
                pool = XQuizGrammarVerbs.getSoundPool(this.verbs);
                soundId = XQuizGrammarVerbs.getWrongSoundId(this.verbs);
            }
            pool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
