/*
 * Click handler for the alphabet quiz's exit dialog that closes the dialog and returns to the
 * menu, reaching the activity through the holder's alphabet field.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;
import com.silvermoonapps.luvlingualearnczech.R;

public class AlphabetNextListener implements View.OnClickListener {

    public final AlphabetResultDialogRunnable holder;

    public AlphabetNextListener(AlphabetResultDialogRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabet1.getExitDialog(this.holder.alphabet).dismiss();
        XQuizAlphabet1.returnToMenu(this.holder.alphabet);
        // Follows returnToMenu so the slide animation applies to the transition that call starts.
        this.holder.alphabet.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
