package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;

/**
 * Closes the given dialog; the answers argument is accepted but never stored.
 */
public class DialogDismissClick implements View.OnClickListener {
    public final b.b.a.l dialog;

    public DialogDismissClick(XGrammarAnswers answers, b.b.a.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
