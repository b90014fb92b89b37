/*
 * Click handler that plays a sound on the XMenuAlphabet screen, which it reaches through the menu
 * field of the ThaiTonesDialogListener it holds.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetLauncher implements View.OnClickListener {

    public final ThaiTonesDialogListener holder;

    public XMenuAlphabetLauncher(ThaiTonesDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.playSound(this.holder.menu);
    }
}
