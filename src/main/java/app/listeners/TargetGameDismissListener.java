/*
 * On click, dismisses the dialog from TargetGame.getGoBackDialog and leaves the game running.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameDismissListener implements View.OnClickListener {

	public final TargetGame	activity;
	
	public TargetGameDismissListener(TargetGame activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TargetGame.getGoBackDialog(this.activity).dismiss();
	}

}
