/*
 * Click handler that closes the AlertDialog it was given.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.dalvivel.learnlanguagesluvlingua.DailyWord;

public class DailyWordDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The DailyWord argument is not stored; only the dialog is kept and used.
     */
    public DailyWordDismissListener(DailyWord word, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
