/*
 * Vietnamese list listener: without a premium value of "yes", positions 29 and up show the buy
 * prompt, and every other tap opens that entry.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetVietnameseItemClick implements AdapterView.OnItemClickListener {

	public final XMenuAlphabet alphabet;

	public XMenuAlphabetVietnameseItemClick(XMenuAlphabet alphabet) {
		this.alphabet = alphabet;
	}

	@Override
	public void onItemClick(AdapterView< ? > adapterView, View view, int pos, long id) {
		// items from position 29 on need the premium unlock
		if(!XMenuAlphabet.getPremium(alphabet).equals("yes") && (pos >= 29)) {
			// For example, position 28 opens freely, but position 29 prompts unless premium is
			// "yes".
			XMenuAlphabet.showBuyPro(alphabet);
		} else {
			XMenuAlphabet.showVietnamese(alphabet, pos);
		}
	}
}
