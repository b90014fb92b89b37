/*
 * Click handler that forwards to the plain grammar screen's onBackPressed, so the on-screen back
 * control acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XGrammarPlain;

public class GrammarPlainBackClick implements View.OnClickListener {
    public final XGrammarPlain plain;

    public GrammarPlainBackClick(XGrammarPlain plain) {
        this.plain = plain;
    }

    @Override
    public void onClick(View v) {
        plain.onBackPressed();
    }
}
