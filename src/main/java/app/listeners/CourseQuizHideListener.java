package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Sets the quiz view to GONE when the animation ends, so it stays visible while animating.
 */
public class CourseQuizHideListener extends AnimatorListenerAdapter {

    public final CourseQuiz courseQuiz;

    public CourseQuizHideListener(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getVolumeSeek(courseQuiz).setVisibility(View.GONE);
    }
}
