/*
 * Animator callback that, once the animation it listens to ends, sets the button returned by
 * CourseQuiz.getRomButton1 to GONE, so the button keeps its layout space until then.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizRevealListener extends AnimatorListenerAdapter {

    public final CourseQuiz courseQuiz;

    public CourseQuizRevealListener(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CourseQuiz.getRomButton1(courseQuiz).setVisibility(View.GONE);
    }
}
