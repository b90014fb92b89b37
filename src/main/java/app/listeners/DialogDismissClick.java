/*
 * Click handler that dismisses the AlertDialog passed in at construction. The dialog is held in a
 * final field, so each instance closes that one dialog.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;

public class DialogDismissClick implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClick(XGrammarAnswers answers, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
