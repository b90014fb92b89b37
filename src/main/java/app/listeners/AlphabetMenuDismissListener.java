/*
 * Click handler that closes the alphabet menu's dialog, reaching the XMenuAlphabet through the
 * menu field of the ThaiTonesDialogListener it holds.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetMenuDismissListener implements OnClickListener {
	public final ThaiTonesDialogListener holder;

	public AlphabetMenuDismissListener(ThaiTonesDialogListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		XMenuAlphabet.getDialog(holder.menu).dismiss();
	}

}
