/*
 * Click handler that only dismisses the exit dialog of an XQuizGrammar screen, so the quiz stays
 * open and its state is unchanged.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class GrammarQuizDismissClickListener implements View.OnClickListener {
    public final XQuizGrammar grammar;

    public GrammarQuizDismissClickListener(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void onClick(View view) {
        XQuizGrammar.getExitDialog(this.grammar).dismiss();
    }
}
