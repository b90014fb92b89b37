/*
 * Click handler that closes the answer dialog of an XQuizGrammarVerbs screen and then calls
 * advance on it, in that order.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsQuizDismissClickListener implements View.OnClickListener {
    public final XQuizGrammarVerbs verbs;

    public VerbsQuizDismissClickListener(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void onClick(View view) {
        XQuizGrammarVerbs.getAnswerDialog(this.verbs).dismiss();
        XQuizGrammarVerbs.advance(this.verbs);
    }
}
