package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * CourseQuizHintHider.java
 *
 * Purpose: hides the hint view once the animation is over.
 */
public class CourseQuizHintHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link CourseQuiz} instance being controlled.
     */
    public final CourseQuiz courseQuiz;

    /**
     * Constructs a new CourseQuizHintHider, using the supplied instance of CourseQuiz.
     */
    public CourseQuizHintHider(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    /**
     * Hides the hint view by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE frees the hint's layout space after the animation, rather than only making it
        // invisible.
        CourseQuiz.getPic1(courseQuiz).setVisibility(View.GONE);
    }
}
