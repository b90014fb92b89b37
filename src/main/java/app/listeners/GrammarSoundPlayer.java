/*
 * Runnable that plays one feedback sound for XQuizGrammar at full volume. It chooses the correct
 * sound when firstSound is true and the wrong sound otherwise.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class GrammarSoundPlayer implements Runnable {

    public final XQuizGrammar grammar;
    public final boolean firstSound;

    public GrammarSoundPlayer(XQuizGrammar grammar, boolean firstSound) {
        this.grammar = grammar;
        this.firstSound = firstSound;
    }

    @Override
    public void run() {
        // Nothing plays unless isBonusReady holds, the pool exists and the chosen sound id is
        // non-zero; a zero id counts as not loaded.
        if (XQuizGrammar.isBonusReady(grammar)) {
            if (XQuizGrammar.getSoundPool(grammar) != null) {
                if (firstSound) {
                    if (XQuizGrammar.getCorrectSoundId(grammar) != 0) {
                        // The arguments are left and right volume 1, priority 0, no loop and
                        // normal rate.
                        XQuizGrammar.getSoundPool(grammar).play(XQuizGrammar.getCorrectSoundId(grammar), (float) 1, (float) 1, 0, 0, (float) 1);
                    }
                } else if (XQuizGrammar.getWrongSoundId(grammar) != 0) {
                    XQuizGrammar.getSoundPool(grammar).play(XQuizGrammar.getWrongSoundId(grammar), (float) 1, (float) 1, 0, 0, (float) 1);
                }
            }
        }
    }
}
