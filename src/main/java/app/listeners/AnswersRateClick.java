/*
 * Handles a tap on the rate button of the answers screen. It marks the app as rated, saves that
 * flag in the activity's shared preferences, opens the store listing for this package, and then
 * closes the result dialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

public class AnswersRateClick implements View.OnClickListener {
    public final Answers answers;

    public AnswersRateClick(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        Answers.setRated(this.answers, true);
        SharedPreferences.Editor edit = this.answers.prefs.edit();
        edit.putBoolean(Answers.getAppRatedKey(this.answers), Answers.isRated(this.answers));
        // The flag is read back through isRated rather than written as a literal. commit writes
        // synchronously, so the flag is saved before the store activity opens.
        edit.commit();
        try {
            this.answers.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(this.answers.getPackageName()).toString())));
        } catch (ActivityNotFoundException e) {
            this.answers.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(this.answers.getPackageName()).toString())));
        }
        Answers.getResultDialog(this.answers).dismiss();
    }
}
