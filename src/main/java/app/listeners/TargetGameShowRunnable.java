/*
 * Shows the game's answer dialog when run. The dialog is fetched at run time, not when the
 * runnable is built.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameShowRunnable implements Runnable {
    public final TargetGame game;

    public TargetGameShowRunnable(TargetGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        TargetGame.getAnswerDialog(game).show();
    }
}
