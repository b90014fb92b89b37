/*
 * Click handler that dismisses the dialog MemoryGame.getGoBackDialog returns for the given game.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;

public class MemoryGameCancelBackClick implements View.OnClickListener {

    public final MemoryGame game;

    public MemoryGameCancelBackClick(MemoryGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        MemoryGame.getGoBackDialog(game).dismiss();
    }

}
