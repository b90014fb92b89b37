/*
 * List adapter that shows QuizSetItem rows in one of two layouts chosen by language: "th" and "vi"
 * get a title with an arrow, and every other language gets a title, a score and a cup icon named
 * by the item. Each row's ViewHolder is stored in its tag, so reused rows skip the findViewById
 * lookups, and a row's lock icon depends on the language, its position and unlockedFlag.
 */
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

public class WordRowAdapter extends BaseAdapter{
    public ArrayList<QuizSetItem> items;
    public Context context;
    public String unlockedFlag;
    public boolean largeText;
    public String language;

    private class ViewHolder{
        public TextView titleView;
        public TextView scoreView;
        public ImageView iconView;
    }

    /**
     * A single field shared by all rows; each getView call overwrites it with the holder of the
     * row being bound.
     */
    public ViewHolder holder;

    public WordRowAdapter(Context context, ArrayList<QuizSetItem> items, String unlockedFlag, boolean largeText, String language) {
        this.context = context;
        this.items = items;
        this.unlockedFlag = unlockedFlag;
        this.largeText = largeText;
        this.language = language;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizSetItem item = (QuizSetItem) items.get(position);

        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The same language test is repeated at the binding step, which must agree with it,
            // because the holder for the short row has no scoreView.
            if(language.equals("th") || language.equals("vi")) {
                convertView = inflater.inflate(R.layout.z_row_one, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tTitle);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iArrow);
            }
            else {
                convertView = inflater.inflate(R.layout.z_gram_row2_en, null);
                holder = new ViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.tSetName);
                holder.scoreView = (TextView) convertView.findViewById(R.id.tScore);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iCup);
                // Text size is set only when a row is inflated, and reused rows keep it; the
                // "th"/"vi" row keeps its layout's size.
                float textSize = !largeText ? 22 : 30;
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        if(language.equals("th") || language.equals("vi")) {
            holder.titleView.setText(item.setName);
            // For "th" and "vi", rows after index 5 lock only when unlockedFlag is exactly "no",
            // e.g. index 6 shows the lock and index 5 the arrow.
            if (position > 5 && unlockedFlag.equals("no")) holder.iconView.setBackgroundResource(R.drawable.a_prize_lock);
            else holder.iconView.setBackgroundResource(R.drawable.a_icon_arrow);
        }
        else {
            // Locks rows unless unlockedFlag is "yes": "ja" from index 5, "en" from 15, and other
            // languages from 15, except that "es" stops locking after 61 and "ko" starts only at
            // 20, so "es" at 62 and "ko" at 19 show their cup.
            if ((language.equals("ja")) && (position >= 5 && !unlockedFlag.equals("yes")) || (language.equals("en")) && (position >= 15 && !unlockedFlag.equals("yes")) || ((!language.equals("ja") && !language.equals("en")) && !unlockedFlag.equals("yes") && position >= 15 && (!language.equals("es") || position <= 61) && (!language.equals("ko") || position >= 20))) {
                holder.iconView.setBackgroundResource(R.drawable.a_prize_lock);
            } else {
                // cupIcon is a drawable name looked up at runtime; an unknown name gives 0, which
                // clears the background.
                holder.iconView.setBackgroundResource(context.getResources().getIdentifier(item.cupIcon, "drawable", context.getPackageName()));
            }
            holder.titleView.setText(item.setName);
            holder.scoreView.setText(item.score);

        }
        return convertView;
    }
}
