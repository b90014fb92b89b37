/*
 * Click handler that dismisses XQuizGrammarJA's answer dialog and then calls advanceState, so the
 * dialog is closed before the quiz moves on.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class XQuizGrammarJADismissListener implements View.OnClickListener {

    public final XQuizGrammarJA grammarJa;

    public XQuizGrammarJADismissListener(XQuizGrammarJA grammarJa) {
        this.grammarJa = grammarJa;
    }

    @Override
    public void onClick(View v) {
        XQuizGrammarJA.getAnswerDialog(grammarJa).dismiss();
        XQuizGrammarJA.advanceState(grammarJa);
    }
}
