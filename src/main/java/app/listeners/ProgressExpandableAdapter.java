/*
 * Feeds an ExpandableListView of progress: each group is a name from groups, and its rows come
 * from three parallel lists stored under that name in childMap, scoreMap and unlockMap and read by
 * the same child index. Group rows show a star on a circle that cycles through three styles; child
 * rows show the title with a bullet prefix, the score as a percent and a lock or prize icon picked
 * from the score. The constructor keeps references to the maps rather than copies, so each group's
 * three lists must stay the same length.
 */
package app.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.HashMap;
import java.util.List;

//Class Expandable ListView Adapter
public class ProgressExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public String[] groups;
    /**
     * Every group name needs an entry in all three maps; a missing key makes get return null, and
     * the next call on it throws a NullPointerException.
     */
    public HashMap<String, List<String>> childMap, scoreMap, unlockMap;
    public String separator, unlockedFlag;
    public int iconSize;
    /**
     * Switches child text from 22 to 30 dip and group text from 26 to 36 dip.
     */
    public boolean largeText;

    public ProgressExpandableAdapter(Context context, String[] groups,
                                     HashMap<String, List<String>> children,
                                     HashMap<String, List<String>> scores,
                                     HashMap<String, List<String>> unlocksMap,
                                     int iconSize, String unlockedFlag, boolean largeText) {
        this.context = context;
        this.groups = groups;
        this.childMap = children;
        this.scoreMap = scores;
        this.unlockMap = unlocksMap;
        this.iconSize = iconSize;
        this.unlockedFlag = unlockedFlag;
        this.largeText = largeText;
        this.separator = " \u2022   ";
    }

    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groups[groupPosition]).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // IDs are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        // A row is inflated only when no recycled view is passed in; otherwise the old row is
        // reused and each field is set again below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_child, null);
        }
        TextView tSetName = (TextView) convertView
                .findViewById(R.id.tSetName);
        TextView tScore = (TextView) convertView
                .findViewById(R.id.tScore);
        ImageView iCup = (ImageView) convertView.findViewById(R.id.iCup);

        float textSize = !largeText ? 22 : 30;
        tSetName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tSetName.setText(separator+childText);
        // Scores are stored as strings; an entry that is not a number throws
        // NumberFormatException.
        int score = Integer.parseInt(scoreMap.get(groups[groupPosition]).get(childPosition));
        tScore.setText(score+"%");

        int drawableID;

        // The lock is shown only when the unlock entry parses to 0 and unlockedFlag is exactly
        // "no"; otherwise the score picks the icon, e.g. 0 gives the arrow, 30 the strawberry, 80
        // the green gem and 100 the turquoise gem.
        if (Integer.parseInt(unlockMap.get(groups[groupPosition]).get(childPosition)) == 0 && unlockedFlag.equals("no")) {
            drawableID = R.drawable.a_prize_lock;
        }
        else if (score == 0) drawableID = R.drawable.a_icon_arrow;
        else if (score == 100) drawableID = R.drawable.a_prize_gemturq;
        else if (score < 25) drawableID = R.drawable.a_prize_grapes;
        else if (score < 37) drawableID = R.drawable.a_prize_strawberry;
        else if (score < 50) drawableID = R.drawable.a_prize_silvercup;
        else if (score < 62) drawableID = R.drawable.a_prize_goldcup;
        else if (score < 75) drawableID = R.drawable.a_prize_gemred;
        else if (score < 87) drawableID = R.drawable.a_prize_gemgreen;
        else if (score < 100) drawableID = R.drawable.a_prize_gempink;
        else return convertView;

        // A score above 100 returns before this line, so such a row keeps whatever background the
        // reused view already had.
        iCup.setBackgroundResource(drawableID);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return childMap.get(groups[groupPosition]).size();
    }

    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    public int getGroupCount() {
        return groups.length;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_parent, null);
        }
        ImageView iIcon = (ImageView) convertView.findViewById(R.id.iIcon);
        TextView tSetName = (TextView) convertView
                .findViewById(R.id.tSetName);
        TextView tScore = (TextView) convertView
                .findViewById(R.id.tScore);
        // The size is written straight into the existing layout params, and requestLayout
        // schedules the layout pass that applies it.
        iIcon.requestLayout();
        iIcon.getLayoutParams().height = iconSize;
        iIcon.getLayoutParams().width = iconSize;
        float textSize = !largeText ? 26 : 36;
        tSetName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        iIcon.setImageResource(R.drawable.mi_star);
        // Styles repeat every three groups: 0 and 3 get the first circle, 1 and 4 the second, 2
        // and 5 the third.
        int modulo = groupPosition % 3;
        if (modulo == 0) iIcon.setBackgroundResource(R.drawable.a_circle_o_l_sel);
        else if (modulo == 1) iIcon.setBackgroundResource(R.drawable.a_circle_p_l_sel);
        else if (modulo == 2) iIcon.setBackgroundResource(R.drawable.a_circle_pp_l_sel);
        tSetName.setText(headerTitle);
        // INVISIBLE hides the group score but keeps its space in the row.
        tScore.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
