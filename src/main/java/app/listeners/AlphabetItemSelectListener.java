/*
 * Item click listener for the alphabet menu that passes every tapped position to
 * XMenuAlphabet.showFarsi, with no skipped positions or premium check.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetItemSelectListener implements AdapterView.OnItemClickListener {
    public final XMenuAlphabet alphabet;

    public AlphabetItemSelectListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XMenuAlphabet.showFarsi(alphabet, position);
    }
}
