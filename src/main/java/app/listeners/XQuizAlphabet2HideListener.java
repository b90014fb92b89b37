/*
 * Animator callback that sets the view from XQuizAlphabet2.getAlp1Txt to GONE only when the
 * animation ends, so the view stays in the layout while it animates.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class XQuizAlphabet2HideListener extends AnimatorListenerAdapter {

    public final XQuizAlphabet2 quizAlphabet2;

    public XQuizAlphabet2HideListener(XQuizAlphabet2 quizAlphabet2) {
        this.quizAlphabet2 = quizAlphabet2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizAlphabet2.getAlp1Txt(quizAlphabet2).setVisibility(View.GONE);
    }
}
