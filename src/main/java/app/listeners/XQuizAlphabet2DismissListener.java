/*
 * Click handler that only dismisses XQuizAlphabet2's go-back dialog and leaves the quiz state
 * unchanged.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class XQuizAlphabet2DismissListener implements View.OnClickListener {

    public final XQuizAlphabet2 quizAlphabet2;

    public XQuizAlphabet2DismissListener(XQuizAlphabet2 quizAlphabet2) {
        this.quizAlphabet2 = quizAlphabet2;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabet2.getGoBackDialog(quizAlphabet2).dismiss();
    }
}
