package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

/**
 * Continue button after a card pair: it clears the pair, then resumes or ends the game.
 */
public class MemoryGameClickListener implements View.OnClickListener {

    public final MemoryGame game;

    public MemoryGameClickListener(MemoryGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // The matched pair is turned into cleared (grey) cards before either branch.
        MemoryGame.setPairStateOf(game, true);
        // Play continues only while pairs remain and at least one life is left; otherwise the game
        // ends.
        if ((MemoryGame.getMatchedPairs(game) < MemoryGame.getCardCount(game)) && MemoryGame.getChances(game) > 0) {
            MemoryGame.setClickCount(game, 0);
            MemoryGame.getMatchDialog(game).dismiss();
            MemoryGame.getAdapter(game).notifyDataSetChanged();
        } else {
            MemoryGame.getMatchDialog(game).dismiss();
            MemoryGame.finishGame(game);
        }
    }
}
