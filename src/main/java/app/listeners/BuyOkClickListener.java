package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The OK button of every buy dialog: opens the app's store listing, where the full version is
 * sold. Nothing is unlocked here.
 */
public class BuyOkClickListener implements View.OnClickListener {
    public final Activity activity;

    public BuyOkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both URIs use getPackageName, so each always points to this app's own listing, whichever
        // activity holds the listener.
        try {
            // The market scheme needs a store app; without one, the web listing opens instead.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
