package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * QuizAlphabetPanelHider.java
 *
 * Purpose: hides the next button once the animation is over.
 */
public class QuizAlphabetPanelHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link XQuizAlphabet2} instance being controlled.
     */
    public final XQuizAlphabet2 quizAlphabet;

    /**
     * Constructs a new QuizAlphabetPanelHider, using the supplied instance of XQuizAlphabet2.
     */
    public QuizAlphabetPanelHider(XQuizAlphabet2 quizAlphabet) {
        this.quizAlphabet = quizAlphabet;
    }

    /**
     * Hides the next button by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The next button is removed from layout with GONE only once the animation ends, so it
        // stays visible while it animates.
        XQuizAlphabet2.getNextButton(quizAlphabet).setVisibility(View.GONE);
    }
}
