/*
 * Click handler that opens XMenuQuizAlphabet from XMenuAlphabet with a slide-right-in,
 * slide-left-out animation. The menu is not finished, so pressing back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;
import com.dalvivel.learnlanguagesluvlingua.XMenuQuizAlphabet;
import com.silvermoonapps.luvlingualearnczech.R;

public class XMenuAlphabetQuizLauncher implements View.OnClickListener {

    public final XMenuAlphabet alphabet;

    public XMenuAlphabetQuizLauncher(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        this.alphabet.startActivity(new Intent(this.alphabet, XMenuQuizAlphabet.class));
        // This call must follow startActivity so the custom animation applies to this launch.
        this.alphabet.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
    }
}
