/*
 * Click handler that only dismisses the go-back dialog of an XQuizAlphabet1 screen. Unlike
 * AlphabetQuizCloseClickListener, it does not navigate back, so the quiz stays open.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class AlphabetQuizDismissClickListener implements View.OnClickListener {
    public final XQuizAlphabet1 alphabet;

    public AlphabetQuizDismissClickListener(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onClick(View view) {
        XQuizAlphabet1.getGoBackDialog(this.alphabet).dismiss();
    }
}
