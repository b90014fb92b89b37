/*
 * Fills a list or grid with one cell per row map, choosing the cell layout and which row keys to
 * show from the language code and, for "ja", the script. getView inflates a layout only when the
 * list passes no recycled view, and stores the found TextViews in a ViewHolder kept as the view's
 * tag so later calls only rebind text, color and visibility. Language and script are read both
 * when inflating and when binding, so they must stay fixed for the adapter's life for a recycled
 * holder to match the branch that binds it.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AlphabetAdapter extends BaseAdapter {

    public Context context;
    public String language;
    public String script;
    /**
     * Each map is one cell. The keys read depend on the language, for example "alphabet",
     * "phonetic" and "phonetic2" for "fa", or "kj", "rd", "sc" and "en" for Kanji.
     */
    public ArrayList<HashMap<String, String>> rows;
    /**
     * Only "th" cells use this, and only when a cell is first inflated.
     */
    public boolean largeText;

    //@formatter:off
    public AlphabetAdapter(Context context,
                           ArrayList<HashMap<String, String>> rows,
                           boolean largeText,
                           String language,
                           String script) {
    //@formatter:on
        this.context = context;
        this.rows = rows;

        this.largeText = largeText;
        this.language = language;
        this.script = script;

    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not tied to row
        // content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row is read before any view work, so an out-of-range position throws here.
        HashMap<String, String> row = this.rows.get(position);

        ViewHolder holder;

        LayoutInflater inflater;
        // Layout lookups happen only for new cells. Recycled cells skip to reading the tag.
        if (convertView == null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (language.equals("fa")) {
                convertView =
                              inflater.inflate(R.layout.z_alp_cell_fa, null);
                holder = new ViewHolder();
                holder.primary = (TextView) convertView.findViewById(R.id.textView1);
                holder.secondary = (TextView) convertView.findViewById(R.id.textView2);

            } else if (language.equals(("ja"))) {
                // Kanji and kana cells use different layouts, but both expose textView1 and
                // textView2, so the holder wiring is shared.
                if (script.equals("Kanji")) {
                    convertView =
                                  inflater.inflate(R.layout.z_alp_cell_k_ja, null);
                } else {
                    convertView =
                                  inflater.inflate(R.layout.z_alp_cell_ja, null);
                }

                holder = new ViewHolder();
                holder.primary = (TextView) convertView.findViewById(R.id.textView1);
                holder.secondary = (TextView) convertView.findViewById(R.id.textView2);

            } else if (language.equals("ko")) {
                convertView =
                              inflater.inflate(R.layout.z_alp_item_ko, null);

                holder = new ViewHolder();
                // Single-field layouts leave holder.secondary null. The "ko", "vi" and default
                // binding branches never touch it.
                holder.primary = (TextView) convertView.findViewById(R.id.tText);

            } else if (language.equals("th")) {
                convertView =
                              inflater.inflate(R.layout.z_alp_cell_th, null);

                holder = new ViewHolder();
                holder.primary = (TextView) convertView.findViewById(R.id.textView1);
                holder.secondary = (TextView) convertView.findViewById(R.id.textView2);

                // Sizes are fixed at inflation. With largeText the sizes are 48 and 36 dip,
                // otherwise 36 and 24.
                if (largeText) {
                    holder.primary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48f);
                    holder.secondary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
                } else {
                    holder.primary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
                    holder.secondary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
                }

            } else if (language.equals("vi")) {
                convertView =
                              inflater.inflate(R.layout.z_alp_item_en, null);

                holder = new ViewHolder();
                holder.primary = (TextView) convertView.findViewById(R.id.tText);

            } else {
                convertView =
                              inflater.inflate(R.layout.z_alp_item_en, null);

                holder = new ViewHolder();
                holder.primary = (TextView) convertView.findViewById(R.id.tText);

            }

            // Saving the holder as the tag lets recycled cells skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        if (language.equals("fa")) {
            String txtPrimary = row.get("alphabet");
            String txtSecondary1 = row.get("phonetic");
            String txtSecondary2 = row.get("phonetic2");

            // An empty letter still gets placeholder text but is hidden with INVISIBLE, so the
            // cell keeps its space in the layout. Visibility is set in both branches because a
            // recycled cell may carry the other state.
            if (txtPrimary.length() > 0) {
                holder.primary.setText(txtPrimary);
                holder.primary.setVisibility(View.VISIBLE);
                holder.secondary.setText(txtSecondary1 + "\n" + txtSecondary2);
                holder.secondary.setVisibility(View.VISIBLE);

            } else {
                holder.primary.setText("XX");
                holder.primary.setVisibility(View.INVISIBLE);
                holder.secondary.setText("XX" + "\n" + "XX");
                holder.secondary.setVisibility(View.INVISIBLE);

            }
        } else if (language.equals("ja")) {
            if (script.equals("Kanji")) {

                // Comma-separated readings become one reading per line, for example "a, b" turns
                // into "a" and "b" on two lines.
                String textSecondary = row.get("rd").replace(", ", "\n");

                // When "sc" is "0", the cell turns red and the English text replaces the readings.
                // Both colors are set in each branch because a recycled cell keeps its last color.
                if (row.get("sc").equals("0")) {
                    holder.primary.setTextColor(Color.RED);
                    holder.secondary.setTextColor(Color.RED);

                    textSecondary = row.get("en");

                } else {
                    holder.primary.setTextColor(Color.DKGRAY);
                    holder.secondary.setTextColor(Color.DKGRAY);
                }

                holder.primary.setText(row.get("kj"));
                holder.secondary.setText(textSecondary);

            } else {
                holder.primary.setText(row.get("kana"));
                holder.secondary.setText(row.get("roomaji"));
            }
        } else if (language.equals("ko")) {
            String txtPrimary = row.get("alphabet");

            if (txtPrimary.length() > 0) {
                holder.primary.setText(txtPrimary);
                holder.primary.setVisibility(View.VISIBLE);

            } else {
                holder.primary.setText("XX");
                holder.primary.setVisibility(View.INVISIBLE);
            }
        } else if (language.equals("th")) {
            // Thai cells have no empty-row handling, so text is always shown as given.
            holder.primary.setText(row.get("thai"));
            holder.secondary.setText(row.get("phonetic"));
        } else if (language.equals("vi")) {
            holder.primary.setText(row.get("alphabet"));
        } else {
            String txtPrimary = row.get("alphabet");

            if (txtPrimary.length() > 0) {
                holder.primary.setText(txtPrimary);
                holder.primary.setVisibility(View.VISIBLE);

            } else {
                holder.primary.setText("XX");
                holder.primary.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView primary;
        public TextView secondary;
    }

}
