package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

/**
 * Continue button after a card pair: it locks input, then resumes or ends the game.
 */
public class MemoryGameClickListener implements View.OnClickListener {

    public final MemoryGame game;

    public MemoryGameClickListener(MemoryGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // The lock is set before either branch; on the resume path it stays locked until cleared
        // elsewhere.
        MemoryGame.setLocked(game, true);
        // Play continues only while pairs remain and at least one life is left; otherwise the game
        // ends.
        if ((MemoryGame.getMatchCount(game) < MemoryGame.getTotalPairs(game)) && MemoryGame.getLives(game) > 0) {
            MemoryGame.setFirstCard(game, 0);
            MemoryGame.getDialog(game).dismiss();
            MemoryGame.getAdapter(game).notifyDataSetChanged();
        } else {
            MemoryGame.getDialog(game).dismiss();
            MemoryGame.endGame(game);
        }
    }
}
