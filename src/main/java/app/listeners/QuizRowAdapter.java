/*
 * Adapter that fills R.layout.row_quiz rows from QuizSetItem data. Each row shows an icon sized to
 * itemSize over a background drawable, the set name, the score text and a cup image. Recycled rows
 * reuse their child views through a ViewHolder kept in the view tag. Rows at or past a
 * language-dependent position show a lock instead of the cup unless prizesUnlocked is "yes".
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

public class QuizRowAdapter extends BaseAdapter {

    public ArrayList<QuizSetItem> items;
    public Context context;
    /**
     * Pixel width and height applied to every row's icon.
     */
    public int itemSize;
    /**
     * Only the exact string "yes" unlocks the cup on every row.
     */
    public String prizesUnlocked;
    /**
     * Sets the lock threshold: "kanji" locks from position 13, "thai" from 15, and any other value
     * from 16.
     */
    public String language;


    /**
     * The list reference is kept as given, so later changes to it show up once the adapter is
     * notified.
     */
    public QuizRowAdapter(Context context, ArrayList<QuizSetItem> items, int itemSize, String prizesUnlocked, String language) {
        this.context=context;
        this.items=items;
        this.itemSize=itemSize;
        this.prizesUnlocked=prizesUnlocked;
        this.language=language;
    }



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
        // Each item's ID is its position, so IDs shift when the list changes.
        return position;
    }


    private class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView scoreView;
        public ImageView cupView;
    }
    /**
     * A single shared field, overwritten on every getView call with the holder of the row being
     * bound.
     */
    public ViewHolder holder;



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizSetItem rowItem = items.get(position);

        // A null convertView means there is no recycled row, so a new one is inflated and its four
        // child views are cached in a holder tag. Otherwise the holder comes back from the tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.row_quiz, null);

            holder = new ViewHolder();

                holder.iconView = convertView.findViewById(R.id.iIcon);
                holder.nameView = convertView.findViewById(R.id.tSetName);
                holder.scoreView = convertView.findViewById(R.id.tScore);
                holder.cupView = convertView.findViewById(R.id.iCup);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // The kanji and other branches bind the same fields and differ only in where locking
        // starts.
        if (language.equals("kanji")) {
            // Drawable names are turned into resource IDs at runtime with getIdentifier, which
            // returns 0 when no drawable has that name.
            holder.iconView.setBackgroundResource(context.getResources()
                    .getIdentifier(rowItem.backgroundIcon, "drawable", context.getPackageName()));
            holder.iconView.setImageResource(context.getResources()
                    .getIdentifier(rowItem.image, "drawable", context.getPackageName()));
            holder.iconView.requestLayout();
            holder.iconView.getLayoutParams().height = itemSize;
            holder.iconView.getLayoutParams().width = itemSize;
            holder.nameView.setText(rowItem.setName);
            holder.scoreView.setText(rowItem.score);

            // Example: with prizesUnlocked set to "no", kanji row 13 gets the lock and returns
            // early, so its cup is never set. Row 12 falls through to the cup below.
            if (((position >= 13) && !(prizesUnlocked .equals("yes")))) {
                holder.cupView.setBackgroundResource(R.drawable.a_prize_lock);
                return convertView;
            }
        } else {
            holder.iconView.setBackgroundResource(context.getResources()
                    .getIdentifier(rowItem.backgroundIcon, "drawable", context.getPackageName()));
            holder.iconView.setImageResource(context.getResources()
                    .getIdentifier(rowItem.image, "drawable", context.getPackageName()));
            holder.iconView.requestLayout();
            holder.iconView.getLayoutParams().height = itemSize;
            holder.iconView.getLayoutParams().width = itemSize;
            holder.nameView.setText(rowItem.setName);
            holder.scoreView.setText(rowItem.score);

            // For thai the lock starts at row 15; for every other non-kanji language it starts at
            // row 16.
            if (language.equals("thai")) {
                if ((!(prizesUnlocked .equals("yes"))) && (position >= 15)) {
                    holder.cupView.setBackgroundResource(R.drawable.a_prize_lock);
                    return convertView;
                }
            } else {
                if ((!(prizesUnlocked .equals("yes"))) && (position >= 16)) {
                    holder.cupView.setBackgroundResource(R.drawable.a_prize_lock);
                    return convertView;
                }
            }
        }


        // Only rows that are not locked reach this line; they get the cup drawable named by their
        // score band.
        holder.cupView.setBackgroundResource(context.getResources()
                .getIdentifier(rowItem.cupIcon, "drawable", context.getPackageName()));

        return convertView;
    }

}
