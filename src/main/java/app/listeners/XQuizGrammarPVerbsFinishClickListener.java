/*
 * Click handler that closes the answer dialog first and then calls
 * XQuizGrammarPVerbs.advanceOrFinish.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class XQuizGrammarPVerbsFinishClickListener implements View.OnClickListener {
    public final XQuizGrammarPVerbs verbs;

    public XQuizGrammarPVerbsFinishClickListener(XQuizGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onClick(View view) {
        XQuizGrammarPVerbs.getAnswerDialog(verbs).dismiss();
        XQuizGrammarPVerbs.advanceOrFinish(verbs);
    }
}
