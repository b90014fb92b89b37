/*
 * Confirm button of the memory game's go-back dialog: it dismisses that dialog, runs the game's
 * back handling through backPressedOf, then sets the slide-left exit transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.silvermoonapps.luvlingualearnczech.R;

public class MemoryGameConfirmBackClick implements android.view.View.OnClickListener {
   public final MemoryGame game;
   @Override
   public void onClick(View view) {
      MemoryGame.getGoBackDialog(game).dismiss();
      MemoryGame.backPressedOf(game);
      game.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
   }

   public MemoryGameConfirmBackClick(MemoryGame memorygame) {
      game = memorygame;
   }
}
