package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * QuizAlphabetBarHider.java
 *
 * Purpose: at the end of the animation hides the picture demo view.
 */
public class QuizAlphabetBarHider extends AnimatorListenerAdapter {
    /**
     * Holds a reference to the enclosing {@link XQuizAlphabet2} instance being controlled.
     */
    public final XQuizAlphabet2 quizAlphabet;

    /**
     * Constructs a new QuizAlphabetBarHider, using the supplied instance of XQuizAlphabet2.
     */
    public QuizAlphabetBarHider(XQuizAlphabet2 quizAlphabet) {
        this.quizAlphabet = quizAlphabet;
    }

    /**
     * Hides the picture demo view by setting its visibility to GONE.
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs only when the animation ends, so the view stays visible while it animates and is
        // then removed from layout.
        XQuizAlphabet2.getPicDemoView(quizAlphabet).setVisibility(View.GONE);
    }
}
