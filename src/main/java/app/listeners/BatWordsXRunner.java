/*
 * Runnable that restarts the BatWordsX game loop. It sets the game view's running flag, marks a
 * reload as needed, then starts a new thread over the game view.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.BatWordsX;

public class BatWordsXRunner implements Runnable {

    public final BatWordsX words;

    public BatWordsXRunner(BatWordsX words) {
        this.words = words;
    }

    @Override
    public void run() {
        words.gameViewInstance.running = true;
        words.needsReload = true;
        words.gameViewInstance.gameThread = new Thread(words.gameViewInstance);
        words.gameViewInstance.gameThread.start();
    }
}
