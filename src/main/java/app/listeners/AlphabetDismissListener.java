/*
 * Click handler that dismisses the dialog XMenuAlphabet.getDialog returns for the host's alphabet
 * field.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetDismissListener implements View.OnClickListener {

    public final ToneInfoClickListener host;

    public AlphabetDismissListener(ToneInfoClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.getDialog(host.alphabet).dismiss();
    }

}
