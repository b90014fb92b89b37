/*
 * Backs an expandable list whose groups are category names and whose children are sets within each
 * category. Children, scores and locks are maps keyed by group name, holding parallel lists
 * indexed by child position. Group rows show an icon picked by position on a background that
 * cycles through three drawables. Child rows show a bulleted name, a score percentage and a prize
 * icon chosen from the score string and lock flag. Both row kinds reuse a recycled view when
 * given, but look up their child views on every call.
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

public class SetExpandableAdapter extends BaseExpandableListAdapter {
    
    public Context context;
    public String[] groups;
    /**
     * For every group name, children, scores and locks must each hold a list of the same length,
     * or the lookups in getChildView throw.
     */
    public HashMap<String, List<String>> children;
    /**
     * Scores are percent values stored as strings, shown with a "%" suffix and compared as text.
     */
    public HashMap<String, List<String>> scores;
    public HashMap<String, List<String>> locks;
    public int iconSize;
    /**
     * Lock icons appear only when this is exactly "no". Any other value shows every set by its
     * score.
     */
    public String unlockMode;
    public boolean largeText;

    public String bulletPrefix = " \u2022   ";
    
    /**
     * Indexed by group position, so groups may hold at most these 20 entries before getGroupView
     * throws.
     */
    public int[] groupIcons = {R.drawable.mi_star, R.drawable.mi_interests, R.drawable.mi_numbers, 
            R.drawable.mi_travel, R.drawable.mi_shopping, R.drawable.mi_adj, R.drawable.mi_animals, 
            R.drawable.mi_body, R.drawable.mi_world, R.drawable.mi_food, R.drawable.mi_language,
            R.drawable.mi_school, R.drawable.mi_emergencies, R.drawable.mi_directions, 
            R.drawable.mi_family, R.drawable.mi_outdoors, R.drawable.mi_time, R.drawable.mi_verbs, 
            R.drawable.mi_work, R.drawable.mi_world};

    //constructor
    public SetExpandableAdapter(Context context, String[] groups, 
                  HashMap<String, List<String>> children,
                  HashMap<String, List<String>> scores,
                  HashMap<String, List<String>> locks,
                  int iconSize, String unlockMode, boolean largeText){
        this.context = context;

        this.groups = groups;
        this.children = children;  
        this.scores = scores;
        this.locks = locks;  
        this.iconSize = iconSize;
        this.unlockMode = unlockMode;
        this.largeText = largeText;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the position within the group is used.
        // hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        
        String childText = (String) getChild(groupPosition, childPosition);
        
        // A new row is inflated only when none is recycled. Its views are then found again on
        // every bind.
        if(convertView == null){
            LayoutInflater infalInflater = (LayoutInflater) context
                          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_child, null);

        }
        
        TextView tSetName = (TextView) convertView.findViewById(R.id.tSetName);
        TextView tScore = (TextView) convertView.findViewById(R.id.tScore);
        ImageView iCup = (ImageView) convertView.findViewById(R.id.iCup);

        // Names and scores share one size: 22 dip normally, 30 with largeText.
        float childFontSize = 22f;
        if (largeText) {
            childFontSize = 30f;
        }

        tSetName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, childFontSize);
        tScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, childFontSize);

        tSetName.setText(bulletPrefix + childText);
        tScore.setText(scores.get(groups[groupPosition]).get(childPosition) + "%");

        int iconId;

        // The lock check comes first, so a locked set shows the lock whatever its score. Scores
        // then match exact strings, from "50" for silver through "100" for turquoise. Any other
        // positive value, such as "55" or "050", parses above 0 and gets the strawberry. "0" falls
        // to the arrow. A non-numeric score throws NumberFormatException.
        if (locks.get(groups[groupPosition]).get(childPosition).equals("0") && unlockMode.equals("no")) {
            iconId = R.drawable.a_prize_lock;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("50")) {
            iconId = R.drawable.a_prize_silvercup;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("60")) {
            iconId = R.drawable.a_prize_goldcup;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("70")) {
            iconId = R.drawable.a_prize_gemred;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("80")) {
            iconId = R.drawable.a_prize_gemgreen;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("90")) {
            iconId = R.drawable.a_prize_gempink;
        } else if (scores.get(groups[groupPosition]).get(childPosition).equals("100")) {
            iconId = R.drawable.a_prize_gemturq;
        } else if (Integer.parseInt(scores.get(groups[groupPosition]).get(childPosition)) > 0) {
            iconId = R.drawable.a_prize_strawberry;
        } else {
            iconId = R.drawable.a_icon_arrow;
        }

        iCup.setBackgroundResource(iconId);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return children.get(groups[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if(convertView == null){
            LayoutInflater infalInflater = (LayoutInflater) context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_parent, null);

        }

        ImageView iIcon = (ImageView) convertView.findViewById(R.id.iIcon);
        TextView tSetName = (TextView) convertView.findViewById(R.id.tSetName);
        TextView tScore = (TextView) convertView.findViewById(R.id.tScore);

        iIcon.requestLayout();
        // Layout params take pixels, so iconSize is applied as a pixel value to both sides.
        iIcon.getLayoutParams().height = iconSize;
        iIcon.getLayoutParams().width = iconSize;

        float groupFontSize = 26f;
        if (largeText) {
            groupFontSize = 36f;
        }

        tSetName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, groupFontSize);

        iIcon.setImageResource(this.groupIcons[groupPosition]);

        // The background cycles by position: 0, 3 and 6 get the "o" circle, 1 and 4 the "p"
        // circle, and 2 and 5 the "pp" circle.
        if (groupPosition % 3 == 0) {
            iIcon.setBackgroundResource(R.drawable.a_circle_o_l_sel);
        } else if (groupPosition % 3 == 1) {
            iIcon.setBackgroundResource(R.drawable.a_circle_p_l_sel);
        } else if (groupPosition % 3 == 2) {
            iIcon.setBackgroundResource(R.drawable.a_circle_pp_l_sel);
        }

        tSetName.setText(headerTitle);
        // Group rows hide the score but keep its space, since INVISIBLE still takes layout room.
        tScore.setVisibility(View.INVISIBLE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
