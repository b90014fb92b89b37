package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.DropPop;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Closes the DropPop dialog, moves on to the next pop, and applies a reverse slide transition.
 */
public class DropPopDismissListener implements View.OnClickListener {

    public final DropPop dropPop;

    public DropPopDismissListener(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void onClick(View v) {
        DropPop.getDialog(dropPop).dismiss();
        DropPop.showNextPop(dropPop);
        dropPop.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
