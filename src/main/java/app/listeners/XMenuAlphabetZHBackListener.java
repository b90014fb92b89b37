/*
 * Click handler that sends an on-screen back button through XMenuAlphabetZH.onBackPressed, so it
 * runs the same path as the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabetZH;

public class XMenuAlphabetZHBackListener implements View.OnClickListener {

    public final XMenuAlphabetZH menuAlphabetZh;

    public XMenuAlphabetZHBackListener(XMenuAlphabetZH menuAlphabetZh) {
        this.menuAlphabetZh = menuAlphabetZh;
    }

    @Override
    public void onClick(View v) {
        menuAlphabetZh.onBackPressed();
    }
}
