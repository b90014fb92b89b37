/*
 * Generic click handler that calls any activity's onBackPressed, so an on-screen back button acts
 * like the system back key.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

public class PrivacyActBackClick implements View.OnClickListener {
    public final Activity act;

    public PrivacyActBackClick(Activity activity) {
        this.act = activity;
    }

    @Override
    public void onClick(View view) {
        this.act.onBackPressed();
    }
}
