package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH1;
import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;
import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabetZH;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * MenuItemClickListener.java
 *
 * Purpose: transitions to a menu item as defined by the menu's local variables of arrays of
 * alphabet items.
 */
public class MenuItemClickListener implements OnItemClickListener {
    /**
     * Holds a reference to the enclosing XMenuAlphabetZH instance being controlled.
     */
    public final XMenuAlphabetZH menu;

    /**
     * Constructs a new MenuItemClickListener, using the supplied instance of XMenuAlphabetZH.
     */
    public MenuItemClickListener(XMenuAlphabetZH menu) {
        this.menu = menu;
    }

    /**
     * Transitions to XAlphabetZH2 when the first menu element is selected (position 0).  Otherwise
     * transitions to XAlphabetZH1 with the data of the selected element.  If the app is not in
     * premium mode and the position is 20 or more, shows the upgrade offer instead.
     * @see OnItemClickListener#onItemClick(AdapterView, View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        // Position 0 is always free and opens the overview screen, even without premium.
        if (position == 0) {
            intent = new Intent(menu, XAlphabetZH2.class);
        }
        else if (!XMenuAlphabetZH.getPremium(menu).equals("yes")
        && position >= 20) {
            // Returning here skips the activity start and the slide transition.
            XMenuAlphabetZH.showBuyProDialog(menu);
            return;
        }
        else {
            intent = new Intent(menu, XAlphabetZH1.class);
            // All six arrays are indexed by the same position, so they must be the same length and
            // in the same order as the list rows; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            intent.putExtra("ALPHABET", XMenuAlphabetZH.getAlphabets(menu)[position]);
            intent.putExtra("CHINESE", XMenuAlphabetZH.getAlphabetChs(menu)[position]);
            intent.putExtra("PHONETIC", XMenuAlphabetZH.getAlphabetPhn(menu)[position]);
            intent.putExtra("ENGLISH", XMenuAlphabetZH.getAlphabetEn(menu)[position]);
            intent.putExtra("SOUND", XMenuAlphabetZH.getAlphabetRaws(menu)[position]);
            intent.putExtra("IMAGE", XMenuAlphabetZH.getAlphabetPics(menu)[position]);
        }

        menu.startActivity(intent);
        // Must follow startActivity so the slide animation applies to this transition.
        menu.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
    }
}
