/*
 * Dismisses the toast dialog only when it exists and is showing. Running it with no dialog, or
 * with one already closed, does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameDismissRunnable implements Runnable {
    public final TargetGame game;

    public TargetGameDismissRunnable(TargetGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (TargetGame.getToastDialog(game) != null && TargetGame.getToastDialog(game).isShowing())
            TargetGame.getToastDialog(game).dismiss();
    }
}
