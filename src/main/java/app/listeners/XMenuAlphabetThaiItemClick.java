/*
 * Thai list listener: position 76 is ignored, positions below 40 always open, and later positions
 * open only when the premium value is "yes"; otherwise the buy prompt appears.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetThaiItemClick implements AdapterView.OnItemClickListener {

	public final XMenuAlphabet alphabet;

	public XMenuAlphabetThaiItemClick(XMenuAlphabet alphabet) {
		this.alphabet = alphabet;
	}

	@Override
	public void onItemClick(AdapterView< ? > adapterView, View view, int pos, long id) {
		if (pos != 76) {
			// items from position 40 on need the premium unlock
			if(pos < 40 || XMenuAlphabet.getPremium(alphabet).equals("yes")) {
				// For example, position 39 opens for everyone, while position 40 opens only with
				// premium.
				XMenuAlphabet.showThai(alphabet, pos);
			} else {
				XMenuAlphabet.showBuyPro(alphabet);
			}
		}
	}
}
