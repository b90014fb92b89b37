/*
 * Click handler for the grammar quiz's exit dialog. It closes the dialog, runs the superclass back
 * behaviour of XQuizGrammar and sets a slide-left transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;
import com.silvermoonapps.luvlingualearnczech.R;

public class GrammarNextListener implements View.OnClickListener {

    public final XQuizGrammar grammar;

    public GrammarNextListener(XQuizGrammar grammar) {
        this.grammar = grammar;
    }

    @Override
    public void onClick(View v) {
        XQuizGrammar.getExitDialog(grammar).dismiss();
        XQuizGrammar.superOnBackPressed(grammar);
        grammar.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
