/*
 * Group click listener for the expandable menu that keeps no reference to the ExpListMenu it is
 * given.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.ExpListMenu;

public class ExpListMenuGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public ExpListMenuGroupClickListener(ExpListMenu expListMenu) {}

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click unconsumed, so the list expands or collapses the group
        // itself.
        return false;
    }
}
