package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabetZH;

/**
 * MenuDismissClickListener.java
 *
 * Purpose: dismisses the menu's dialog on a button press.
 */
public class MenuDismissClickListener implements OnClickListener {
    /**
     * Holds a reference to the enclosing XMenuAlphabetZH instance being controlled.
     */
    public final XMenuAlphabetZH menu;

    /**
     * Constructs a new MenuDismissClickListener, using the supplied instance of XMenuAlphabetZH.
     */
    public MenuDismissClickListener(XMenuAlphabetZH menu) {
        this.menu = menu;
    }

    /**
     * Dismisses the dialog.
     * @see OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View view) {
        // Assumes the dialog exists; a null dialog throws NullPointerException.
        XMenuAlphabetZH.getDialog(menu).dismiss();
    }
}
