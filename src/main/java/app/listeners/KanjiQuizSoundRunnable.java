/*
 * Chooses between the correct sound and the wrong sound using the flag fixed at construction, so
 * one instance plays the same kind of feedback each time it runs.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Plays the correct or wrong sound, but only once the quiz has counted its sounds as loaded and a
 * pool exists.
 */
public class KanjiQuizSoundRunnable implements Runnable {
    public final XQuizAlphabetKanji kanji;
    public final boolean correct;

    public KanjiQuizSoundRunnable(XQuizAlphabetKanji kanji, boolean correct) {
        this.kanji = kanji;
        this.correct = correct;
    }

    @Override
    public void run() {
        // Both conditions are checked before any sound id is read. If either fails, run does
        // nothing.
        if (XQuizAlphabetKanji.areSoundsLoaded(kanji) && XQuizAlphabetKanji.getSoundPool(kanji) != null) {
            SoundPool sound = null;
            int soundId = 0;
            if (correct) {
                // An id of 0 is treated as no sound and ends the run without calling play.
                if (XQuizAlphabetKanji.getCorrectSoundId(kanji) == 0) return;
                sound = XQuizAlphabetKanji.getSoundPool(kanji);
                soundId = XQuizAlphabetKanji.getCorrectSoundId(kanji);
            } else {
                if (XQuizAlphabetKanji.getWrongSoundId(kanji) == 0) return;
                sound = XQuizAlphabetKanji.getSoundPool(kanji);
                soundId = XQuizAlphabetKanji.getWrongSoundId(kanji);
            }
            // Plays once at full volume on both channels, priority 0, normal rate.
            sound.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
