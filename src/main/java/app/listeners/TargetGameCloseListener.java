/*
 * On click, dismisses the go-back dialog, calls TargetGame.callSuperOnBackPressed, then sets a
 * slide-in-left, slide-out-right transition for that change.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;
import com.silvermoonapps.luvlingualearnczech.R;

public class TargetGameCloseListener implements View.OnClickListener {
	
	public final TargetGame	activity;
	
	public TargetGameCloseListener(TargetGame activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TargetGame.getGoBackDialog(this.activity).dismiss();
		TargetGame.callSuperOnBackPressed(this.activity);
		this.activity.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

}
