/*
 * Child click listener that keeps nothing from its LanguageSets argument and always returns false.
 * The click is therefore reported as not handled, and the list's default handling applies.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsChildClickListener implements ExpandableListView.OnChildClickListener {

    public LanguageSetsChildClickListener(LanguageSets languageSets) {
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }
}
