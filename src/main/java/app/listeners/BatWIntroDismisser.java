package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.BatWIntro;

public class BatWIntroDismisser implements View.OnClickListener {

    /**
     * The intro argument is not kept; only the dialog is closed.
     */
    public final b.b.a.l dialog;

    public BatWIntroDismisser(BatWIntro intro, b.b.a.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
