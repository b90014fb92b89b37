/*
 * Group click listener that returns false, which leaves the click unconsumed so the
 * ExpandableListView performs its default expand or collapse.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public LanguageSetsGroupClickListener(LanguageSets sets) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return false;
    }
}
