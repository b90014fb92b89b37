/*
 * Handles taps on the alphabet menu: a few positions do nothing, non-premium users tapping later
 * positions get the upgrade prompt, and other taps show that position's entry.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetItemClickListener implements AdapterView.OnItemClickListener {
    public final XMenuAlphabet alphabet;

    public AlphabetItemClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 26, 27, 55, 66 and 67 are ignored entirely.
        if ((position != 26) && (position != 27) && (position != 55) && ((position != 66) && (position != 67))) {
            // Any premium value other than the exact string "yes" counts as not premium, e.g.
            // position 42 then calls showBuyPro while 41 still reaches showEnglishAlt.
            if ((!XMenuAlphabet.getPremium(alphabet).equals("yes")) && (position >= 42)) {
                XMenuAlphabet.showBuyPro(alphabet);
            } else {
                XMenuAlphabet.showEnglishAlt(alphabet, position);
            }
        }
    }
}
