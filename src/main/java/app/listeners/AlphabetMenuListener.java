/*
 * Click handler that plays an alphabet sound through XMenuAlphabet.playSound.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetMenuListener implements android.view.View.OnClickListener {
   public final ToneInfoClickListener holder;
   @Override
   public void onClick(View view) {
      // The holder's alphabet field is read at click time, so later changes to it take effect.
      XMenuAlphabet.playSound(holder.alphabet);
   }

   public AlphabetMenuListener(ToneInfoClickListener toneInfoListener) {
      holder = toneInfoListener;
   }
}
