/*
 * Removes answer button A from the layout once the attached animation ends. A cancelled animation
 * also reaches onAnimationEnd, so the button is hidden either way.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaFadeOutListener extends AnimatorListenerAdapter {
    public final XQuizGrammarJA ja;

    public GrammarJaFadeOutListener(XQuizGrammarJA ja) {
        this.ja = ja;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizGrammarJA.getAnswerButtonA(ja).setVisibility(View.GONE);
    }
}
