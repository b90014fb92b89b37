/*
 * Runnable that closes DropPop's toast dialog only if one exists and is still showing. The null
 * check covers a dialog that was never created.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.DropPop;

public class DropPopDismissTask implements Runnable {

    public final DropPop dropPop;

    public DropPopDismissTask(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void run() {
        if (DropPop.getToastDialog(dropPop) != null && DropPop.getToastDialog(dropPop).isShowing()) {
            DropPop.getToastDialog(dropPop).dismiss();
        }
    }
}
