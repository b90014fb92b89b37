/*
 * List item listener that shows the English entry for the tapped item; the position is passed on
 * unchanged, so it follows the adapter's order.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetItemSelect implements AdapterView.OnItemClickListener {

	public final XMenuAlphabet alphabet;

	public XMenuAlphabetItemSelect(XMenuAlphabet alphabet) {
		this.alphabet = alphabet;
	}

	@Override
	public void onItemClick(AdapterView< ? > adapterView, View view, int pos, long id) {
		XMenuAlphabet.showEnglish(alphabet, pos);
	}
}
