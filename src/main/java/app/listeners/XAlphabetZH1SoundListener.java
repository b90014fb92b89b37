/*
 * Click handler that plays XAlphabetZH1's current sound once, at full volume on both channels and
 * at normal rate. A sound ID of 0 plays nothing.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH1;

public class XAlphabetZH1SoundListener implements View.OnClickListener {

    public final XAlphabetZH1 alphabetZh;

    public XAlphabetZH1SoundListener(XAlphabetZH1 alphabetZh) {
        this.alphabetZh = alphabetZh;
    }

    @Override
    public void onClick(View v) {
        if (XAlphabetZH1.getSoundId(alphabetZh) != 0)
            XAlphabetZH1.getSoundPool(alphabetZh).play(XAlphabetZH1.getSoundId(alphabetZh), 1, 1, 0, 0, 1);

    }
}
