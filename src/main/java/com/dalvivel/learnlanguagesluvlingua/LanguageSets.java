/*
 * Shows one set of phrases as an expandable list, where each group header is a phrase in the
 * user's language and its single child shows the same phrase in the language being learned, with
 * an optional second script and phonetics. onCreate loads the rows through DataHelper and flags
 * the rows already saved as favorites by matching them against the favorites table. It then builds
 * three text maps keyed by header, sizes the buttons and wires the listeners. onResume builds a
 * SoundPool and loads one sound per row, and onPause releases it. The static helpers at the end
 * let the listener classes read and change this state, score rows, save or remove favorites and
 * play sounds, and leaving the screen merges a positive score into the stored high scores.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DataHelper;
import app.listeners.LangTableDao;
import app.listeners.LangRow;
import app.listeners.LanguageSetsGroupClickListener;
import app.listeners.LanguageSetsGroupExpandListener;
import app.listeners.LanguageSetsGroupCollapseListener;
import app.listeners.LanguageSetsChildClickListener;
import app.listeners.LanguageSetsBackClick;
import app.listeners.LanguageSetsToggleClick;
import app.listeners.LanguageSetsLoadListener;
import app.listeners.LanguageSetsLoadCallback;
import app.listeners.LanguageSetsVolumeListener;
import app.listeners.LanguageSetsToggleListener;
import app.listeners.LanguageSetClickListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are public and are read and written directly by the static helpers at the end of the
 * class and by the adapter.
 */
public class LanguageSets extends Activity {

    public SharedPreferences prefs;
    public String scoresKey;
    public String appLanguage, xmlFile, phoneticsSetting, language, setName, romanKey;
    /**
     * noData starts true and turns false only when DataHelper returns at least one row; every
     * lifecycle method checks it before touching views or sound.
     */
    public boolean romanEnabled, usesPhonetics, noData = true;
    /**
     * setCount fixes the number of rows used at 10, and every loop over rows, setKeys, setNames,
     * setFlags and soundIds runs to it, so each set is assumed to have at least setCount rows.
     */
    public int setIndex = 0, setCount = 10, score, buttonSize, changeCount;
    public boolean largeLayout;
    public ArrayList<HashMap<String, String>> rows;
    public ArrayList<LangRow> favoriteRecords;
    public ArrayList<String> setFlags, favoriteFlags, setKeys;
    public boolean favoritesChanged;

    /**
     * One "0" per row; each use copies it into a new ArrayList, so setFlags and favoriteFlags can
     * change independently of each other and of this array.
     */
    public String[] defaultFlags = {"0","0","0","0","0","0","0","0","0","0"}; // initial flags for scores and favorites
    /**
     * Also the key into the three text maps below, so two rows with the same header text would
     * share one entry, the later row's.
     */
    public List<String> setNames; // group headers: the phrases in the user's language
    public HashMap<String, List<String>> primaryTexts; //texts in the language being learned (i.e. Japanese, Spanish, Czech..)
    public HashMap<String, List<String>> phoneticTexts; //phonetic text (romanized)
    public HashMap<String, List<String>> secondaryTexts; //second script (ja2, cht), otherwise the primary texts
    public ExpandableListView listView;
    public ImageView goBackButton, romanButton;

    public SoundPool soundPool;
    /**
     * Indexed by row, the same as group position; an entry left at 0 means no sound was loaded for
     * that row.
     */
    public int[] soundIds = new int[setCount];
    public SeekBar volumeSeekBar = null;
    public AudioManager audioManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Preference key under which the high scores string is read and written in onBackPressed.
        scoresKey = "scores_pb";

