/*
 * SoundPool load listener that calls PicQuiz.onEffectLoaded for every completed load, whatever the
 * sample id or status, exactly as PicQuizSoundLoadedAltListener does.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    public final PicQuiz quiz;

    public PicQuizSoundLoadedListener(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        PicQuiz.onEffectLoaded(quiz);
    }
}
