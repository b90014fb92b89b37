/*
 * Item click handler that passes each tapped position straight to XMenuAlphabet.showKorean,
 * without checking the kana type.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetItemSelectListener implements AdapterView.OnItemClickListener {

    public final XMenuAlphabet menuAlphabet;

    public XMenuAlphabetItemSelectListener(XMenuAlphabet menuAlphabet) {
        this.menuAlphabet = menuAlphabet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XMenuAlphabet.showKorean(menuAlphabet, position);
    }
}
