package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.DropPop;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Confirms leaving: closes the exit dialog, leaves DropPop through the default back handling, and
 * applies a reverse slide transition.
 */
public class DropPopDismissListener implements View.OnClickListener {

    public final DropPop dropPop;

    public DropPopDismissListener(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void onClick(View v) {
        DropPop.getExitDialog(dropPop).dismiss();
        DropPop.superOnBackPressed(dropPop);
        dropPop.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
