/*
 * Sets the media volume from a seek bar on each progress change.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizVolumeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final CourseQuiz quiz;

    public CourseQuizVolumeSeekListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stream 3 is the music stream; progress is used unscaled as the volume index, and flags 0
        // shows no system volume panel.
        CourseQuiz.getAudioManager(quiz).setStreamVolume(3, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
