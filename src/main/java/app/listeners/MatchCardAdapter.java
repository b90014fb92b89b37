package app.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MatchCardAdapter.java
 *
 * Purpose: packages the data for the match cards.  Reports the correct text and background
 * image to the card.
 */
public class MatchCardAdapter extends BaseAdapter {
    /**
     * Stores the context of the program.
     */
    public Context context;

    /**
     * Stores all information for all match cards in an ArrayList of HashMaps.  The HashMap keys
     * are lan: the card text, ro: "true" to keep the card text when phonetics are shown,
     * ph: the phonetic text, bkd: the name of the background drawable, or "0" for the grey card.
     */
    public ArrayList<HashMap<String, String>> cards;

    /**
     * When set, cards whose "ro" value is not "true" show the phonetic text.
     */
    public boolean showPhonetic;

    /**
     * Stores the size information of the each dynamically sized match card.
     */
    public int cardSize;

    /**
     * Selects the larger text sizes for the cards.
     */
    public boolean largeText;

    /**
     * Holds a match cell.
     */
    public CardHolder holder;

    /**
     * Constructs a new MatchCardAdapter, using the supplied instances of Context and HashMaps.
     */
    public MatchCardAdapter(Context context,
            ArrayList<HashMap<String, String>> cards, boolean showPhonetic, boolean largeText,
            int cardSize) {
        super();
        this.context = context;
        // The card list is kept as given, not copied.
        this.cards = cards;
        this.showPhonetic = showPhonetic;
        this.cardSize = cardSize;
        this.largeText = largeText;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return cards.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int pos) {
        return cards.get(pos);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the square card view for the position, showing the card or phonetic text
     * on the card's background.
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every card map must hold "ro", "lan", "ph" and "bkd"; a missing "ro" or "bkd" throws
        // NullPointerException on equals.
        HashMap<String, String> detail = cards.get(position);

        int imgID = 0;

        String roman = detail.get("ro");

        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cell_match, null);

            holder = new CardHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tCard);
            // The layout parameters are changed after this call, relying on the layout pass that
            // follows.
            holder.label.requestLayout();
            // Width and height both use cardSize in pixels, so every card is a square of that
            // size.
            holder.label.getLayoutParams().height = cardSize;
            holder.label.getLayoutParams().width = cardSize;	// These keep it a square.

            // Sets up the font size for the content: larger with largeText, and two points
            // larger again for "ro" cards while phonetics are shown.
            if (!largeText) {
                if (showPhonetic && roman.equals("true")) {
                    // For example, normal text gives 22 dip, or 24 for an "ro" card with phonetics
                    // on; large text gives 32 or 34.
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                else {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                }
            }
            else {
                if (showPhonetic && roman.equals("true")) {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
                }
                else {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                }
            }

            convertView.setTag(holder);
        }
        else {
            holder = (CardHolder) convertView.getTag();
        }

        String content = "";

        // With phonetics off, every card shows its card text; with them on, only "ro" cards keep
        // it.
        if (showPhonetic) {
            if (roman.equals("true")) {
                content = detail.get("lan");
            }
            else {
                content = detail.get("ph");
            }
        }
        else {
            content = detail.get("lan");
        }

        if (!detail.get("bkd").equals("0")) {
            // The drawable is found by name at runtime; an unknown name gives 0, which clears the
            // background.
            imgID = context.getResources().getIdentifier(detail.get("bkd"), "drawable",
                    context.getPackageName());
        }
        else {
            // "0" picks the grey card rather than a lookup by name.
            imgID = R.drawable.b_card_grey;
        }

        holder.label.setText(content);
        // Text and background are set on every call so recycled cards never keep the previous
        // card's look.
        holder.label.setBackgroundResource(imgID);

        return convertView;
    }

    /**
     * Provides the digital card for display.
     */
    private class CardHolder {
        /**
         * Stores a TextView for each match card, to be displayed as an individual match cell.
         */
        public TextView label;
    }
}
