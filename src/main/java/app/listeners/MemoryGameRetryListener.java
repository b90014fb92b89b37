/*
 * Replay button handler for the memory game result dialog: it dismisses the pending dialog first,
 * then restarts the game.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameRetryListener implements View.OnClickListener {

	public final MemoryGameResultRunnable parent;
	
	public MemoryGameRetryListener(MemoryGameResultRunnable r) {
		parent = r;
	}

	@Override
	public void onClick(View v) {

		MemoryGame.getPendingDialog(parent.game).dismiss();
		MemoryGame.restartGame(parent.game);
	}
}
