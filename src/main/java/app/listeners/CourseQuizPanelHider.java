package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * CourseQuizPanelHider.java
 *
 * Purpose: hides the panel once the animation is over.
 */
public class CourseQuizPanelHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link CourseQuiz} instance being controlled.
     */
    public final CourseQuiz courseQuiz;

    /**
     * Constructs a new CourseQuizPanelHider, using the supplied instance of CourseQuiz.
     */
    public CourseQuizPanelHider(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    /**
     * Hides the panel container by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE removes the panel from layout once the animation is over.
        CourseQuiz.getTextLayout(courseQuiz).setVisibility(View.GONE);
    }
}
