/*
 * Item click handler for XMenuAlphabet. When the kana type is exactly "Kanji", the tapped position
 * goes to showKanji; any other type, in any other case or spelling, goes to displayKana.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetItemClickListener implements AdapterView.OnItemClickListener {

    public final XMenuAlphabet menuAlphabet;

    public XMenuAlphabetItemClickListener(XMenuAlphabet menuAlphabet) {
        this.menuAlphabet = menuAlphabet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (XMenuAlphabet.getKanaType(menuAlphabet).equals("Kanji"))
            XMenuAlphabet.showKanji(menuAlphabet, position);
        else
            XMenuAlphabet.displayKana(menuAlphabet, position);
    }
}
