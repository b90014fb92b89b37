package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;

/**
 * AlphabetBackClickListener.java
 *
 * Purpose: back click listener for XAlphabetZH2.
 */
public class AlphabetBackClickListener implements OnClickListener {
    /**
     * Holds a reference to the enclosing XAlphabetZH2 instance being controlled.
     */
    public final XAlphabetZH2 alphabet;

    /**
     * Constructs a new AlphabetBackClickListener, using the supplied instance of XAlphabetZH2.
     */
    public AlphabetBackClickListener(XAlphabetZH2 alphabet) {
        this.alphabet = alphabet;
    }

    /**
     * Calls {@link android.app.Activity#onBackPressed()}.
     * @see OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View button) {
        // Behaves exactly like the system back key, including any onBackPressed override in the
        // activity.
        alphabet.onBackPressed();
    }
}
