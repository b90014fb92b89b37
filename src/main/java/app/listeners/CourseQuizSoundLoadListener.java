/*
 * Reports finished sample loads from a SoundPool back to the course quiz that owns it; the
 * listener keeps no state beyond that quiz reference.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Forwards each load-complete event to CourseQuiz.countListen without checking the status.
 */
public class CourseQuizSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final CourseQuiz quiz;

    public CourseQuizSoundLoadListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CourseQuiz.countListen(quiz);
    }
}
