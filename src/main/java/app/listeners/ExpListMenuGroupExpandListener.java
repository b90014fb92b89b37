/*
 * Group expand listener with an empty body: the ExpListMenu argument is discarded and expanding a
 * group triggers nothing here.
 */
package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.ExpListMenu;

public class ExpListMenuGroupExpandListener implements ExpandableListView.OnGroupExpandListener{

    public ExpListMenuGroupExpandListener(ExpListMenu expListMenu) {}

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
