/*
 * On click, dismisses the dialog returned by XMenuGrammar.getDialog and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammar;

public class MenuGrammarDismissListener implements View.OnClickListener {

	public final XMenuGrammar	activity;
	
	public MenuGrammarDismissListener(XMenuGrammar activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		XMenuGrammar.getDialog(this.activity).dismiss();
	}

}
