/*
 * Click handler that dismisses the memory game's pending dialog, reached through the
 * MemoryGameResultRunnable it holds, and then runs the game's back handling.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameExitListener implements OnClickListener {
	public final MemoryGameResultRunnable holder;

	public MemoryGameExitListener(MemoryGameResultRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		MemoryGame.getPendingDialog(holder.game).dismiss();
		holder.game.onBackPressed();
	}

}
