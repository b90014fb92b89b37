/*
 * Animator listener that sets the XQuizGrammarVerbs words view to GONE when an animation ends, so
 * the view stops taking layout space once it has animated.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsHideListener extends AnimatorListenerAdapter {

    public final XQuizGrammarVerbs verbs;

    public VerbsHideListener(XQuizGrammarVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizGrammarVerbs.getWordsView(verbs).setVisibility(View.GONE);
    }
}
