/*
 * Click handler that makes the sets screen's back button behave like the system back key, through
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsBackClick implements View.OnClickListener {
    public final LanguageSets sets;

    public LanguageSetsBackClick(LanguageSets languageSets) {
        this.sets = languageSets;
    }

    @Override
    public void onClick(View view) {
        this.sets.onBackPressed();
    }
}
