/*
 * Hides answer button B with View.GONE when the attached animation ends, taking it out of layout.
 * Android calls onAnimationEnd after a cancel too.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaSlideOutListener extends AnimatorListenerAdapter {
    public final XQuizGrammarJA ja;

    public GrammarJaSlideOutListener(XQuizGrammarJA ja) {
        this.ja = ja;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizGrammarJA.getAnswerButtonB(ja).setVisibility(View.GONE);
    }
}
