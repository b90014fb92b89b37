/*
 * Click handler that first dismisses the answer dialog, then calls finishQuiz. It is the same
 * final step the grammar task runs, but with the dialog closed beforehand.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class XQuizGrammarRestartClick implements View.OnClickListener {
    public final XQuizGrammar grammar;

    public XQuizGrammarRestartClick(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void onClick(View view) {
        XQuizGrammar.getAnswerDialog(this.grammar).dismiss();
        XQuizGrammar.finishQuiz(this.grammar);
    }
}
