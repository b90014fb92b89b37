/*
 * Sets answer button C to View.GONE when the attached animation ends, so it no longer takes layout
 * space. Cancelling the animation also lands in onAnimationEnd.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaCollapseListener extends AnimatorListenerAdapter {
    public final XQuizGrammarJA ja;

    public GrammarJaCollapseListener(XQuizGrammarJA ja) {
        this.ja = ja;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizGrammarJA.getAnswerButtonC(ja).setVisibility(View.GONE);
    }
}
