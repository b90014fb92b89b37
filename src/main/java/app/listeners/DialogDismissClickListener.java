/*
 * Click handler that dismisses the AlertDialog passed to its constructor and has no other effect.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(XMenuAlphabet xMenuAlphabet, AlertDialog appDialog) {
        this.dialog = appDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
