package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarX;

/**
 * Collapse listener with an empty handler, so collapsing a group has no extra effect; the
 * constructor ignores its argument.
 */
public class XMenuGrammarXGroupCollapse implements ExpandableListView.OnGroupCollapseListener {
    public XMenuGrammarXGroupCollapse(XMenuGrammarX xMenuGrammarX) {
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}
