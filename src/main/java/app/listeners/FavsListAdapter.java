package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

/**
 * FavsListAdapter.java
 *
 * Purpose: adds information to the favorites list - the user language entry and possibly the romaji
 * equivalent.
 */
public class FavsListAdapter extends BaseAdapter {
    /**
     * Stores the context of the program.
     */
    public Context context;

    /**
     * Stores information on the favorites entries in the form of an ArrayList.
     */
    public ArrayList<LangRow> entries;

    /**
     * Stores the overall mode; "yes" adds the app language lines to each entry.
     */
    public String mode;

    /**
     * When set, the romaji line is left out of the favorites list.
     */
    public boolean showBoth;

    /**
     * Stores the language code, i.e. "ja".
     */
    public String language;

    /**
     * Stores one flag per entry; "false" shows only the user language text.
     */
    public ArrayList<String> keys;

    /**
     * Holds a TextView used to store information from {@link #entries}.
     */
    public ItemHolder holder;

    /**
     * Constructs a new FavsListAdapter, using the supplied instances of Context and information
     * from the favorites list.
     */
    public FavsListAdapter(Context context, ArrayList<LangRow> entries, String mode,
            boolean showBoth, String language, ArrayList<String> keys) {
        super();
        // The lists are kept as given, not copied, so later changes to them show after
        // notifyDataSetChanged.
        this.context = context;
        this.entries = entries;
        this.mode = mode;
        this.showBoth = showBoth;
        this.language = language;
        this.keys = keys;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return entries.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int pos) {
        return entries.get(pos);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills the favs slots with the list entries.
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated only when no recycled view is offered; a recycled view keeps its
        // holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout parameters of the row root are not
            // applied.
            convertView = inflater.inflate(R.layout.row_favs, null);

            holder = new ItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.nLang);
            convertView.setTag(holder);
        }
        else {
            holder = (ItemHolder) convertView.getTag();
        }

        String content = "";

        // The per-entry key wins over every other setting: "false" shows only the user language
        // text, so keys must have as many items as entries.
        if (keys.get(position).equals("false")) {
            content = entries.get(position).userLang;
        }
        else if (mode.equals("yes")) {
            // Japanese gets a second app-language line, shown only when it differs from the first
            // to avoid a repeated line.
            if (language.equals("ja")) {
                // Here showBoth drops the romaji line; without it the romaji is added as the last
                // line.
                if (showBoth) {
                    // For example, with app lines "A" and "A", the text is the user text, a blank
                    // line, then "A" once.
                    if (entries.get(position).appLang.equals(entries.get(position).appLang2)) {
                        content = entries.get(position).userLang
                                + "\n\n" + entries.get(position).appLang;
                    }
                    else {
                        content = entries.get(position).userLang
                                + "\n\n" + entries.get(position).appLang
                                + "\n" + entries.get(position).appLang2;
                    }
                }
                else {
                    if (!entries.get(position).appLang.equals(entries.get(position).appLang2)) {
                        content = entries.get(position).userLang
                                + "\n\n" + entries.get(position).appLang
                                + "\n" + entries.get(position).appLang2
                                + "\n" + entries.get(position).romLang;
                    }
                    else {
                        content = entries.get(position).userLang
                                + "\n\n" + entries.get(position).appLang
                                + "\n" + entries.get(position).romLang;
                    }
                }
            }
            else if (showBoth) {
                content = entries.get(position).userLang
                        + "\n\n" + entries.get(position).appLang;
            }
            else {
                content = entries.get(position).userLang
                        + "\n\n" + entries.get(position).appLang
                        + "\n" + entries.get(position).romLang;
            }
        }
        else {
            // With any mode other than "yes", the result is user text and app text, whatever the
            // language or showBoth.
            content = entries.get(position).userLang
                    + "\n\n" + entries.get(position).appLang;
        }

        // Text is reset on every call so a recycled row never keeps an earlier entry's text.
        holder.label.setText(content);

        return convertView;
    }

    /**
     * Holds a reference to the TextView that is set to display the entry details.
     */
    private class ItemHolder {
        /**
         * Stores a TextView for each entry.
         */
        public TextView label;
    }
}
