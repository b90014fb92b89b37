/*
 * On click, calls the activity's onBackPressed, so the button behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarOther;

public class MenuGrammarOtherBackListener implements View.OnClickListener {

	public final XMenuGrammarOther		activity;
	
	public MenuGrammarOtherBackListener(XMenuGrammarOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}

}
