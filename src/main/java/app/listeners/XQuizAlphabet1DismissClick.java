/*
 * Click handler that dismisses the quiz's one-button dialog from getOneButtonDialog. Nothing else
 * in the quiz is changed by this handler.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1DismissClick implements View.OnClickListener {
    public final XQuizAlphabet1 alphabet;

    public XQuizAlphabet1DismissClick(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void onClick(View view) {
        XQuizAlphabet1.getOneButtonDialog(this.alphabet).dismiss();
    }
}
