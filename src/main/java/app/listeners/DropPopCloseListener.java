package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.DropPop;

/**
 * Closes the exit dialog only, with no change to quiz state.
 */
public class DropPopCloseListener implements View.OnClickListener {

    public final DropPop dropPop;

    public DropPopCloseListener(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void onClick(View v) {
        DropPop.getExitDialog(dropPop).dismiss();
    }
}
