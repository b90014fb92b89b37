/*
 * When a LanguageSets group expands, plays that group's sound and then updates its score. This
 * happens only if favorites have changed and the group position is below the change count; for
 * example, with a count of 3, groups 0 to 2 qualify.
 */
package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final LanguageSets sets;

    public LanguageSetsGroupExpandListener(LanguageSets languageSets) {
        this.sets = languageSets;
    }

    @Override
    public void onGroupExpand(int i) {
        if (LanguageSets.hasFavoritesChanged(this.sets) && i < LanguageSets.getChangeCount(this.sets)) {
            LanguageSets.playSound(this.sets, i);
            LanguageSets.updateScore(this.sets, i);
        }
    }
}
