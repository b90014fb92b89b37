/*
 * Click handler that sends an on-screen back button through XAlphabetZH1.onBackPressed, so it runs
 * the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH1;

public class XAlphabetZH1BackListener implements View.OnClickListener {

    public final XAlphabetZH1 alphabetZh;

    public XAlphabetZH1BackListener(XAlphabetZH1 alphabetZh) {
        this.alphabetZh = alphabetZh;
    }

    @Override
    public void onClick(View v) {
        alphabetZh.onBackPressed();
    }
}
