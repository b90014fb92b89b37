package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.DailyWord;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Dismisses the given dialog, leaves the daily word screen and slides back to the left.
 */
public class DailyWordDialogListener implements android.view.View.OnClickListener {
   public final b.b.a.l dialog;
   public final DailyWord word;
   @Override
   public void onClick(View view) {
      dialog.dismiss();
      DailyWord.exitScreen(word);
      word.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
   }

   public DailyWordDialogListener(DailyWord dailyword, b.b.a.l appdialog) {
      word = dailyword;
      dialog = appdialog;
   }
}
