package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * CourseQuizFooterHider.java
 *
 * Purpose: hides the footer once the animation is over.
 */
public class CourseQuizFooterHider extends AnimatorListenerAdapter{
    /**
     * Holds a reference to the enclosing {@link CourseQuiz} instance being controlled.
     */
    public final CourseQuiz courseQuiz;

    /**
     * Constructs a new CourseQuizFooterHider, using the supplied instance of CourseQuiz.
     */
    public CourseQuizFooterHider(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    /**
     * Hides the footer container by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE removes the footer from layout once its animation ends.
        CourseQuiz.getBottomText(courseQuiz).setVisibility(View.GONE);
    }
}
