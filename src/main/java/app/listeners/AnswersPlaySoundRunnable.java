/*
 * Runnable that plays one result sound on an Answers screen: the defeat sound or the win sound,
 * chosen by the level percent. It plays nothing when sound is off or the sound pool is null.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.Answers;

public class AnswersPlaySoundRunnable implements Runnable {
    public final Answers answers;

    public AnswersPlaySoundRunnable(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void run() {
        if (!Answers.isSoundOff(this.answers) && Answers.getSoundPool(this.answers) != null) {
            SoundPool pool;
            int soundId;
            // A level percent of 49 picks the defeat sound and 50 picks the win sound. If the
            // chosen sound id is 0, the method returns silently.
            if (Answers.getLevelPercent(this.answers) < 50) {
                if (Answers.getDefeatSoundId(this.answers) == 0) {
                    return;
                }
                pool = Answers.getSoundPool(this.answers);
                soundId = Answers.getDefeatSoundId(this.answers);
            } else {
                if (Answers.getWinSoundId(this.answers) == 0) {
                    return;
                }
                pool = Answers.getSoundPool(this.answers);
                soundId = Answers.getWinSoundId(this.answers);
            }
            // The play arguments are full volume on both channels, priority 0, no loop and normal
            // rate.
            pool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
