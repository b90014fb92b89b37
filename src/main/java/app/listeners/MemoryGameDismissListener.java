/*
 * Click handler that closes the memory game's instruction dialog; it makes no other change to the
 * game.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameDismissListener implements View.OnClickListener {
    public final MemoryGame memoryGame;

    public MemoryGameDismissListener(MemoryGame memoryGame) {
        this.memoryGame = memoryGame;
    }

    @Override
    public void onClick(View v) {
        MemoryGame.getInstructionDialog(memoryGame).dismiss();
    }
}
