/*
 * Click handler that closes XQuizPhrase's go-back dialog, calls goBack, and then applies a
 * slide-in-from-left, slide-out-to-right transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;
import com.silvermoonapps.luvlingualearnczech.R;

public class XQuizPhraseNextListener implements View.OnClickListener {

    public final XQuizPhrase phrase;

    public XQuizPhraseNextListener(XQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void onClick(View v) {
        XQuizPhrase.getGoBackDialog(phrase).dismiss();
        XQuizPhrase.goBack(phrase);
        phrase.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
