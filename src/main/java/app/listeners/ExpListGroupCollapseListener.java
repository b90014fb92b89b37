/*
 * Collapse listener that does nothing when a group closes. Its constructor takes an ExpListMenu
 * but keeps no reference to it.
 */
package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.ExpListMenu;

public class ExpListGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public ExpListGroupCollapseListener(ExpListMenu expListMenu) {}

    @Override
    public void onGroupCollapse(int groupPosition) {
        // empty
    }
}
