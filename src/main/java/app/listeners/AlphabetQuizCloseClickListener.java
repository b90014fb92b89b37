/*
 * Click handler that closes the go-back dialog of an XQuizAlphabet1 screen, then navigates back
 * from it with a left-to-right slide.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;
import com.silvermoonapps.luvlingualearnczech.R;

public class AlphabetQuizCloseClickListener implements View.OnClickListener {
    public final XQuizAlphabet1 alphabet;

    public AlphabetQuizCloseClickListener(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onClick(View view) {
        XQuizAlphabet1.getGoBackDialog(this.alphabet).dismiss();
        XQuizAlphabet1.navigateBack(this.alphabet);
        // This runs after navigateBack so that these slide animations replace the default exit
        // animation.
        this.alphabet.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
