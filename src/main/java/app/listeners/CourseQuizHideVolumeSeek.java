package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Removes the volume seek bar from the layout once its hide animation ends.
 */
public class CourseQuizHideVolumeSeek extends AnimatorListenerAdapter {

    public final CourseQuiz courseQuiz;

    public CourseQuizHideVolumeSeek(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The seek bar is looked up when the animation ends. GONE then removes it from layout, not
        // only from view.
        CourseQuiz.getVolumeSeek(courseQuiz).setVisibility(View.GONE);
    }
}
