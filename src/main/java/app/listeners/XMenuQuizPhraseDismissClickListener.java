/*
 * Click handler that closes the dialog returned by XMenuQuizPhrase.getDialog for the held screen,
 * and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuQuizPhrase;

public class XMenuQuizPhraseDismissClickListener implements View.OnClickListener {
    public final XMenuQuizPhrase phrase;

    public XMenuQuizPhraseDismissClickListener(XMenuQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void onClick(View view) {
        XMenuQuizPhrase.getDialog(phrase).dismiss();
    }
}
