/*
 * Closes the answer dialog, then calls nextOrFinish, so one click both hides the dialog and
 * advances the game.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameDismissClick implements View.OnClickListener {
    public final TargetGame game;

    public TargetGameDismissClick(TargetGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        TargetGame.getAnswerDialog(game).dismiss();
        TargetGame.nextOrFinish(game);
    }
}
