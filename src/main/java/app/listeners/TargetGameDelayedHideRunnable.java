/*
 * Calls nextOrFinish on the game of the given answer runnable, reading holder.game when run rather
 * than storing the game itself.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameDelayedHideRunnable implements Runnable {
    public final TargetGameAnswerRunnable holder;

    public TargetGameDelayedHideRunnable(TargetGameAnswerRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TargetGame.nextOrFinish(holder.game);
    }
}
