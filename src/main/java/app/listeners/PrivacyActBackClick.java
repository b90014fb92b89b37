package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PrivacyAct;

/**
 * The back control in the privacy screen behaves the same as the system back key.
 */
public class PrivacyActBackClick implements View.OnClickListener {
    public final PrivacyAct act;

    public PrivacyActBackClick(PrivacyAct privacyAct) {
        this.act = privacyAct;
    }

    @Override
    public void onClick(View view) {
        this.act.onBackPressed();
    }
}
