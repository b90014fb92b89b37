/*
 * Confirm handler for the alphabet quiz's go-back dialog: closes the dialog, performs the
 * activity's normal back-press handling, then sets a slide-to-the-right transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;
import com.silvermoonapps.luvlingualearnczech.R;

public class AlphabetNextClickListener implements View.OnClickListener {
    public final XQuizAlphabet2 alphabet;

    public AlphabetNextClickListener(XQuizAlphabet2 alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabet2.getGoBackDialog(alphabet).dismiss();
        XQuizAlphabet2.callSuperBackPressed(alphabet);
        // The transition is set after the back action so it applies to the exit that action
        // starts.
        alphabet.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
