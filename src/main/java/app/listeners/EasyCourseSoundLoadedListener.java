/*
 * SoundPool load listener that calls EasyCourse.countCorrectAnswer once per completed load,
 * ignoring the sample id and status, so a load reporting failure still triggers the call.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    public final EasyCourse course;

    public EasyCourseSoundLoadedListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        EasyCourse.countCorrectAnswer(course);
    }
}
