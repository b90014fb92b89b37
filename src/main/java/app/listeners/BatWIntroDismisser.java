/*
 * Click handler that dismisses the AlertDialog it was built with and does nothing else.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.BatWIntro;

public class BatWIntroDismisser implements View.OnClickListener {

    /**
     * This is the dialog that is closed on click.
     */
    public final AlertDialog dialog;

    public BatWIntroDismisser(BatWIntro intro, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
