/*
 * Click handler bound to one row of a SetListAdapter. It flips that row's favourite flag between
 * "0" and "1", saves or removes the favourite to match, then redraws the list.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsToggleListener implements View.OnClickListener {

    public final LanguageSets.SetListAdapter adapter;
    public final int position;

    public LanguageSetsToggleListener(LanguageSets.SetListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A flag other than "0" or "1" is left unchanged, but the list is still refreshed.
        if (LanguageSets.getFavoriteFlags(adapter.outer).get(position).equals("0")) {
            LanguageSets.saveFavorite(adapter.outer, position);
            LanguageSets.getFavoriteFlags(adapter.outer).set(position, "1");
        } else if (LanguageSets.getFavoriteFlags(adapter.outer).get(position).equals("1")) {
            LanguageSets.removeFavoriteAt(adapter.outer, position);
            LanguageSets.getFavoriteFlags(adapter.outer).set(position, "0");
        }
        adapter.notifyDataSetChanged();
    }
}
