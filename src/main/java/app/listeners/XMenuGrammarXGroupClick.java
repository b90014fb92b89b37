package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarX;

/**
 * Group click listener that returns false, so the list still expands or collapses the group as
 * usual; the constructor argument is not kept.
 */
public class XMenuGrammarXGroupClick implements ExpandableListView.OnGroupClickListener {
	public XMenuGrammarXGroupClick(XMenuGrammarX x) {
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
}
