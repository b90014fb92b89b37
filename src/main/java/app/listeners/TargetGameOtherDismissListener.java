/*
 * On click, dismisses the dialog from TargetGame.getInstructionDialog and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameOtherDismissListener implements View.OnClickListener {
	
	public final TargetGame	activity;
	
	public TargetGameOtherDismissListener(TargetGame activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TargetGame.getInstructionDialog(this.activity).dismiss();
	}

}
