/*
 * Binds menu cells from a list of string maps: "ic" and "bg" name drawables and the entry keyed by
 * the language code is the label. getView inflates cell_menu only when no recycled view is passed,
 * sizes icon and label at that point and tags the view with a ViewHolder; each call then looks up
 * both drawables by name and sets the label.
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
import java.util.HashMap;

public class IconMenuAdapter extends BaseAdapter {

	/**
	 * Caches both child views so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		public ImageView icon;
		public TextView label;
	}
	
	public Context context;
	public ArrayList<HashMap<String, String>> items;
	
	public int iconSize;
	public String language;
	public boolean large;
	
	/**
	 * Reassigned in every getView call; it refers only to the cell last bound.
	 */
	public IconMenuAdapter.ViewHolder holder;
	
	public IconMenuAdapter(Context context,
			ArrayList<HashMap<String, String>> items, int iconSize, String language, boolean large){
		this.context = context;
		this.items = items;
		this.iconSize = iconSize;
		this.language = language;
		this.large = large;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap<String, String> map = this.items.get(position);
		
		// Sizing below runs only for new cells, so later changes to iconSize or large reach only
		// views inflated afterwards.
		if(convertView == null){
			
			LayoutInflater inflater = (LayoutInflater) this.context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.cell_menu, null);
			
			this.holder = new IconMenuAdapter.ViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.iconImage);
			holder.label = (TextView)convertView.findViewById(R.id.iconText);
			
			//Initialize icon size
			holder.icon.requestLayout();
			holder.icon.getLayoutParams().height = this.iconSize;
			holder.icon.getLayoutParams().width = this.iconSize;
			
			//Initialize text size (in dp)
			if(!this.large){
				// Listed codes get 2dp more: 20 versus 18 in normal mode, 28 versus 26 in large;
				// for example "ja" with large false gives 20dp.
				if(this.language.equals("ko") || this.language.equals("ja")
						|| this.language.equals("chs") || this.language.equals("cht")
						|| this.language.equals("th") || this.language.equals("ar")
						|| this.language.equals("fa") || this.language.equals("hi")
						|| this.language.equals("ne")){
					holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				}else{
					holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				}
			}else{
				if(this.language.equals("ko") || this.language.equals("ja")
						|| this.language.equals("chs") || this.language.equals("cht")
						|| this.language.equals("th") || this.language.equals("ar")
						|| this.language.equals("fa") || this.language.equals("hi")
						|| this.language.equals("ne")){
					holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
				}else{
					holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
				}
			}
			
			convertView.setTag(holder);
		}else{
			holder = (IconMenuAdapter.ViewHolder)convertView.getTag();
		}
		
		// getIdentifier returns 0 when no drawable in this package has the given name.
		int res = this.context.getResources().getIdentifier(map.get("ic"), "drawable", this.context.getPackageName());
		holder.icon.setImageResource(res);
		res = this.context.getResources().getIdentifier(map.get("bg"), "drawable", this.context.getPackageName());
		holder.icon.setBackgroundResource(res);
		holder.label.setText(map.get(this.language));
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the ID, so IDs shift when items are inserted or removed.
		return position;
	}

}
