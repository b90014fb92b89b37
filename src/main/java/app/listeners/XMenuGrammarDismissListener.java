/*
 * Dismisses the dialog held by the XMenuGrammarX menu whenever the view it is attached to is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarX;

public class XMenuGrammarDismissListener implements View.OnClickListener {
    public final XMenuGrammarX menu;

    public XMenuGrammarDismissListener(XMenuGrammarX menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        XMenuGrammarX.getDialog(menu).dismiss();
    }
}
