/*
 * Click handler on the alphabet menu that opens the XMenuQuizAlphabet screen with no extras and a
 * slide-right transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;
import com.dalvivel.learnlanguagesluvlingua.XMenuQuizAlphabet;
import com.silvermoonapps.luvlingualearnczech.R;

public class OpenQuizAlphabetListener implements android.view.View.OnClickListener {
   public final XMenuAlphabet menu;
   @Override
   public void onClick(View view) {
      menu.startActivity(new Intent(menu, XMenuQuizAlphabet.class));
      // The menu is not finished, so back from the quiz menu returns here.
      menu.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
   }

   public OpenQuizAlphabetListener(XMenuAlphabet xmenualphabet) {
      menu = xmenualphabet;
   }
}
