package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * QuizAlphabetHintHider.java
 *
 * Purpose: hides the previous button once the animation is over.
 */
public class QuizAlphabetHintHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link XQuizAlphabet2} instance being controlled.
     */
    public final XQuizAlphabet2 quizAlphabet;

    /**
     * Constructs a new QuizAlphabetHintHider, using the supplied instance of XQuizAlphabet2.
     */
    public QuizAlphabetHintHider(XQuizAlphabet2 quizAlphabet) {
        this.quizAlphabet = quizAlphabet;
    }

    /**
     * Hides the previous button by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden with GONE only at the end, so the button is seen while it animates out.
        XQuizAlphabet2.getPreviousButton(quizAlphabet).setVisibility(View.GONE);
    }
}