        //load common shared preferences
        romanKey = getString(R.string.sp_keyro);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // Falls back to "en"; this value picks the header column in each row and is handed to
        // DataHelper.
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false); // false by default

        //pass the user's language to DataHelper
        DataHelper.setLanguage(language);

        appLanguage = getString(R.string.app_language);
        phoneticsSetting = getString(R.string.uses_phonetics);
        // Phonetics are used only when the uses_phonetics resource is "yes"; otherwise
        // romanEnabled and usesPhonetics stay false and the roman button is hidden later.
        if (phoneticsSetting.equals("yes")) {
            romanEnabled = prefs.getBoolean(romanKey, false); //false by default
            usesPhonetics = true;
        }

        //General intent extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            xmlFile = extras.getString(getString(R.string.intent_key_xml_file));
            setName = extras.getString(getString(R.string.intent_key_set_name));
            setIndex = extras.getInt(getString(R.string.intent_key_set_no));
        } else {
            // Without intent extras a fixed set is shown, and language is reset to "en" after
            // DataHelper has already received the stored value, so headers come from the en
            // column.
            xmlFile = "zgre_1";
            setName = "greetings1";
            setIndex = 0;
            language = "en";
        }

        // Every row starts unscored; updateScore turns an entry into "1".
        setFlags = new ArrayList(Arrays.asList(defaultFlags)); // for tracking score.
        //load langdata as hashmap from the data helper class:
        rows = new ArrayList<>();
        // The set name loses its spaces and is lowercased, e.g. "Greetings 1" becomes
        // "greetings1". Each returned row maps column names such as language codes, "ph", "ja2",
        // "cht" and "sf" to text.
        rows = DataHelper.loadLangData(this, xmlFile, setName.replace(" ", "").toLowerCase());

        setKeys = new ArrayList<>();
        // setKeys keeps each row's text in the language being learned; it is the key used to match
        // and delete favorites.
        if (rows != null && rows.size() > 0) {
            noData = false;
            for (int i = 0; i < rows.size(); ++i) {
                setKeys.add(rows.get(i).get(appLanguage));
            }
        }

        //load favorites table as arraylist, test & compare to setKeys to see matches:
        if (!noData) {
            favoriteFlags = new ArrayList(Arrays.asList(defaultFlags)); // for setting "favorite" image to correct state
            favoriteRecords = new ArrayList<>();
                // Each of the first setCount rows is compared with every stored record's appLang,
                // and the first match sets that row's flag to "1". Example: if row 3's text equals
                // one record's appLang, favoriteFlags[3] becomes "1". An SQLiteException leaves
                // all flags at "0".
                try {
                    LangTableDao langTableDao = new LangTableDao(this);
                    langTableDao.open();
                    favoriteRecords = langTableDao.loadAll();
                    // The database is closed through the DAO's own field once the records are in
                    // memory.
                    langTableDao.database.close();
                    int i;
                    int j;
                    if (favoriteRecords != null && favoriteRecords.size() > 0) {
                        for (i = 0; i < setCount; ++i) {
                            String key = setKeys.get(i);
                            for (j = 0; j < favoriteRecords.size(); j++) {

                                if ((favoriteRecords.get(j).appLang != null) && key.equals(favoriteRecords.get(j).appLang)) {
                                    favoriteFlags.set(i, "1"); //found
                                    break;
                                }
                            }
                        }
                    } // users do not have to have any favorites saved.
                } catch (SQLiteException e) {
                }

            //group headers in the user's language, used as keys of the text maps:
            setNames = new ArrayList<>();
            for (int i = 0; i < setCount; ++i) {
                // Headers come from the user's language column, not the language being learned.
                setNames.add(rows.get(i).get(language));
            }

            primaryTexts = new HashMap<>();
            phoneticTexts = new HashMap<>();
            secondaryTexts = new HashMap<>();
            // The branch decides what the three maps hold. For "ja" the second script is ja2. For
            // "chs" the primary text is simplified and the second script is traditional (cht).
            // Without phonetics all three maps share one list. Otherwise phonetics come from "ph"
            // and the second map repeats the primary list.
            if (appLanguage.equals("ja")) {
                // Japanese
                for (int i = 0; i < setCount; ++i) {
                    List<String> r = new ArrayList<>();
                    r.add(rows.get(i).get(appLanguage)); // Japanese
                    List<String> r2 = new ArrayList<String>();
                    r2.add(rows.get(i).get("ph")); // Romanized
                    List<String> r3 = new ArrayList<>();
                    r3.add(rows.get(i).get("ja2"));
                    primaryTexts.put(setNames.get(i), r); // add header and its text to hashmap
                    phoneticTexts.put(setNames.get(i), r2);
                    secondaryTexts.put(setNames.get(i), r3);
                }
            } else if (appLanguage.equals("chs")) {
                // Chinese
                for (int i = 0; i < setCount; ++i) {
                    List<String> r = new ArrayList<>(); // Chinese simplified
                    r.add(rows.get(i).get("chs"));
                    List<String> r2 = new ArrayList<String>();
                    r2.add(rows.get(i).get("ph")); // Romanized
                    List<String> r3 = new ArrayList<>();
                    r3.add(rows.get(i).get("cht")); // Chinese traditional
                    primaryTexts.put(setNames.get(i), r); // add header and its text to hashmap
                    phoneticTexts.put(setNames.get(i), r2);
                    secondaryTexts.put(setNames.get(i), r3);
                }
            } else if (phoneticsSetting.equals("no")) {
                for (int i = 0; i < setCount; ++i) {
                    List<String> r = new ArrayList<>();
                    r.add(rows.get(i).get(appLanguage));
                    primaryTexts.put(setNames.get(i), r);
                    // The same list object goes into all three maps, so any lookup returns the
                    // primary text.
                    phoneticTexts.put(setNames.get(i), r); // phonetics are not being used
                    secondaryTexts.put(setNames.get(i), r);
                }
            } else {
                for (int i = 0; i < setCount; ++i) {
                    List<String> r = new ArrayList<>();
                    r.add(rows.get(i).get(appLanguage));
                    List<String> r2 = new ArrayList<String>();
                    r2.add(rows.get(i).get("ph"));
                    primaryTexts.put(setNames.get(i), r);
                    phoneticTexts.put(setNames.get(i), r2); // phonetics
                    // Sharing the primary list makes the second-script text equal the child text
                    // for this case.
                    secondaryTexts.put(setNames.get(i), r); // not used in this case
                }
            }

            //set initial sizes
            Resources r = getResources();
            DisplayMetrics m = r.getDisplayMetrics();
            int w = m.widthPixels;
            // Buttons are a square one eighth of the screen width, e.g. 1080 px gives 135 px; the
            // seek bar gets the same height.
            buttonSize = w / 8;
            setContentView(R.layout.exp_langsets2);
            goBackButton = (ImageView) findViewById(R.id.iGoBack);
            romanButton = (ImageView) findViewById(R.id.iRoman);
            volumeSeekBar =  (SeekBar) findViewById(R.id.seekBar);
            goBackButton.requestLayout();
            // The layout params are edited in place, and the new sizes take effect on the next
            // layout pass.
            goBackButton.getLayoutParams().height = buttonSize;
            goBackButton.getLayoutParams().width = buttonSize;
            romanButton.requestLayout();
            romanButton.getLayoutParams().height = buttonSize;
            romanButton.getLayoutParams().width = buttonSize;
            volumeSeekBar.requestLayout();
            volumeSeekBar.getLayoutParams().height = buttonSize;

            if (!usesPhonetics){ // set language does not use phonetics, hide the romanButton.
                romanButton.setVisibility(View.INVISIBLE);
            } else { // set language uses phonetics, use roman button to control visibility.
                // The icon is looked up by name, "mi_changelanguage_" plus the app language, e.g.
                // mi_changelanguage_ja.
                romanButton.setImageResource(getResources().getIdentifier("mi_changelanguage_" + appLanguage, "drawable", getPackageName()));
                // The background shows the toggle state: a_square_o while romanEnabled is true,
                // a_square_p otherwise.
                if (romanEnabled) {
                    romanButton.setBackgroundResource(R.drawable.a_square_o);
                } else {
                    romanButton.setBackgroundResource(R.drawable.a_square_p);
                }
            }

            // Custom Expandable List Adapter:
            listView = (ExpandableListView) findViewById(R.id.lvExp);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            // instantiate custom adapter:
            SetListAdapter adapter = new SetListAdapter(LanguageSets.this, setNames, primaryTexts, phoneticTexts, secondaryTexts);
            // set adapter:
            listView.setAdapter(adapter);

            listView.setOnGroupClickListener(new LanguageSetsGroupClickListener(this));
            listView.setOnGroupExpandListener(new LanguageSetsGroupExpandListener(this));
            listView.setOnGroupCollapseListener(new LanguageSetsGroupCollapseListener(this));
            listView.setOnChildClickListener(new LanguageSetsChildClickListener(this));
            goBackButton.setOnClickListener(new LanguageSetsBackClick(this));
            // The toggle listener receives the adapter as well as the activity.
            romanButton.setOnClickListener(new LanguageSetsToggleClick(this, adapter));
        } else {
            // With no rows the screen closes at once; onBackPressed saves nothing because noData
            // is still true.
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!noData) {
            // A fresh SoundPool is built on every resume because onPause releases the previous
            // one. Older platforms use the deprecated constructor and newer ones use the builder,
            // and both allow a single stream.
            if (Build.VERSION.SDK_INT < 21) { //for old version
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                // The load listener is registered before loadSounds so it is in place for every
                // load started there.
                soundPool.setOnLoadCompleteListener(new LanguageSetsLoadListener(this));
                loadSounds();
            } else { //for API 21 and later
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes)
                        .setMaxStreams(1).build();
                soundPool.setOnLoadCompleteListener(new LanguageSetsLoadCallback(this));
                loadSounds();
            }
            // The hardware volume keys then change the music stream, the same stream the seek bar
            // controls.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The seek bar range and position are the music stream's volume steps; if this
                // throws, the seek bar is left without a listener.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));   volumeSeekBar.setOnSeekBarChangeListener(new LanguageSetsVolumeListener(this));
            } catch (Exception ex) { }
        } else {
            // Covers resuming with no data; the screen is closed again.
            onBackPressed();
        }
    }
    
    /**
     * For each of the first setCount rows, the raw resource named in the "sf" column is looked up;
     * a name that does not resolve gives id 0, and that row's soundIds entry keeps its current
     * value. The loaded ids share indices with group positions, which playSound relies on.
     */
    public final void loadSounds() {
        int resId;
        for (int i = 0; i < setCount; i++) {
            if (rows.size() > 0) {
                resId = getResources().getIdentifier(rows.get(i).get("sf"), "raw", getPackageName());
                if (resId != 0) {
                    soundIds[i] = soundPool.load(
                            this, getResources().getIdentifier(
                            rows.get(i).get("sf"),
                            "raw", getPackageName()), 1);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a positive score is saved. DataHelper.updateHighScores merges it into the stored
        // string for this set index, starting from "0" when nothing is stored, and commit writes
        // it synchronously before the screen closes.
        if (!noData && score > 0) {
            prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
            String oldHighScore = prefs.getString(scoresKey, "0");
            String newHighScores = DataHelper.updateHighScores(oldHighScore, score, setIndex);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(scoresKey, newHighScores);
            editor.commit();
        }
        super.onBackPressed();
        // The slide animation is applied to the closing transition.
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    /**
     * Each group is one header, and its children come from the header's list in primaryTexts,
     * which holds one entry per group as built in onCreate. The maps are the same objects that the
     * activity's fields refer to.
     */
    public class SetListAdapter extends BaseExpandableListAdapter {
        public List<String> groupNames;
        public HashMap<String, List<String>> primaryTexts;
        public HashMap<String, List<String>> phoneticTexts;
        public HashMap<String, List<String>> secondaryTexts;
        public Context context;
        public final LanguageSets outer = LanguageSets.this; // for the row listeners
        
        public SetListAdapter(Context context, List<String> headers, HashMap<String, List<String>> child,
                              HashMap<String, List<String>> child2,
                              HashMap<String, List<String>> child3) {
            this.context = context;
            this.groupNames = headers;
            this.primaryTexts = child;
            this.phoneticTexts = child2; //romanized language
            this.secondaryTexts = child3;
        }
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // The child is found by the header text, not by index, so it depends on the
            // header-keyed maps built in onCreate.
            return this.primaryTexts.get(this.groupNames.get(groupPosition)).get(childPosititon);
        }
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The id is only the position, which is why hasStableIds reports false.
            return childPosition;
        }
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);
            // A view is inflated only when none is recycled; the text, size, star and listener are
            // all set again below, so a recycled row keeps nothing from its previous group.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_child2, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tSetName);
            ImageView iFavorite = (ImageView) convertView.findViewById(R.id.iFavorite);
            // Text is 36 dip in the large layout and 28 dip otherwise; the group view uses the
            // same rule.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeLayout ? 36 : 28);
            // initial display of star depends on favoriteFlags[index]:
            if (favoriteFlags.get(groupPosition).equals("0")) {
                iFavorite.setBackgroundResource(R.drawable.a_icon_favorites);
            } else if (favoriteFlags.get(groupPosition).equals("1")) {
                iFavorite.setBackgroundResource(R.drawable.a_icon_favorites_p);
            }

            // With romanEnabled true the phonetic line is left out. For "ja" and "chs" the second
            // script is shown above the primary text only when it differs from it. Example: with
            // romanEnabled false and a differing second script, the child reads second script,
            // primary text and phonetics on three lines.
            if (LanguageSets.this.usesPhonetics) {

                if (LanguageSets.this.appLanguage.equals("ja") || LanguageSets.this.appLanguage.equals("chs")) {
                    if (LanguageSets.this.romanEnabled) {
                        if (childText.equals(secondaryTexts.get(groupNames.get(groupPosition)).get(childPosition))) {
                            textView.setText(childText); // kana/kanji only, header already shows the translation
                        } else {
                            textView.setText(secondaryTexts.get(groupNames.get(groupPosition)).get(childPosition) + "\n" + childText);
                            // second script\njapanese/chinese
                        }
                    } else if (!LanguageSets.this.romanEnabled) {
                        if (childText.equals(secondaryTexts.get(groupNames.get(groupPosition)).get(childPosition))) {
                            textView.setText(childText + "\n" + phoneticTexts.get(groupNames.get(groupPosition)).get(childPosition));
                            // text and phonetics, header already shows the translation
                        } else {
                            //second script\njapanese/chinese\n phonetics
                            textView.setText(secondaryTexts.get(groupNames.get(groupPosition)).get(childPosition) + "\n" +
                                              childText + "\n" +
                                              phoneticTexts.get(groupNames.get(groupPosition)).get(childPosition));
                        }
                    }

                } else if (LanguageSets.this.romanEnabled) {
                    //neither Japanese nor Chinese: text only, header already shows the translation.
                    textView.setText(childText);
                } else if (!LanguageSets.this.romanEnabled) {
                    // not roman, display non-chinese/japanese sets with phonetics
                    textView.setText(childText + "\n" + phoneticTexts.get(groupNames.get(groupPosition)).get(childPosition));
                    //text\nphonetics
                }
            } else {
                //main only, no roman or phonetics
                textView.setText(childText);
            }
            // A new listener is attached on each bind, so it always carries the current group
            // position.
            iFavorite.setOnClickListener(new LanguageSetsToggleListener(this, groupPosition));
            return convertView;
        }
        @Override
        public int getChildrenCount(int groupPosititon) {
            // Always 1 for the maps built in onCreate.
            return this.primaryTexts.get(this.groupNames.get(groupPosititon)).size();
        }
        @Override
        public Object getGroup(int groupPosition) {
            return this.groupNames.get(groupPosition);
        }
        @Override
        public int getGroupCount() {
            return this.groupNames.size();
        }
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_parent2, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tSetName);
            ImageView iSpeaker = (ImageView) convertView.findViewById(R.id.iSpeaker);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeLayout ? 36 : 28);
            textView.setText(headerTitle);
            // The speaker icon's listener receives this adapter and the group position, which is
            // also the row index.
            iSpeaker.setOnClickListener(new LanguageSetClickListener(this, groupPosition));
            return convertView;
        }
        @Override
        public boolean hasStableIds() {
            // Ids are positions, so they are not stable across data changes.
            return false;
        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener set in onCreate to receive
            // clicks.
            return true;
        }
    }

    @Override
    public void onPause() {
        // Releasing the pool invalidates every loaded sound id. Setting it to null lets playSound
        // detect the released state, and onResume rebuilds and reloads it.
        if (!noData && soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    // leaves the screen without saving the score
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    // Outer Static Methods
    public static void updateScore(LanguageSets layoutActivity, int index) {
        layoutActivity.setFlags.set(index, "1");
        int score = 0;
        for (int i = 0; i < layoutActivity.setCount; i++) {
            score += Integer.parseInt(layoutActivity.setFlags.get(i));
        }
        layoutActivity.score = score * 10;
    }

    /**
     * Deletes the favorites record keyed by the row's text in the language being learned, the same
     * key onCreate matches against; SQLite errors are only printed.
     */
    public final void removeFavorite(int index){
        try {
            LangTableDao langTableDao = new LangTableDao(this);
            langTableDao.open();
            langTableDao.delete("favorites", setKeys.get(index));
            langTableDao.database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sound id 0 means the row had no resource to load, so a toast shows the contact_dev message.
     * A null pool, as after onPause, closes the screen without saving the score. Otherwise the
     * sound plays at full left and right volume, priority 0, no loop, normal rate.
     */
    public static void playSound(LanguageSets layoutActivity, int index) {
        if (layoutActivity.soundPool != null) {
            if (layoutActivity.soundIds[index] != 0) {
                layoutActivity.soundPool.play(layoutActivity.soundIds[index], 1, 1, 0, 0, 1);
            } else {
                Toast.makeText(layoutActivity.getApplicationContext(),
                        layoutActivity.getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
            }
        } else { // soundPool is null
            layoutActivity.superOnBackPressed();
            layoutActivity.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
        }
    }

    /**
     * Builds one favorites record from the row: English text, the text being learned, the second
     * script for "ja" and "chs", the phonetics, the user's language text and the sound file name,
     * with placeholder strings in the unused columns. primaryId is the same value held in setKeys
     * for this row.
     */
    public static void saveFavorite(LanguageSets layoutActivity, int index) {
        String eng = layoutActivity.rows.get(index).get("en");
        String primaryId = layoutActivity.rows.get(index).get(layoutActivity.appLanguage);
        String secondary = layoutActivity.rows.get(index).get(layoutActivity.language);
        try {
            LangTableDao langTableDao = new LangTableDao(layoutActivity);
            langTableDao.open();
            if (layoutActivity.appLanguage.equals("ja")) {
                langTableDao.insert("favorites", "no_id", "no", "no_extra", eng,
                        primaryId,
                        layoutActivity.rows.get(index).get("ja2"),
                        "applang3",
                        layoutActivity.rows.get(index).get("ph"),
                        secondary,
                        "no_image",
                        layoutActivity.rows.get(index).get("sf") // sound file
                );

            } else if (layoutActivity.appLanguage.equals("chs")) {
                langTableDao.insert("favorites", "no_id", "no", "no_extra", eng,
                        primaryId,
                        layoutActivity.rows.get(index).get("cht"), // traditional in Chinese
                        "no_applang3",
                        layoutActivity.rows.get(index).get("ph"),
                        secondary,
                        "no_image",
                        layoutActivity.rows.get(index).get("sf") // sound file
                );
            } else {
                // When phoneticsSetting is neither "no" nor "yes", nothing is inserted for
                // languages other than ja and chs.
                if (layoutActivity.phoneticsSetting.equals("no")) {
                    langTableDao.insert("favorites", "no_id", "no", "no_extra", eng,
                            primaryId,
                            "no_appLang2", //not used in non-Japanese or non-Chinese languages
                            "no_applang3",
                            "no_romlang", // roman/phonetics
                            secondary, // user's language
                            "no_image",
                            layoutActivity.rows.get(index).get("sf") // sound file
                    );
                } else if (layoutActivity.phoneticsSetting.equals("yes")) {
                    langTableDao.insert("favorites", "no_id", "no", "no_extra", eng,
                            primaryId,
                            "no_appLang2", //not used in non-Japanese or non-Chinese languages
                            "no_applang3",
                            layoutActivity.rows.get(index).get("ph"),
                            secondary, // user's language
                            "no_image",
                            layoutActivity.rows.get(index).get("sf") // sound file
                    );
                }
            }
            // Closing is reached only when open and insert did not throw.
            langTableDao.database.close();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    //Static accessors used by the listener classes

    public static void markChanged(LanguageSets layoutActivity) {
        layoutActivity.changeCount++;
        layoutActivity.favoritesChanged = true;
    }
    public static boolean hasFavoritesChanged(LanguageSets layoutActivity) {
        return layoutActivity.favoritesChanged;
    }
    /**
     * Returns the activity's own list, so changes made by a caller appear in the star the next
     * time a child row is bound.
     */
    public static ArrayList getFavoriteFlags(LanguageSets layoutActivity) {
        return layoutActivity.favoriteFlags;
    }
    /**
     * Changes only the in-memory value and returns it; the stored preference is keyed by romanKey,
     * which getRomanKey exposes.
     */
    public static boolean setRomanEnabled(LanguageSets layoutActivity, boolean enabled){
        layoutActivity.romanEnabled = enabled;
        return enabled;
    }
    public static boolean isRomanEnabled(LanguageSets layoutActivity) {
        return layoutActivity.romanEnabled;
    }
    public static boolean usesPhonetics(LanguageSets layoutActivity) {
        return layoutActivity.usesPhonetics;
    }
    public static int getChangeCount(LanguageSets layoutActivity) {
        return layoutActivity.changeCount;
    }
    public static String getAppLanguage(LanguageSets layoutActivity) {
        return layoutActivity.appLanguage;
    }
    public static ImageView getRomanButton(LanguageSets layoutActivity) {
        return layoutActivity.romanButton;
    }
    public static String getRomanKey(LanguageSets layoutActivity) {
        return layoutActivity.romanKey;
    }
    public static AudioManager getAudioManager(LanguageSets layoutActivity) {
        return layoutActivity.audioManager;
    }
    public static boolean isLargeLayout(LanguageSets layoutActivity) {
        return layoutActivity.largeLayout;
    }
    public static void removeFavoriteAt(LanguageSets layoutActivity, int index) {
        // Gives the listener classes access to the instance method removeFavorite.
        layoutActivity.removeFavorite(index);

    }
}
