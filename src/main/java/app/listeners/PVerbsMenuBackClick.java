/*
 * Click handler that calls the phrasal verb menu's onBackPressed, so an on-screen back control
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarPVerbs;

public class PVerbsMenuBackClick implements View.OnClickListener {
    public final XMenuGrammarPVerbs verbs;

    public PVerbsMenuBackClick(XMenuGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void onClick(View v) {
        verbs.onBackPressed();
    }
}
