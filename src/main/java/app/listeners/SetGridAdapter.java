/*
 * Grid adapter that shows each SetEntry as a cell with its image, background, name and a star
 * strip chosen from its percent score. Cells are inflated once and reused through a ViewHolder
 * kept in the view's tag, so sizing and text size are applied only on first inflation. Positions
 * past a threshold are drawn locked unless the unlocked text is "yes".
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

public class SetGridAdapter extends BaseAdapter {
   /**
    * Caches a cell's three child views so a recycled view skips findViewById.
    */
   private class ViewHolder {
      public ImageView iconView;
      public TextView nameView;
      public ImageView prizeView;
   }

   public int iconSize;
   public boolean large;
   public Context context;
   public ArrayList<SetEntry> items;
   public int kind;
   public int style;
   public String unlocked;

   /**
    * Holds only the last holder getView used; each cell's own holder lives in its tag.
    */
   public ViewHolder holder;
   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int i) {
      return items.get(i);
   }

   @Override
   public long getItemId(int i) {
      return (long)i;
   }

   @Override
   public View getView(int i, View view, ViewGroup viewgroup) {
      int j = R.drawable.b_stars0;
      boolean flag1 = true;
      SetEntry set = items.get(i);
      if (view == null) {
         view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.cell_easy, null);
         holder = new ViewHolder();
         holder.iconView = (ImageView)view.findViewById(R.id.iIcon);
         holder.nameView = (TextView)view.findViewById(R.id.tSetName);
         holder.prizeView = (ImageView)view.findViewById(R.id.iPrize);
         holder.iconView.requestLayout();
         // The icon is a square of iconSize; the prize strip is as wide and a third as tall, e.g.
         // 120 gives a 120 by 40 strip.
         holder.iconView.getLayoutParams().height = iconSize;
         holder.iconView.getLayoutParams().width = iconSize;
         holder.prizeView.requestLayout();
         holder.prizeView.getLayoutParams().height = iconSize / 3;
         holder.prizeView.getLayoutParams().width = iconSize;
         // Text sizes are in sp (unit 1): 28 or 26 on large layouts, else 20 or 18, the larger
         // size when style is 1.
         if (!large)
         {
            if (style == 1)
            {
               holder.nameView.setTextSize(1, 20F);
            } else
            {
               holder.nameView.setTextSize(1, 18F);
            }
         } else
         if (style == 1)
         {
            holder.nameView.setTextSize(1, 28F);
         } else
         {
            holder.nameView.setTextSize(1, 26F);
         }
         view.setTag(holder);
      } else
      {
         holder = (ViewHolder)view.getTag();
      }
      String s = set.percent;
      // percent must be digits plus one trailing character, e.g. "75%" parses as 75; anything else
      // throws.
      int k = Integer.parseInt(s.substring(0, s.length() - 1));
      int l = j;
      boolean flag;
      // unlocked must be non-null; only the exact text "yes" unlocks every position.
      if (unlocked.equals("yes"))
         flag = flag1;
      else
         flag = false;
      // without the unlock flag, sets from position 26 (30 for kind 3) are shown locked
      if (!flag && i >= 26 && (kind != 3 || i >= 30))
         holder.iconView.setBackgroundResource(R.drawable.a_circle_g_l_sel);
      else
      {
         // A background name with no matching drawable gives id 0, and setBackgroundResource(0)
         // clears the background.
         holder.iconView.setBackgroundResource(context.getResources().getIdentifier(set.background, "drawable", context.getPackageName()));
         // Under 40 keeps zero stars, 40–59 one, 60–99 two, exactly 100 three, above 100 zero;
         // e.g. 75 gives b_stars2.
         if (k < 40)
            l = j;
         else
         if (k < 60)
            l = R.drawable.b_stars1;
         else
         if (k < 100)
            l = R.drawable.b_stars2;
         else
         if (k == 100)
            l = R.drawable.b_stars3;
         else
            l = j;
      }
      // Locked cells skip the score and keep b_stars0, but still show their image and name.
      holder.prizeView.setBackgroundResource(l);
      holder.iconView.setImageResource(context.getResources().getIdentifier(set.image, "drawable", context.getPackageName()));
      holder.nameView.setText(set.setName);
      return view;
   }

   /**
    * Argument order is context, entries, icon size, style, unlocked text, large flag, kind; the
    * list is kept by reference, so changes show after notifyDataSetChanged.
    */
   public SetGridAdapter(Context context1, ArrayList<SetEntry> arraylist, int i, int j, String s, boolean flag, int k) {
      context = context1;
      items = arraylist;
      iconSize = i;
      style = j;
      unlocked = s;
      large = flag;
      kind = k;
   }
}
