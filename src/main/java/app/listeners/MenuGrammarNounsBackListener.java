/*
 * On click, calls the activity's onBackPressed, so the button behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarNouns;

public class MenuGrammarNounsBackListener implements View.OnClickListener{

	public final XMenuGrammarNouns	activity;
	
	public MenuGrammarNounsBackListener(XMenuGrammarNouns activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}

}
