package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * CourseQuizButtonHider.java
 *
 * Purpose: hides the button once the animation is over.
 */
public class CourseQuizButtonHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link CourseQuiz} instance being controlled.
     */
    public final CourseQuiz courseQuiz;

    /**
     * Constructs a new CourseQuizButtonHider, using the supplied instance of CourseQuiz.
     */
    public CourseQuizButtonHider(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    /**
     * Hides the button container by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE takes the button container out of layout after the animation.
        CourseQuiz.getTopText(courseQuiz).setVisibility(View.GONE);
    }
}
