/*
 * Click handler that dismisses the phrasal verb menu's dialog. The dialog is fetched from the menu
 * at click time, not held by the handler.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarPVerbs;

public class PVerbsMenuDismissClick implements View.OnClickListener {
    public final XMenuGrammarPVerbs verbs;

    public PVerbsMenuDismissClick(XMenuGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onClick(View v) {
        XMenuGrammarPVerbs.getDialog(verbs).dismiss();
    }
}
