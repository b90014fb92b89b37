/*
 * Click handler for a daily-word dialog button: it dismisses the dialog, closes the DailyWord
 * screen, then sets the slide-in-left, slide-out-right transition. Both fields are set once in the
 * constructor and only read on click.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.DailyWord;
import com.silvermoonapps.luvlingualearnczech.R;

public class DailyWordDialogListener implements android.view.View.OnClickListener {
   public final AlertDialog dialog;
   public final DailyWord word;
   @Override
   public void onClick(View view) {
      dialog.dismiss();
      DailyWord.closeScreen(word);
      word.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
   }

   public DailyWordDialogListener(DailyWord dailyword, AlertDialog appdialog) {
      word = dailyword;
      dialog = appdialog;
   }
}
