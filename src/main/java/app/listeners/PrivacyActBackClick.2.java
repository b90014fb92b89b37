package app.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Sends a tap on the back control through the host activity's own back handling.
 */
public class PrivacyActBackClick implements View.OnClickListener {

	private Activity activity;
	
	public PrivacyActBackClick(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Any onBackPressed override, such as a custom exit animation, still runs.
		activity.onBackPressed();
	}

}
