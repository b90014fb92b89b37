/*
 * Toggles the romanization setting on the sets screen. It flips the flag, swaps the button
 * background to match, saves the new value under the roman key, and tells the list adapter to
 * redraw rows for the new setting.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;
import com.silvermoonapps.luvlingualearnczech.R;

public class LanguageSetsToggleClick implements View.OnClickListener {
    public final LanguageSets.SetListAdapter adapter;
    public final LanguageSets sets;

    public LanguageSetsToggleClick(LanguageSets languageSets, LanguageSets.SetListAdapter setListAdapter) {
        this.sets = languageSets;
        this.adapter = setListAdapter;
    }

    @Override
    public void onClick(View view) {
        // a_square_p marks the setting off and a_square_o marks it on. The flag is read again
        // after flipping, so the stored value is always the new state.
        if (LanguageSets.isRomanEnabled(this.sets)) {
            LanguageSets.setRomanEnabled(this.sets, false);
            LanguageSets.getRomanButton(this.sets).setBackgroundResource(R.drawable.a_square_p);
        } else {
            LanguageSets.setRomanEnabled(this.sets, true);
            LanguageSets.getRomanButton(this.sets).setBackgroundResource(R.drawable.a_square_o);
        }
        // prefs is reassigned to the "prefs_string" file on every click, so the write lands there
        // whatever prefs held before. commit saves synchronously.
        this.sets.prefs = this.sets.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = this.sets.prefs.edit();
        edit.putBoolean(LanguageSets.getRomanKey(this.sets), LanguageSets.isRomanEnabled(this.sets));
        edit.commit();
        this.adapter.notifyDataSetChanged();
    }
}
