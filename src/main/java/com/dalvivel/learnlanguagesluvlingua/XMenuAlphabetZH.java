/*
 * Shows a list of alphabet entries loaded from named string arrays, with a back button, an
 * explanation text and a seek bar bound to an audio stream's volume. onCreate reads language and
 * premium settings from the "prefs_string" preferences, loads six arrays and wraps each "alphabet"
 * entry in a one-key map for the list adapter. Item clicks, back presses and seek bar moves go to
 * listener classes that are given this activity and read its state through the static getters, so
 * those fields must be set in onCreate and onResume before the listeners fire. A premium offer
 * dialog can be shown and is dismissed on pause.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.XMenuAlphabetZHBackListener;
import app.listeners.MenuItemClickListener;
import app.listeners.MenuVolumeListener;
import app.listeners.BuyOkClickListener;
import app.listeners.MenuDismissClickListener;

import app.helpers.ResourceHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuAlphabetZH extends AppCompatActivity
{

    /**
     * Row adapter that shows one alphabet string per row, reusing inflated rows through a holder
     * kept in each row's tag.
     */
    private class AlphabetAdapter extends ArrayAdapter<HashMap<String, String>>
    {

        /**
         * Builds or recycles a row and sets its label; the text comes from the activity's
         * alphabetItems at the same position, which is the same list this adapter was built with.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A null convertView means no recycled row is available, so a new one is inflated and
            // its TextView is cached in a holder stored as the view's tag; recycled rows skip the
            // findViewById lookup.
            if(convertView == null)
            {
                convertView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.z_alp_row_zh, null);
                holder = new ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.textView1);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            // Reads the "alphabet" key of the map at this position; every map built in onCreate
            // holds only that key.
            holder.label.setText((CharSequence)((HashMap)getAlphabetItems(XMenuAlphabetZH.this).get(position)).get("alphabet"));
            return convertView;
        }

        private class ViewHolder
        {

            public TextView label;

        }


        /**
         * Holds the row bound most recently; each getView call overwrites it, so it only means
         * something inside that call.
         */
        public ViewHolder holder;

        public AlphabetAdapter(Context context, int resourceId, ArrayList<HashMap<String, String>> alphabetItems)
        {
            super(context, resourceId, alphabetItems);
        }
    }


    public XMenuAlphabetZH()
    {
        audioManager = null;
        volumeSeekBar = null;
    }

    // Shows the dialog offering the premium version.
    public static void showBuyProDialog(XMenuAlphabetZH xmenualphabetzh)
    {
        // Picks layout d_buypro2 for language codes "ar" and "fa" and d_buypro1 for every other
        // code; the three texts are then looked up by name, so with language "de" the lookups read
        // d_pro_de, d_pro2_de and d_pro3_de.
        int dialogLayoutResId;
        if(xmenualphabetzh.language.equals("ar") || xmenualphabetzh.language.equals("fa"))
            dialogLayoutResId = R.layout.d_buypro2;
        else
            dialogLayoutResId = R.layout.d_buypro1;
        String d_pro = ResourceHelper.getStringByName(xmenualphabetzh, xmenualphabetzh.getResources(), (new StringBuilder("d_pro_")).append(xmenualphabetzh.language).toString(), "string");
        String d_pro2 = ResourceHelper.getStringByName(xmenualphabetzh, xmenualphabetzh.getResources(), (new StringBuilder("d_pro2_")).append(xmenualphabetzh.language).toString(), "string");
        String d_pro3 = ResourceHelper.getStringByName(xmenualphabetzh, xmenualphabetzh.getResources(), (new StringBuilder("d_pro3_")).append(xmenualphabetzh.language).toString(), "string");
        // The icon drawable name is the value of the string resource "icon_" plus appLanguage,
        // followed by "p"; that name is resolved to a drawable id in this package further down.
        String icon = (new StringBuilder(String.valueOf(ResourceHelper.getStringByName(xmenualphabetzh, xmenualphabetzh.getResources(), (new StringBuilder("icon_")).append(xmenualphabetzh.appLanguage).toString(), "string")))).append("p").toString();
        LayoutInflater inflater = xmenualphabetzh.getLayoutInflater();
        View dialogView = inflater.inflate(dialogLayoutResId, null);
        ImageView image1 = (ImageView)dialogView.findViewById(R.id.bExit);
        ImageView icon_main = (ImageView)dialogView.findViewById(R.id.iIcon);
        TextView description = (TextView)dialogView.findViewById(R.id.tDialog);
        TextView text_pro = (TextView)dialogView.findViewById(R.id.tDialog2);
        ImageView image2 = (ImageView)dialogView.findViewById(R.id.bOk);
        ResourceHelper.setBackgroundByName(xmenualphabetzh, xmenualphabetzh.getResources(), "mi_google_play_badge", "drawable", image2);
        // Text sizes: for "fr" and "ru" the description gets 22 and the second text 24; for "ko",
        // "chs", "cht", "th", "fa" and "ar" both get 26; every other code gets 24 for both.
        float textSize;
        if(xmenualphabetzh.language.equals("fr") || xmenualphabetzh.language.equals("ru"))
        {
            description.setTextSize(1, 22F);
            textSize = 24F;
        } else
        {
            if(xmenualphabetzh.language.equals("ko") || xmenualphabetzh.language.equals("chs") || xmenualphabetzh.language.equals("cht") || xmenualphabetzh.language.equals("th") || xmenualphabetzh.language.equals("fa") || xmenualphabetzh.language.equals("ar"))
                textSize = 26F;
            else
                textSize = 24F;
            description.setTextSize(1, textSize);
        }
        text_pro.setTextSize(1, textSize);
        // The first and third strings are joined into the description with a line break when
        // lgeLayout is true and with a space otherwise.
        ResourceHelper.setJoinedText(d_pro, xmenualphabetzh.lgeLayout ? "\n" : " ", d_pro3, description);
        text_pro.setText(d_pro2);
        icon_main.setBackgroundResource(xmenualphabetzh.getResources().getIdentifier(icon, "drawable", xmenualphabetzh.getPackageName()));
        // The dialog is kept in the activity field, so getDialog and onPause can reach it after
        // this method returns.
        xmenualphabetzh.dialog = ResourceHelper.createDialog(xmenualphabetzh);
        xmenualphabetzh.dialog.setCancelable(true);
        xmenualphabetzh.dialog.setView(dialogView);
        xmenualphabetzh.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        xmenualphabetzh.dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        xmenualphabetzh.dialog.show();
        // Click listeners are attached after show and receive the activity, not the dialog.
        image2.setOnClickListener(new BuyOkClickListener(xmenualphabetzh));
        image1.setOnClickListener(new MenuDismissClickListener(xmenualphabetzh));
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        // Plays the slide-out-to-the-right transition for the finishing activity.
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window setup and the app_language string come from one helper call, made before
        // setContentView.
        appLanguage = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.app_language);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        // premium starts from the is_premium string resource; only when that is "no" is the stored
        // IS_PREMIUM preference used, so a "yes" resource is never overridden by preferences.
        premium = getString(R.string.is_premium);
        if(premium.equals("no"))
            premium = prefs.getString("IS_PREMIUM", "no");
        Resources resources = getResources();
        // Only alphabet sets the number of rows; the other five arrays are loaded for the getters
        // and are not checked against its length here.
        alphabet = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet", "array", resources);
        Resources resources1 = getResources();
        alphabetChs = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet_chs", "array", resources1);
        Resources resources2 = getResources();
        alphabetPhn = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet_phn", "array", resources2);
        Resources resources3 = getResources();
        alphabetEn = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet_en", "array", resources3);
        Resources resources4 = getResources();
        alphabetRaws = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet_raws", "array", resources4);
        Resources resources5 = getResources();
        alphabetPics = ResourceHelper.getStringArrayByName(this, getResources(), "alphabet_pics", "array", resources5);
        // Each row item is a map with the single key "alphabet", the form that getView reads.
        alphabetItems = new ArrayList<>();
        for(int i = 0; i < alphabet.length; i++)
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("alphabet", alphabet[i]);
            alphabetItems.add(map);
        }

        // Button sizes scale with screen width in pixels: a 1080-pixel-wide screen gives a
        // buttonSize of 135.
        int screenSize = getResources().getDisplayMetrics().widthPixels;
        int iconSize = screenSize / 4;
        buttonSize = screenSize / 8;
        setContentView(R.layout.z_zh_alp_list);
        backButton = (ImageView)findViewById(R.id.iGoBack);
        volumeSeekBar = (SeekBar)findViewById(R.id.seekBar);
        explanationView = (TextView)findViewById(R.id.tExp);
        // Layout params are changed in place; the new sizes take effect on the layout pass that
        // requestLayout schedules.
        backButton.requestLayout();
        backButton.getLayoutParams().height = buttonSize;
        backButton.getLayoutParams().width = buttonSize;
        volumeSeekBar.requestLayout();
        volumeSeekBar.getLayoutParams().height = buttonSize;
        backButton.setOnClickListener(new XMenuAlphabetZHBackListener(this));
        String exp = ResourceHelper.getStringByName(this, getResources(), "tones_exp", "string");
        explanationView.setText(exp);
        ListView listView = (ListView)findViewById(R.id.listView1);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // The adapter gets alphabetItems, the same list that getView reads back through
        // getAlphabetItems.
        XMenuAlphabetZH.AlphabetAdapter adapter = new AlphabetAdapter(this, R.layout.z_alp_row_zh, alphabetItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    public void onResume()
    {
        super.onResume();
        // Stream number 3 is used for the volume keys, the seek bar maximum and its starting
        // progress, so all three refer to one stream.
        setVolumeControlStream(3);
        // Any exception here is caught and ignored; the seek bar then keeps whatever max, progress
        // and listener it already had.
        try
        {
            // audioManager is fetched on every resume and stays null until the first onResume, so
            // getAudioManager returns null before then.
            audioManager = (AudioManager)getSystemService("audio");
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(3));
            volumeSeekBar.setProgress(audioManager.getStreamVolume(3));
            volumeSeekBar.setOnSeekBarChangeListener(new MenuVolumeListener(this));
        }
        catch(Exception ex) { }
    }

    /**
     * Static getters let listener classes read this activity's state; each returns the field
     * itself, not a copy.
     */
    public static String getPremium(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.premium;
    }

    public static String[] getAlphabets(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabet;
    }

    public static ArrayList getAlphabetItems(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetItems;
    }

    public static String[] getAlphabetChs(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetChs;
    }

    public static String[] getAlphabetPhn(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetPhn;
    }

    public static String[] getAlphabetEn(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetEn;
    }

    public static String[] getAlphabetRaws(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetRaws;
    }

    public static String[] getAlphabetPics(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.alphabetPics;
    }

    public static AudioManager getAudioManager(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.audioManager;
    }

    public static AlertDialog getDialog(XMenuAlphabetZH xmenualphabetzh)
    {
        return xmenualphabetzh.dialog;
    }

    public void onPause()
    {
        // Dismisses the offer dialog if it is up when the activity pauses; the field stays set, so
        // a later getDialog still returns the dismissed dialog.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onPause();
    }

    public ImageView backButton;
    public TextView explanationView;
    public boolean lgeLayout;
    public String appLanguage;
    public String language;
    public String premium;
    public String alphabet[];
    public String alphabetChs[];
    public String alphabetPhn[];
    public String alphabetEn[];
    public String alphabetRaws[];
    public String alphabetPics[];
    public SharedPreferences prefs;
    public AudioManager audioManager;
    public SeekBar volumeSeekBar;
    public int buttonSize;
    /**
     * One map per alphabet entry, built in onCreate and shared by the adapter and the getter.
     */
    public ArrayList<HashMap<String, String>> alphabetItems;
    public AlertDialog dialog;
}
