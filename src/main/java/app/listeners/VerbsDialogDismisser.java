/*
 * Click handler that only dismisses the back dialog of XQuizGrammarVerbs, so the user stays in the
 * verbs quiz.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsDialogDismisser implements View.OnClickListener {

    public final XQuizGrammarVerbs verbs;

    public VerbsDialogDismisser(XQuizGrammarVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onClick(View v) {
        XQuizGrammarVerbs.getBackDialog(verbs).dismiss();
    }
}
