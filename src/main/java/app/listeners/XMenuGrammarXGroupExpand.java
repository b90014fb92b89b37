package app.listeners;

import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarX;

/**
 * Expand listener with an empty handler, so expanding a group has no extra effect; the constructor
 * ignores its argument.
 */
public class XMenuGrammarXGroupExpand implements ExpandableListView.OnGroupExpandListener {
    public XMenuGrammarXGroupExpand(XMenuGrammarX xMenuGrammarX) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
