/*
 * Click handler that closes the verb menu's dialog. The dialog is looked up from the menu on each
 * click instead of being stored.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarVerbs;

public class VerbsMenuDismissClick implements View.OnClickListener {
    public final XMenuGrammarVerbs verbs;

    public VerbsMenuDismissClick(XMenuGrammarVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onClick(View v) {
        XMenuGrammarVerbs.getDialog(verbs).dismiss();
    }
}
