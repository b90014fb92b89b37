package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * QuizAlphabetTitleHider.java
 *
 * Purpose: hides the listen demo button once the animation is over.
 */
public class QuizAlphabetTitleHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link XQuizAlphabet2} instance being controlled.
     */
    public final XQuizAlphabet2 quizAlphabet;

    /**
     * Constructs a new QuizAlphabetTitleHider, using the supplied instance of XQuizAlphabet2.
     */
    public QuizAlphabetTitleHider(XQuizAlphabet2 quizAlphabet) {
        this.quizAlphabet = quizAlphabet;
    }

    /**
     * Hides the listen demo button by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE is set only after the animation finishes, so the button stays in layout while it
        // animates.
        XQuizAlphabet2.getListenDemoButton(quizAlphabet).setVisibility(View.GONE);
    }
}
