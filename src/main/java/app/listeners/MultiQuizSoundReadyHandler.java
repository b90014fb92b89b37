/*
 * Adds one to the quiz's loaded-sound count for every load callback from the SoundPool. The sample
 * id and status arguments are ignored.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizSoundReadyHandler implements SoundPool.OnLoadCompleteListener {
    public final MultiQuiz quiz;

    public MultiQuizSoundReadyHandler(MultiQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
        MultiQuiz.countLoadedSound(quiz);
    }
}
