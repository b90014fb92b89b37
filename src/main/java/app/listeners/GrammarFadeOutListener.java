package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

/**
 * GrammarFadeOutListener.java
 *
 * Purpose: sets the visibility of the title view to GONE after the animation ends.
 */
public class GrammarFadeOutListener extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing XQuizGrammarJA instance being controlled.
     */
    public final XQuizGrammarJA grammarQuiz;

    /**
     * Constructs a new GrammarFadeOutListener using the supplied instance of XQuizGrammarJA.
     */
    public GrammarFadeOutListener(XQuizGrammarJA grammarQuiz) {
        super();
        this.grammarQuiz = grammarQuiz;
    }

    /**
     * Sets the visibility of the title view to GONE after the animation ends.
     * @see android.animation.AnimatorListenerAdapter#onAnimationEnd(android.animation.Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting GONE at the end lets the fade run to completion first and then frees the title's
        // space.
        XQuizGrammarJA.getTitleView(grammarQuiz).setVisibility(View.GONE);
    }
}
