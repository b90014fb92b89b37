/*
 * When a group collapses, plays that group's sound, but only after favorites have changed and only
 * for positions below getChangeCount. A count of 3 covers groups 0 to 2.
 */
package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final LanguageSets sets;

    public LanguageSetsGroupCollapseListener(LanguageSets languageSets) {
        this.sets = languageSets;
    }

    @Override
    public void onGroupCollapse(int i) {
        if (LanguageSets.hasFavoritesChanged(this.sets) && i < LanguageSets.getChangeCount(this.sets)) {
            LanguageSets.playSound(this.sets, i);
        }
    }
}
