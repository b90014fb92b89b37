package app.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

/**
 * List adapter that draws one course set per row from a list of SetEntry items and reuses row
 * views through a view holder kept in each row's tag. Icon size and text size are set only when a
 * row is first inflated. Backgrounds, image, name and score are refreshed on every bind. Whether a
 * row looks unlocked depends on its position, the unlock mode and the unlock-all flag.
 */
public class CourseCellAdapter extends BaseAdapter {

    public ArrayList<SetEntry> items;
    public Context context;
    public int iconSize;
    public int level;
    /**
     * Compared with "yes" in getView, where a null value would throw; any other value leaves
     * locking to position and mode.
     */
    public String unlockAllFlag;
    public boolean large;
    /**
     * Sets how many leading rows are open: mode 0 opens 40, mode 1 opens 50, mode 4 opens 20 and
     * mode 5 opens 24. Any other mode opens none unless the flag is "yes".
     */
    public int unlockMode;
    /**
     * Holds the row bound most recently; each getView call overwrites it, so it only has meaning
     * during that call.
     */
    public CourseCellHolder holder;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SetEntry entry = items.get(position);
        View cellView = view;
        // Only a fresh row is inflated, sized and given a text size. A recycled row keeps those
        // settings and just has its holder read back from the tag.
        if (cellView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellView = inflater.inflate(R.layout.cell_course, null);
            holder = new CourseCellHolder();
            holder.iconView = (ImageView) cellView.findViewById(R.id.iIcon);
            holder.nameView = (TextView) cellView.findViewById(R.id.tSetName);
            holder.scoreView = (TextView) cellView.findViewById(R.id.tScore);
            holder.prizeView = (ImageView) cellView.findViewById(R.id.iPrize);
            holder.iconView.requestLayout();
            holder.iconView.getLayoutParams().height = iconSize;
            holder.iconView.getLayoutParams().width = iconSize;
            float textSize;
            // Example: large false with level 1 gives 20dp, and large true with level 2 gives
            // 26dp; level 1 adds 2dp in either size.
            if (!large) {
                textSize = (level == 1) ? 20.0f : 18.0f;
            } else {
                textSize = (level == 1) ? 28.0f : 26.0f;
            }
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            cellView.setTag(holder);
        } else {
            holder = (CourseCellHolder) cellView.getTag();
        }
        // the first sets of each mode are open; the rest only when everything is unlocked
        boolean unlocked = (position < 40 && unlockMode == 0) ||
                (position < 50 && unlockMode == 1) ||
                (position < 20 && unlockMode == 4) ||
                (position < 24 && unlockMode == 5) ||
                unlockAllFlag.equals("yes");
        // Example: in mode 4, position 19 is open and position 20 is locked, so row 20 gets the
        // fixed lock drawables.
        if (unlocked) {
            // Drawable names from the entry are looked up by name at bind time, and a name with no
            // match yields id 0.
            holder.iconView.setBackgroundResource(context.getResources().getIdentifier(entry.background, "drawable", context.getPackageName()));
            holder.prizeView.setBackgroundResource(context.getResources().getIdentifier(entry.prize, "drawable", context.getPackageName()));
        } else {
            holder.iconView.setBackgroundResource(R.drawable.a_circle_g_l_sel);
            holder.prizeView.setBackgroundResource(R.drawable.a_prize_lock);
        }
        // The image, name and score are set whether or not the row is locked.
        holder.iconView.setImageResource(context.getResources().getIdentifier(entry.image, "drawable", context.getPackageName()));
        holder.nameView.setText(entry.setName);
        holder.scoreView.setText(entry.percent);
        return cellView;
    }

    private class CourseCellHolder {
        public ImageView iconView, prizeView;
        public TextView nameView, scoreView;
    }

    /**
     * Only stores the settings. Items is kept by reference, so changes to that list show after
     * notifyDataSetChanged.
     */
    public CourseCellAdapter(Context context, ArrayList<SetEntry> items, int iconSize, int level, String unlockAllFlag, boolean large, int unlockMode) {
        this.context = context;
        this.items = items;
        this.iconSize = iconSize;
        this.level = level;
        this.unlockAllFlag = unlockAllFlag;
        this.large = large;
        this.unlockMode = unlockMode;
    }
}
