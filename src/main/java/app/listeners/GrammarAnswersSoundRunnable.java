/*
 * Plays one end-of-quiz sound chosen by score: the defeat sound below 50, the win sound otherwise.
 * Nothing plays when sound is off, when no pool exists, or when the chosen id is 0.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;

public class GrammarAnswersSoundRunnable implements Runnable {
    public final XGrammarAnswers answers;

    public GrammarAnswersSoundRunnable(XGrammarAnswers answers) {
        this.answers = answers;
    }

    @Override
    public void run() {
        if (!XGrammarAnswers.isSoundOff(answers) && XGrammarAnswers.getSoundPool(answers) != null) {
            SoundPool sound;
            int soundId;
            // Scores below 50 get the low-score sound
            if (XGrammarAnswers.getScore(answers) < 50) {
                // An id of 0 means no sound is set, so the method returns without playing. A score
                // of exactly 50 takes the win branch.
                if (XGrammarAnswers.getDefeatSoundId(answers) == 0) return;
                sound = XGrammarAnswers.getSoundPool(answers);
                soundId = XGrammarAnswers.getDefeatSoundId(answers);
            } else {
                if (XGrammarAnswers.getWinSoundId(answers) == 0) return;
                sound = XGrammarAnswers.getSoundPool(answers);
                soundId = XGrammarAnswers.getWinSoundId(answers);
            }
            // Plays at full left and right volume, priority 0, no loop, normal rate.
            sound.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
