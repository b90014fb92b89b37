/*
 * Shows an alphabet grid for the language the app teaches and opens a detail dialog for a letter
 * when its grid cell is tapped. onCreate reads preferences and builds `items`, one string map per
 * cell, from resource arrays or, for Japanese Kanji, from an XML resource. It then derives pixel
 * sizes from the screen, picks a layout, wires the grid adapter and a per-language click listener,
 * and shows an intro dialog. onResume creates the SoundPool and wires the volume bar, and onPause
 * releases the pool and dismisses open dialogs, so sound loading and playback work only between
 * those two calls. Listener classes call the public static show* methods and accessors, which
 * share state with the activity through its public fields.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.listeners.ToneInfoClickListener;
import app.listeners.AlphabetItemClickListener;
import app.listeners.AlphabetItemSelectListener;
import app.listeners.XMenuAlphabetItemClickListener;
import app.listeners.XMenuAlphabetItemSelectListener;
import app.listeners.XMenuAlphabetThaiItemClick;
import app.listeners.XMenuAlphabetVietnameseItemClick;
import app.listeners.XMenuAlphabetItemSelect;
import app.listeners.XMenuAlphabetRetryClick;
import app.listeners.XMenuAlphabetDismissClickListener;
import app.listeners.XMenuAlphabetRefreshClick;
import app.listeners.XMenuAlphabetLevelListener;
import app.listeners.XMenuAlphabetDismissListener;
import app.listeners.XMenuAlphabetEnglishDismissClick;
import app.listeners.XMenuAlphabetPlayClickListener;
import app.listeners.XMenuAlphabetExamplePlayClickListener;
import app.listeners.XMenuAlphabetFarsiDismissClick;
import app.listeners.XMenuAlphabetBackClickListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.XMenuAlphabetClickListener;
import app.listeners.XMenuAlphabetKoreanSpeakClick;
import app.listeners.XMenuAlphabetDismissClick;
import app.listeners.XMenuAlphabetStartClick;
import app.listeners.XMenuAlphabetCloseClick;
import app.listeners.XMenuAlphabetDismisser;
import app.listeners.BuyOkClickListener;
import app.listeners.XMenuAlphabetQuizLauncher;
import app.listeners.DismissAlphabetMenuListener;
import app.listeners.DismissAlphabetHelpListener;
import app.listeners.AlphabetMenuSoundLoadListener;
import app.listeners.XMenuAlphabetSoundLoadedListener;
import app.listeners.XMenuAlphabetVolumeListener;
import app.listeners.ThaiTonesDialogListener;
import app.listeners.OpenQuizAlphabetListener;
import app.listeners.AlphabetAdapter;

import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity whose public fields are read and written by the listener classes, both directly and
 * through the static accessors at the end of the class; appLanguage, kanaType and largeLayout are
 * fixed in onCreate and steer every later method.
 */
public class XMenuAlphabet extends Activity {

    // Dialogs
    public AlertDialog dialog, introDialog, buyDialog;
    // Prefs
    public SharedPreferences prefs;
    /**
     * appLanguage is the language being taught and picks every data, layout and listener branch;
     * language comes from the sp_keylang preference and picks Kanji translations and buy-dialog
     * strings; kanaType picks the Japanese script; premium holds the resource value or, when that
     * is "no", the stored preference.
     */
    public String language, kanaType, appLanguage, premium;
    // Layout
    public boolean largeLayout;
    /**
     * Pixel sizes computed once in onCreate from the screen's width or height; the show* methods
     * read them to size dialog views, so changing a ratio here resizes every dialog that uses it.
     */
    public int largeTextBoxWidth, textBoxWidth, speakSize, backButtonSize, iconSize, speakIconSize,
            gridIconSize, buttonWidth, pictureHeight, pictureSize, layoutWidth;
    // Arrays
    public String[] letters, phonetics, phonetics2, words, wordPhonetics, images, wordPics, audioNames,
            exampleAudioNames;
    /**
     * One map per grid cell, in grid order, so a grid position indexes straight into this list.
     * The keys depend on the branch that filled it (for example "alphabet", "word", "image" and
     * "audio" for English, "kana", "roomaji" and "audio" for kana, or the raw XML attribute names
     * for Kanji), and the show* method for that language reads exactly those keys.
     */
    public ArrayList<HashMap<String, String>> items;
    // Sound
    public int soundId, alphabetSoundId, exampleSoundId;
    /**
     * playSound plays only while this is true; each show* method that loads a new sample into
     * soundId sets it to false first. soundId stays 0 until a load succeeds, and alphabetSoundId
     * and exampleSoundId are set only by showFarsi.
     */
    public boolean autoPlay;
    /**
     * Null before the first onResume and after each onPause; the show* methods check for null
     * before loading, except showFarsi.
     */
    public SoundPool soundPool;
    /**
     * Assigned in onResume inside a try block, so it stays null if the system service lookup fails
     * there.
     */
    public AudioManager audioManager = null;
    // Volume
    public SeekBar volumeBar = null;

    /**
     * Order matters: the data arrays and sizes must exist before the layout, the adapter and the
     * intro dialog are built, and setContentView must come before any findViewById call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The resulting code, such as "en", "fa", "ja", "ko", "th" or "vi", selects the data
        // arrays, the layout, the grid listener and the help picture below; any other value falls
        // back to English.
        appLanguage = ResourceHelper.getText(this, 1, 1024, 1024, R.string.app_language);

        //**********************
        // shared preferences
        //**********************
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // Defaults to "en" when the preference has never been written.
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        // Defaults to "Hiragana", which also selects the Hiragana branch and its layout when
        // Japanese is taught.
        kanaType = prefs.getString(getString(R.string.key_ct), "Hiragana");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        // The build's own premium flag is read first; the stored preference is consulted only when
        // this resource says "no".
        premium = getString(R.string.is_premium);

        // Exact match on "no": any other resource value, for example "yes", is kept as is and the
        // preference is never read.
        if (premium.equals("no")) {
            premium = prefs.getString(getString(R.string.i_premium), "no");
        }

        //**********************
        // populate arrays
        //**********************
        int i;
        Resources res = getResources();
        // Starts empty; the Kanji branch replaces this list wholesale with parsed XML maps, while
        // every other branch appends one map per letter.
        items = new ArrayList<>();

        // English
        if (appLanguage.equals("en")) {
            // English arrays are parallel: index i of letters, words, images and audioNames all
            // describe the same letter.
            res = getResources();
            letters = ResourceHelper.getArray(this, getResources(),
                    "alphabet", "array", res);
            res = getResources();
            words = ResourceHelper.getArray(this, getResources(),
                    "alphabet_w", "array", res);
            res = getResources();
            images = ResourceHelper.getArray(this, getResources(),
                    "alphabet_p", "array", res);
            res = getResources();
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "alphabet_s", "array", res);

            // The loop runs to letters.length, so each parallel array must hold at least that many
            // entries or indexing throws ArrayIndexOutOfBoundsException.
            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("word", words[i]);
                item.put("image", images[i]);
                item.put("audio", audioNames[i]);
                items.add(item);
            }

        } else if (appLanguage.equals("fa")) {
            // Farsi
            letters = ResourceHelper.getArray(this, getResources(),
                    "alphabets", "array", res);
            // Farsi keeps its arrays as fields because showFarsi reads them by grid position
            // instead of going through items; the audio arrays are never copied into the maps.
            phonetics = ResourceHelper.getArray(this, getResources(),
                    "alphabet_ph", "array", res);
            phonetics2 = ResourceHelper.getArray(this, getResources(),
                    "alphabet_ph2", "array", res);
            words = ResourceHelper.getArray(this, getResources(),
                    "alphabet_ex", "array", res);
            wordPhonetics = ResourceHelper.getArray(this, getResources(),
                    "alphabet_ex2", "array", res);
            images = ResourceHelper.getArray(this, getResources(),
                    "alphabet_pic", "array", res);
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "alphabet_raw", "array", res);
            exampleAudioNames = ResourceHelper.getArray(this, getResources(),
                    "alphabet_exraw", "array", res);

            // The maps are built in array order, so position i in items and index i in the Farsi
            // arrays refer to the same letter.
            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("phonetic", phonetics[i]);
                item.put("phonetic2", phonetics2[i]);
                // Joins the example word and its phonetic spelling with a newline, so the grid
                // cell shows them on two lines.
                item.put("example", words[i] + "\n" + wordPhonetics[i]);
                item.put("pic", images[i]);
                items.add(item);
            }

        } else if (appLanguage.equals("ja")) {
            // Japanese
            // Hiragana
            if (kanaType.equals("Hiragana")) {
                res = getResources();
                // Hiragana and Katakana each use their own romanisation and script arrays, and
                // both read audio from kana_raw at the same index.
                String[] roomaji = ResourceHelper.getArray(this, getResources(),
                        "roomaji", "array", res);
                res = getResources();
                String[] kana = ResourceHelper.getArray(this, getResources(),
                        "hiragana", "array", res);
                res = getResources();
                String[] kanaAudio = ResourceHelper.getArray(this, getResources(),
                        "kana_raw", "array", res);

                // Loop length comes from roomaji, so the kana and kanaAudio arrays must be at
                // least as long.
                for (i = 0; i < roomaji.length; i++) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("roomaji", roomaji[i]);
                    item.put("kana", kana[i]);
                    item.put("audio", kanaAudio[i]);
                    items.add(item);
                }

            } else if (kanaType.equals("Katakana")) {
                // Katakana
                res = getResources();
                String[] roomaji = ResourceHelper.getArray(this, getResources(),
                        "roomaji_k", "array", res);
                res = getResources();
                String[] kana = ResourceHelper.getArray(this, getResources(),
                        "katakana", "array", res);
                res = getResources();
                // Same kana_raw audio array as the Hiragana branch; position i plays the same
                // sound in either script.
                String[] kanaAudio = ResourceHelper.getArray(this, getResources(),
                        "kana_raw", "array", res);

                for (i = 0; i < roomaji.length; i++) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("roomaji", roomaji[i]);
                    item.put("kana", kana[i]);
                    item.put("audio", kanaAudio[i]);
                    items.add(item);
                }

            } else if (kanaType.equals("Kanji")) {
                // Kanji

                // meanings and example sentences
                // check for translations
                String s;

                // The learner's language picks which Kanji XML holds the translation attributes;
                // showKanji later reads the attribute named by language and the one named "x" plus
                // language. If kanaType matches none of the three script names, items stays empty
                // and the grid shows no cells.
                if (language.equals("es") || language.equals("fr") || language.equals("ru")) {

                    s = "kanji_search2";
                    // Each <item> element becomes one map of its attributes, so attribute names
                    // such as "kj", "rd" and "sc" turn into the keys showKanji reads.
                    items = parseXmlItems(s, "item");

                } else if (language.equals("pt") || language.equals("it") || language.equals("de")) {

                    s = "kanji_search3";
                    items = parseXmlItems(s, "item");

                } else if (language.equals("th") || language.equals("vi") || language.equals("in")) {

                    s = "kanji_search4";
                    items = parseXmlItems(s, "item");

                } else if (language.equals("pl")) {

                    s = "kanji_search5";
                    items = parseXmlItems(s, "item");

                } else if (language.equals("ko") || language.equals("chs") || language.equals("cht")) {

                    s = "kanji_search1";
                    items = parseXmlItems(s, "item");

                } else {
                    // Any language not listed above uses kanji_search1.
                    s = "kanji_search1";
                    items = parseXmlItems(s, "item");
                    // Forced to "en" so showKanji looks up the "en" and "xen" attributes; for
                    // example a stored "nl" reads English text instead of missing keys.
                    language = "en";
                }
            }

        } else if (appLanguage.equals("ko")) {
            // Korean
            letters = ResourceHelper.getArray(this, getResources(),
                    "a_hangul", "array", res);
            // Korean parallel arrays; "alphabet2" holds the letter's phonetic form and "word"
            // holds the phonetic spelling of the example word.
            phonetics = ResourceHelper.getArray(this, getResources(),
                    "a_phonetics", "array", res);
            words = ResourceHelper.getArray(this, getResources(),
                    "a_koreanwords", "array", res);
            wordPhonetics = ResourceHelper.getArray(this, getResources(),
                    "a_phoneticwords", "array", res);
            wordPics = ResourceHelper.getArray(this, getResources(),
                    "a_wordpics", "array", res);
            // a_english entries are stored under "image" and later used as drawable names for the
            // letter picture in showKorean.
            images = ResourceHelper.getArray(this, getResources(),
                    "a_english", "array", res);
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "a_soundfiles", "array", res);

            // Loop bound is letters.length, so every Korean array used inside must be at least as
            // long.
            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("alphabet2", phonetics[i]);
                item.put("wordpic", wordPics[i]);
                item.put("word", wordPhonetics[i]);
                item.put("image", images[i]);
                item.put("audio", audioNames[i]);
                items.add(item);
            }

        } else if (appLanguage.equals("th")) {
            // Thai
            res = getResources();
            // Thai arrays share an index; showThai reads "thai", "phonetic", "example" and "audio"
            // from these maps.
            letters = ResourceHelper.getArray(this, getResources(),
                    "thai", "array", res);
            res = getResources();
            phonetics = ResourceHelper.getArray(this, getResources(),
                    "phonetics", "array", res);
            res = getResources();
            words = ResourceHelper.getArray(this, getResources(),
                    "sound_ex", "array", res);
            res = getResources();
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "raws_examples", "array", res);

            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                // Stored under "example" are the sound_ex entries; showThai shows them only for
                // positions below 44.
                item.put("phonetic", phonetics[i]);
                item.put("thai", letters[i]);
                item.put("example", words[i]);
                item.put("audio", audioNames[i]);
                items.add(item);
            }

        } else if (appLanguage.equals("vi")) {

            // Vietnamese; no alphabet images
            res = getResources();
            // Vietnamese has no images; each map holds the letter, an example word, its English
            // gloss and an audio name.
            letters = ResourceHelper.getArray(this, getResources(),
                    "vietnamese", "array", res);
            res = getResources();
            words = ResourceHelper.getArray(this, getResources(),
                    "viet_examples", "array", res);
            res = getResources();
            // english_examples entries are stored under the "phonetic" key, which showVietnamese
            // prints under the word.
            phonetics = ResourceHelper.getArray(this, getResources(),
                    "english_examples", "array", res);
            res = getResources();
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "raws_examples", "array", res);

            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("phonetic", phonetics[i]);
                item.put("word", words[i]);
                item.put("audio", audioNames[i]);
                items.add(item);
            }

        } else {

            // default to English for unsupported appLanguage
            res = getResources();
            // Same arrays and keys as the English branch, so unknown codes behave like "en" for
            // data.
            letters = ResourceHelper.getArray(this, getResources(),
                    "alphabet", "array", res);
            res = getResources();
            words = ResourceHelper.getArray(this, getResources(),
                    "alphabet_w", "array", res);
            res = getResources();
            images = ResourceHelper.getArray(this, getResources(),
                    "alphabet_p", "array", res);
            res = getResources();
            audioNames = ResourceHelper.getArray(this, getResources(),
                    "alphabet_s", "array", res);

            for (i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("word", words[i]);
                item.put("image", images[i]);
                item.put("audio", audioNames[i]);
                items.add(item);
            }
        }

        //**********************
        // set drawable sizes
        //**********************
        int screenHeight, screenWidth;
        // Sizes are raw pixels from the current display metrics, so they follow the orientation at
        // creation time.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Multiplying before dividing keeps integer precision. For a 1080 px wide screen:
        // buttonWidth 486, textBoxWidth 432, largeTextBoxWidth 324, speakSize 270, iconSize 216,
        // backButtonSize 135 and speakIconSize 180.
        buttonWidth = screenWidth * 45 / 100; // quiz
        textBoxWidth = screenWidth * 4 / 10;
        largeTextBoxWidth = screenWidth * 3 / 10;
        speakSize = screenWidth / 4;
        iconSize = screenWidth / 5;
        backButtonSize = screenWidth / 8;
        speakIconSize = screenWidth / 6;

        // For a 1920 px tall screen: pictureHeight 576, layoutWidth 480 and pictureSize 384.
        pictureHeight = screenHeight * 3 / 10;
        layoutWidth = screenHeight / 4;
        pictureSize = screenHeight / 5;
        // The large layout gets the smaller icon: with a 1080 px width that is 216 instead of 270.
        gridIconSize = largeLayout ? iconSize : speakSize;

        //**********************
        // set layout
        //**********************
        if (appLanguage.equals("fa")) {
            // Each layout chosen here must contain iGoBack, seekBar and gridView, plus bQuiz or
            // bTones where the blocks below look them up, or the casts and getLayoutParams calls
            // throw.
            setContentView(R.layout.z_alp_grid_fa);
        } else if (appLanguage.equals("ja")) {
            // Kanji cells hold longer entries, so they get their own grid layout; Hiragana and
            // Katakana share one.
            if (kanaType.equals("Kanji")) {
                setContentView(R.layout.z_alp_grid_k_ja);
            } else {
                setContentView(R.layout.z_alp_grid_ja);
            }
        } else if (appLanguage.equals("ko")) {
            setContentView(R.layout.z_alp_menu_ko);
        } else if (appLanguage.equals("th")) {
            setContentView(R.layout.z_alp_grid_th);
        } else if (appLanguage.equals("vi")) {
            setContentView(R.layout.z_alp_grid_vi);
        } else {
            setContentView(R.layout.z_alp_menu_en);
        }

        // volumeBar is kept in a field because onResume sets its range and listener.
        ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
        volumeBar = (SeekBar) findViewById(R.id.seekBar);

        // sizes
        iGoBack.requestLayout();
        // requestLayout is called before the params change, and the new size is applied in the
        // pending layout pass.
        iGoBack.getLayoutParams().height = backButtonSize;
        iGoBack.getLayoutParams().width = backButtonSize;

        volumeBar.requestLayout();
        volumeBar.getLayoutParams().height = backButtonSize;

        // Back arrow handled by XMenuAlphabetBackClickListener with this activity as context.
        iGoBack.setOnClickListener(new XMenuAlphabetBackClickListener(this));

        //**********************
        // setup quiz button
        //**********************
        // views
        if (appLanguage.equals("ja") || appLanguage.equals("ko")) {
            // Only the Japanese and Korean layouts are searched for bQuiz here; Thai and
            // Vietnamese set up their own buttons below.
            Button bQuiz = (Button) findViewById(R.id.bQuiz);
            // sizes
            bQuiz.requestLayout();
            bQuiz.getLayoutParams().width = buttonWidth;

            bQuiz.setText("QUIZ \u2023");
            bQuiz.setOnClickListener(new XMenuAlphabetQuizLauncher(this));
        }

        //**********************
        // setup Thai buttons
        //**********************
        if (appLanguage.equals("th")) {
            // views
            Button bTones = (Button) findViewById(R.id.bTones);
            // Thai shows two buttons of equal width: tones opens a dialog through
            // ThaiTonesDialogListener, quiz goes through OpenQuizAlphabetListener.
            Button bQuiz = (Button) findViewById(R.id.bQuiz);

            // sizes
            bTones.requestLayout();
            bTones.getLayoutParams().width = buttonWidth;

            bQuiz.requestLayout();
            bQuiz.getLayoutParams().width = buttonWidth;

            bTones.setText("TONES \u2023");
            bQuiz.setText("QUIZ \u2023");

            bTones.setOnClickListener(new ThaiTonesDialogListener(this));
            bQuiz.setOnClickListener(new OpenQuizAlphabetListener(this));
        }

        //**********************
        // setup Vietnamese button
        //**********************
        if (appLanguage.equals("vi")) {
            // views
            Button bQuiz = (Button) findViewById(R.id.bQuiz);

            // sizes
            bQuiz.requestLayout();
            // The Vietnamese layout reuses the bQuiz id for a tones button.
            bQuiz.getLayoutParams().width = buttonWidth;
            // Labelled TONES and wired to ToneInfoClickListener, not a quiz launcher.
            bQuiz.setText("TONES \u2023");

            bQuiz.setOnClickListener(new ToneInfoClickListener(this));
        }

        //**********************
        // populate the grid
        //**********************
        // views
        GridView gridView = (GridView) findViewById(R.id.gridView);

        // The adapter receives the same items list that the show* methods index by position, so
        // cell n and items.get(n) always match. The item click listener below is picked by
        // appLanguage in the same order as the layouts; unknown codes get XMenuAlphabetItemSelect,
        // a different class from the one "en" gets.
        gridView.setAdapter(new AlphabetAdapter(this, items, largeLayout, appLanguage, kanaType));

        // listen for clicks on the icon itself
        gridView.setOnItemClickListener(appLanguage.equals("en") ? new AlphabetItemClickListener(this)
                : appLanguage.equals("fa") ? new AlphabetItemSelectListener(this)
                : appLanguage.equals("ja") ? new XMenuAlphabetItemClickListener(this)
                : appLanguage.equals("ko") ? new XMenuAlphabetItemSelectListener(this)
                : appLanguage.equals("th") ? new XMenuAlphabetThaiItemClick(this)
                : appLanguage.equals("vi") ? new XMenuAlphabetVietnameseItemClick(this)
                // default to English
                : new XMenuAlphabetItemSelect(this));

        //**********************
        // show help screen
        //**********************
        // views
        View view = getLayoutInflater().inflate(R.layout.d_1button, null);
        // The help picture is chosen by appLanguage: Katakana has its own image, Hiragana and
        // Kanji share a_inst_alpj, and Vietnamese and unknown codes fall back to the English
        // image.
        ImageView iPic = (ImageView) view.findViewById(R.id.iPic);
        ImageView iButton = (ImageView) view.findViewById(R.id.iButton);

        // set the instruction picture depending on appLanguage
        iPic.setBackgroundResource(appLanguage.equals("en")
                ? getResources().getIdentifier("a_inst_alpe", "drawable", getPackageName())
                : appLanguage.equals("fa")
                ? getResources().getIdentifier("a_inst_alpf", "drawable", getPackageName())
                : appLanguage.equals("ja") ? kanaType.equals("Katakana")
                ? getResources().getIdentifier("a_inst_alp_ja_kk", "drawable", getPackageName())
                : getResources().getIdentifier("a_inst_alpj", "drawable", getPackageName())
                : appLanguage.equals("ko")
                ? getResources().getIdentifier("a_inst_alp_ko", "drawable", getPackageName())
                : appLanguage.equals("th")
                ? getResources().getIdentifier("a_inst_alpt", "drawable", getPackageName())
                : getResources().getIdentifier("a_inst_alpe", "drawable", getPackageName())); // default

        // sizes
        iButton.requestLayout();
        // The dismiss button uses gridIconSize, so it shrinks in the large layout like the grid
        // icons.
        iButton.getLayoutParams().height = gridIconSize;
        iButton.getLayoutParams().width = gridIconSize;

        // Not cancelable, so back presses and outside taps leave it open; iButton's
        // DismissAlphabetHelpListener is the control wired to it.
        introDialog = ResourceHelper.createDialog(this);
        introDialog.setCancelable(false);
        introDialog.setView(view);
        introDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only the intro and buy dialogs and the Kanji dialog get this window animation; the
        // per-letter dialogs do not.
        introDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // The listener is attached after show(), like every dialog in this class.
        introDialog.show(); // show dialog

        iButton.setOnClickListener(new DismissAlphabetHelpListener(this));

    }

    /**
     * A new SoundPool is built on every resume because onPause releases and nulls the previous
     * one.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Below API 21 the deprecated constructor is used with one stream on the music channel;
        // from 21 on the pool is built from audio attributes through ResourceHelper.
        if (Build.VERSION.SDK_INT < 21) {
            // Pre-Lollipop
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            // The two API branches register different load listener classes, both bound to this
            // activity.
            soundPool.setOnLoadCompleteListener(new AlphabetMenuSoundLoadListener(this));

        } else {
            // Lollipop
            soundPool = ResourceHelper.createSoundPool(ResourceHelper.createAttributes(1, 1), 1);
            // Both branches allow one stream, so a new play stops the previous one.
            soundPool.setOnLoadCompleteListener(new XMenuAlphabetSoundLoadedListener(this));
        }

        // Hardware volume keys then adjust the music stream, the same stream the seek bar reads
        // and the pool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // get audioManager for the seekbar
        try {
            // Any exception in this block leaves the seek bar without a listener; audioManager
            // keeps whatever value it had reached.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The seek bar's range becomes the device's stream maximum, so progress maps one to
            // one onto volume steps.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new XMenuAlphabetVolumeListener(this));
        } catch (Exception e) {
            // the volume bar is left unset
        }
    }

    // reads every attribute of each matching tag of an xml resource into a map
    public final ArrayList<HashMap<String, String>> parseXmlItems(String file, String tag) {
        // getIdentifier returns 0 for a missing XML name, and getXml then throws
        // Resources.NotFoundException before the try block is entered.
        XmlResourceParser xmlResourceParser = getResources().getXml(getResources()
                .getIdentifier(file, "xml", getPackageName()));
        // Result list in document order; empty if the file has no matching tag.
        ArrayList<HashMap<String, String>> levelClassesAL = new ArrayList<>();

        // Pull parsing: the loop inspects each event and advances with next() until END_DOCUMENT.
        try {
            // test for each event type until the end of document
            int eventType = xmlResourceParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                // if event type is START_TAG
                if (eventType == XmlPullParser.START_TAG) {
                    // Only the tag's attributes are copied; text content and child elements are
                    // ignored. For example <item kj="a" rd="b"/> yields the map {kj=a, rd=b}.
                    if (xmlResourceParser.getName().equals(tag)) {
                        HashMap<String, String> map = new HashMap<>();
                        // then get all the attributes
                        for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                            // A repeated attribute name in one element would overwrite the earlier
                            // value in the map.
                            map.put(xmlResourceParser.getAttributeName(i),
                                    xmlResourceParser.getAttributeValue(i));
                        }
                        levelClassesAL.add(map);

                    }
                }
                // Advancing at the end of the loop body ensures the first event, already read by
                // getEventType, is also checked.
                eventType = xmlResourceParser.next();
            }

        } catch (XmlPullParserException | IOException e) {
            // return what was read so far
        } finally {
            // ensure the XmlResourceParser gets closed
            xmlResourceParser.close();
        }

        // On a parse or IO error the maps read so far are returned; the finally block has already
        // closed the parser.
        return levelClassesAL;
    }

    // methods called from the listener classes are public and static
    public static void playSound(XMenuAlphabet alphabetMenu) {
        // play the sound
        if (alphabetMenu.soundPool != null && alphabetMenu.autoPlay && alphabetMenu.soundId != 0) {
            // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
            // (normal speed). Playback needs a live pool, autoPlay set and a non-zero soundId.
            alphabetMenu.soundPool.play(alphabetMenu.soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Instance method for kana cells; the static displayKana wrapper forwards here. It loads the
     * letter's audio into soundId without playing it, then shows a dialog with the kana and its
     * romanisation.
     */
    public final void showKana(int position) {
        // these positions open no dialog
        if (position != 48 && position != 49 && position != 43
                && position != 44 && position != 108) {

            // disable autoPlay
            autoPlay = false;

            // load the sound for this letter without playing it
            String s = items.get(position).get("audio");
            // set soundId if sound exists
            if (getResources().getIdentifier(s, "raw", getPackageName()) != 0) {
                // getIdentifier returns 0 for a missing raw name, and then soundId keeps its
                // previous value. load returns the sample id at once while decoding goes on in the
                // background.
                if (soundPool != null) {
                    soundId = soundPool.load(this, getResources()
                            .getIdentifier(s, "raw", getPackageName()), 1);
                }
            }

            // views
            View view = getLayoutInflater().inflate(R.layout.z_d_alp_ja, null);
            ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
            TextView tDialog1 = (TextView) view.findViewById(R.id.tDialog1);
            TextView tDialog2 = (TextView) view.findViewById(R.id.tDialog2);
            ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

            // sizes
            iSpeak.requestLayout();
            iSpeak.getLayoutParams().height = speakSize;
            iSpeak.getLayoutParams().width = speakSize;

            // The kana text is set directly; the romanisation is set by the helper, which also
            // creates the dialog.
            tDialog1.setText(items.get(position).get("kana"));

            // Stored in the dialog field so onPause can dismiss it.
            dialog = ResourceHelper.setTextAndCreateDialog(tDialog2, items.get(position)
                    .get("roomaji"), this);

            // Cancelable, so back and outside taps close it as well as iExit.
            dialog.setCancelable(true);
            dialog.setView(view);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // show() comes before the click listeners, the same order every dialog in this class
            // uses.
            dialog.show(); // show dialog
            // set onClickListeners after showing the dialog

            iSpeak.setOnClickListener(new XMenuAlphabetRetryClick(this));
            iExit.setOnClickListener(new XMenuAlphabetDismissClickListener(this));
        }
    }

    /**
     * Kanji cells read the XML attribute maps; every parsed item must carry an "sc" attribute,
     * since a missing one makes get return null and the equals call throw.
     */
    public static void showKanji(XMenuAlphabet alphabetMenu, int position) {
        // entries whose "sc" is "0" open no dialog
        if (!alphabetMenu.items.get(position).get("sc").equals("0")) {

            // views
            View view = alphabetMenu.getLayoutInflater()
                    .inflate(R.layout.z_d_kanji_ja, null);
            // The exit control here has the id bExit, unlike the iExit id in the other letter
            // dialogs.
            ImageView iExit = (ImageView) view.findViewById(R.id.bExit);

            TextView textView1 = (TextView) view.findViewById(R.id.textView1);
            TextView textView2 = (TextView) view.findViewById(R.id.textView2);
            TextView textView3 = (TextView) view.findViewById(R.id.textView3);
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);

            if (!alphabetMenu.largeLayout) {
                // Only the reading, meaning and example sizes change with largeLayout; the kanji
                // stays at 60 dip in both.
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            } else {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            }

            // set texts
            textView1.setText(alphabetMenu.items.get(position).get("kj"));
            // "kj" holds the character and "rd" its reading; the trailing newline adds a blank
            // line below the reading.
            textView2.setText(alphabetMenu.items.get(position).get("rd") + "\n");
            // The attribute named by language holds the meaning; for language "fr" this reads the
            // "fr" key.
            textView3.setText(alphabetMenu.items.get(position).get(alphabetMenu.language));

            String language = "x" + alphabetMenu.language;
            // The example comes from the attribute with an "x" prefix, for example "xfr" or, after
            // the fallback, "xen".
            textView4.setText(alphabetMenu.items.get(position).get(language));

            // A local dialog, not stored in the dialog field; its exit listener gets the reference
            // directly.
            AlertDialog kanjiDialog = new AlertDialog.Builder(alphabetMenu).create();

            kanjiDialog.setCancelable(true);
            kanjiDialog.setView(view);
            kanjiDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            kanjiDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

            // Only items whose "sc" is not "0" reach this point.
            kanjiDialog.show(); // show dialog
            // set onClickListeners after showing the dialog

            iExit.setOnClickListener(new DialogDismissClickListener(alphabetMenu, kanjiDialog));
        }
    }

    /**
     * Thai dialog: loads the letter's audio into soundId, then shows the letter, its phonetic form
     * and, for earlier positions, an example.
     */
    public static void showThai(XMenuAlphabet alphabetMenu, int position) {

        // disable autoPlay
        alphabetMenu.autoPlay = false;

        // load the sound for this letter without playing it
        String s = alphabetMenu.items.get(position).get("audio");
        // set soundId if sound exists
        if (alphabetMenu.getResources().getIdentifier(s, "raw", alphabetMenu.getPackageName()) != 0) {
            if (alphabetMenu.soundPool != null) {
                // A missing raw resource or a null pool leaves soundId at the earlier letter's
                // sample.
                alphabetMenu.soundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(s, "raw", alphabetMenu.getPackageName()), 1);
            }
        }

        // views
        View view = alphabetMenu.getLayoutInflater().inflate(R.layout.z_d_alp_th, null);

        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        TextView tDialog1 = (TextView) view.findViewById(R.id.tDialog1);
        TextView tDialog2 = (TextView) view.findViewById(R.id.tDialog2);
        TextView tDialog3 = (TextView) view.findViewById(R.id.tDialog3);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

        // sizes
        iSpeak.requestLayout();
        // The speak icon is speakSize in both layouts; Thai text sizes come from the layout file.
        iSpeak.getLayoutParams().height = alphabetMenu.speakSize;
        iSpeak.getLayoutParams().width = alphabetMenu.speakSize;

        // no letter size to set

        // set texts
        tDialog1.setText(alphabetMenu.items.get(position).get("thai"));
        // "thai" holds the letter and "phonetic" its romanised form.
        tDialog2.setText(alphabetMenu.items.get(position).get("phonetic"));

        // no examples for the later letters
        if (position < 44) {
            // Example shown for positions 0 to 43, so position 43 shows one and position 44 does
            // not.
            tDialog3.setText(alphabetMenu.items.get(position).get("example"));
        } else {
            // INVISIBLE, not GONE, so the dialog keeps the same height with or without an example.
            tDialog3.setVisibility(View.INVISIBLE);
        }

        // Stored in the dialog field so onPause can dismiss it.
        alphabetMenu.dialog = ResourceHelper.createDialog(alphabetMenu);

        alphabetMenu.dialog.setCancelable(true);
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetStartClick(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetCloseClick(alphabetMenu));
    }

    /**
     * Vietnamese dialog: same load-then-show order as the Thai one, with the word and its English
     * gloss stacked under the letter.
     */
    public static void showVietnamese(XMenuAlphabet alphabetMenu, int position) {
        // disable autoPlay
        alphabetMenu.autoPlay = false;

        // load the sound for this letter without playing it
        String s = alphabetMenu.items.get(position).get("audio");
        // set soundId if sound exists
        if (alphabetMenu.getResources().getIdentifier(s, "raw", alphabetMenu.getPackageName()) != 0) {
            if (alphabetMenu.soundPool != null) {
                // Loads only when the raw name resolves and the pool exists; otherwise soundId is
                // left unchanged.
                alphabetMenu.soundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(s, "raw", alphabetMenu.getPackageName()), 1);
            }
        }

        // views
        View view = alphabetMenu.getLayoutInflater()
                .inflate(R.layout.z_d_alp_vi, null);
        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        TextView tDialog1 = (TextView) view.findViewById(R.id.tDialog1);
        TextView tDialog2 = (TextView) view.findViewById(R.id.tDialog2);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

        // sizes
        iSpeak.requestLayout();
        iSpeak.getLayoutParams().height = alphabetMenu.speakSize;
        iSpeak.getLayoutParams().width = alphabetMenu.speakSize;

        // set texts
        tDialog1.setText(alphabetMenu.items.get(position).get("alphabet"));
        // "phonetic" holds the english_examples entry, so the gloss appears below the Vietnamese
        // word.
        tDialog2.setText(alphabetMenu.items.get(position).get("word") + "\n"
                + alphabetMenu.items.get(position).get("phonetic"));

        // Built with AlertDialog.Builder and kept in the dialog field for onPause.
        alphabetMenu.dialog = new AlertDialog.Builder(alphabetMenu).create();

        alphabetMenu.dialog.setCancelable(true);
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetRefreshClick(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetDismisser(alphabetMenu));
    }

    /**
     * English dialog: the letter, a picture and the example word, with sizes chosen by
     * largeLayout; the speak and exit controls get their own listener classes.
     */
    public static void showEnglish(XMenuAlphabet alphabetMenu, int position) {
        // disable autoPlay
        alphabetMenu.autoPlay = false;

        // set strings for textviews and audio
        String tDialog1Str = alphabetMenu.items.get(position).get("alphabet");
        String tDialog2Str = alphabetMenu.items.get(position).get("word");
        String iPic = alphabetMenu.items.get(position).get("image");
        String audioName = alphabetMenu.items.get(position).get("audio");

        // load the sound for this letter without playing it
        // set soundId if sound exists
        if (alphabetMenu.getResources().getIdentifier(audioName, "raw", alphabetMenu.getPackageName()) != 0) {
            // Loading happens before the views are built, so decoding can run while the dialog
            // appears.
            if (alphabetMenu.soundPool != null) {
                alphabetMenu.soundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(audioName, "raw", alphabetMenu.getPackageName()), 1);
            }
        }

        // views
        View view = alphabetMenu.getLayoutInflater().inflate(R.layout.z_d_alp_en, null);
        // All views come from z_d_alp_en, the same layout showEnglishAlt uses.
        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        TextView tAlphabet = (TextView) view.findViewById(R.id.tAlphabet);
        ImageView iPicView = (ImageView) view.findViewById(R.id.iPic);
        TextView tWord = (TextView) view.findViewById(R.id.tWord);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

        // sizes
        if (!alphabetMenu.largeLayout) {
            tAlphabet.requestLayout();
            // The normal layout uses textBoxWidth (4/10 of the screen width) for both the letter
            // box and the square picture.
            tAlphabet.getLayoutParams().width = alphabetMenu.textBoxWidth;
            iPicView.requestLayout();
            iPicView.getLayoutParams().height = alphabetMenu.textBoxWidth;
            iPicView.getLayoutParams().width = alphabetMenu.textBoxWidth;
        } else {
            tAlphabet.requestLayout();
            // The large layout uses the narrower 3/10 width; for a 1080 px screen that is 324
            // instead of 432.
            tAlphabet.getLayoutParams().width = alphabetMenu.largeTextBoxWidth;
            iPicView.requestLayout();
            iPicView.getLayoutParams().height = alphabetMenu.largeTextBoxWidth;
            iPicView.getLayoutParams().width = alphabetMenu.largeTextBoxWidth;
        }

        // The speak icon is iconSize in both layouts, unlike showEnglishAlt, which uses
        // gridIconSize.
        iSpeak.requestLayout();
        iSpeak.getLayoutParams().height = alphabetMenu.iconSize;
        iSpeak.getLayoutParams().width = alphabetMenu.iconSize;

        // text sizes
        if (!alphabetMenu.largeLayout) {
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        } else {
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        }

        // set texts and pic
        tAlphabet.setText(tDialog1Str);

        // "no_image" passes 0, which clears the background; an unknown name also resolves to 0
        // through getIdentifier.
        iPicView.setBackgroundResource(iPic.equals("no_image") ? 0
                : alphabetMenu.getResources().getIdentifier(iPic, "drawable", alphabetMenu.getPackageName()));

        tWord.setText(tDialog2Str);

        // Stored in the dialog field so onPause can dismiss it.
        alphabetMenu.dialog = new AlertDialog.Builder(alphabetMenu).create();

        alphabetMenu.dialog.setCancelable(true);
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetClickListener(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetEnglishDismissClick(alphabetMenu));
    }

    /**
     * Same layout and data keys as showEnglish, but the picture is sized from pictureHeight or
     * speakSize, the speak icon from gridIconSize, and the speak and exit controls get different
     * listener classes.
     */
    public static void showEnglishAlt(XMenuAlphabet alphabetMenu, int position) {
        // disable autoPlay
        alphabetMenu.autoPlay = false;

        // set strings for textviews and audio
        String tDialog1Str = alphabetMenu.items.get(position).get("alphabet");
        // Reads the same "alphabet", "word", "image" and "audio" keys the English branch of
        // onCreate fills.
        String tDialog2Str = alphabetMenu.items.get(position).get("word");
        String iPic = alphabetMenu.items.get(position).get("image");
        String audioName = alphabetMenu.items.get(position).get("audio");

        // load the sound for this letter without playing it

        // set soundId if sound exists
        if (alphabetMenu.getResources().getIdentifier(audioName, "raw",
                alphabetMenu.getPackageName()) != 0) {
            // The pool may be null after onPause; the load is then skipped and soundId keeps its
            // old value.
            if (alphabetMenu.soundPool != null) {
                alphabetMenu.soundId = alphabetMenu.soundPool
                        .load(alphabetMenu, alphabetMenu.getResources().getIdentifier(audioName,
                                "raw", alphabetMenu.getPackageName()), 1);
            }
        }

        // views
        View view = alphabetMenu.getLayoutInflater()
                .inflate(R.layout.z_d_alp_en, null);
        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        TextView tAlphabet = (TextView) view.findViewById(R.id.tAlphabet);
        ImageView iPicView = (ImageView) view.findViewById(R.id.iPic);
        TextView tWord = (TextView) view.findViewById(R.id.tWord);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

        // sizes
        if (!alphabetMenu.largeLayout) {
            iPicView.requestLayout();
            // Normal layout: a square of 3/10 of the screen height, for example 576 px on a 1920
            // px screen.
            iPicView.getLayoutParams().height = alphabetMenu.pictureHeight;
            iPicView.getLayoutParams().width = alphabetMenu.pictureHeight;
        } else {
            iPicView.requestLayout();
            // Large layout: a square of a quarter of the screen width, for example 270 px on a
            // 1080 px screen.
            iPicView.getLayoutParams().height = alphabetMenu.speakSize;
            iPicView.getLayoutParams().width = alphabetMenu.speakSize;
        }

        // gridIconSize is iconSize in the large layout and speakSize otherwise.
        iSpeak.requestLayout();
        iSpeak.getLayoutParams().height = alphabetMenu.gridIconSize;
        iSpeak.getLayoutParams().width = alphabetMenu.gridIconSize;

        // text sizes
        if (!alphabetMenu.largeLayout) {
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        } else {
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        }

        // set texts and pic
        tAlphabet.setText(tDialog1Str);

        // "no_image" maps to 0 to clear the background.
        iPicView.setBackgroundResource(iPic.equals("no_image") ? 0
                : alphabetMenu.getResources().getIdentifier(iPic, "drawable", alphabetMenu.getPackageName()));

        tWord.setText(tDialog2Str);

        // Replaces the dialog field, so onPause dismisses this one.
        alphabetMenu.dialog = new AlertDialog.Builder(alphabetMenu).create();

        alphabetMenu.dialog.setCancelable(true);
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetLevelListener(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetDismissListener(alphabetMenu));
    }

    /**
     * Farsi dialog: loads both the letter sound and the example sound, reading the field arrays by
     * position rather than items. It touches neither autoPlay nor soundId, and it calls soundPool
     * without a null check, so it must run between onResume and onPause.
     */
    public static void showFarsi(XMenuAlphabet alphabetMenu, int position) {

        // set sounds for the letter and its example
        alphabetMenu.alphabetSoundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(alphabetMenu.audioNames[position], "raw",
                        alphabetMenu.getPackageName()), 1);
        // The two samples get separate ids so the two speak buttons can play the letter and the
        // example independently.
        alphabetMenu.exampleSoundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(alphabetMenu.exampleAudioNames[position], "raw",
                        alphabetMenu.getPackageName()), 1);

        // views
        View view = alphabetMenu.getLayoutInflater().inflate(R.layout.z_d_alp_fa, null);
        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        TextView tAlphabet = (TextView) view.findViewById(R.id.tAlphabet);
        TextView tPhonetic = (TextView) view.findViewById(R.id.tPhonetic);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);
        ImageView iPic = (ImageView) view.findViewById(R.id.iPic);
        TextView tWord = (TextView) view.findViewById(R.id.tWord);
        ImageView iSpeak2 = (ImageView) view.findViewById(R.id.iSpeak2);

        // sizes
        tAlphabet.requestLayout();
        // The letter and phonetic boxes are always textBoxWidth wide; only the picture size
        // depends on largeLayout.
        tAlphabet.getLayoutParams().width = alphabetMenu.textBoxWidth;
        tPhonetic.requestLayout();
        tPhonetic.getLayoutParams().width = alphabetMenu.textBoxWidth;

        // Square picture: textBoxWidth in the normal layout, the smaller largeTextBoxWidth in the
        // large one.
        if (!alphabetMenu.largeLayout) {
            iPic.requestLayout();
            iPic.getLayoutParams().height = alphabetMenu.textBoxWidth;
            iPic.getLayoutParams().width = alphabetMenu.textBoxWidth;
        } else {
            iPic.requestLayout();
            iPic.getLayoutParams().height = alphabetMenu.largeTextBoxWidth;
            iPic.getLayoutParams().width = alphabetMenu.largeTextBoxWidth;
        }

        iSpeak.requestLayout();
        // Both speak icons share speakIconSize, a sixth of the screen width.
        iSpeak.getLayoutParams().height = alphabetMenu.speakIconSize;
        iSpeak.getLayoutParams().width = alphabetMenu.speakIconSize;

        iSpeak2.requestLayout();
        iSpeak2.getLayoutParams().height = alphabetMenu.speakIconSize;
        iSpeak2.getLayoutParams().width = alphabetMenu.speakIconSize;

        // text sizes
        if (!alphabetMenu.largeLayout) {
            // Farsi
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            tPhonetic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        } else {
            // Farsi
            tAlphabet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120);
            tPhonetic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
        }

        // set texts and pic
        tAlphabet.setText(alphabetMenu.letters[position]);
        // The second phonetic form is printed above the first.
        tPhonetic.setText(alphabetMenu.phonetics2[position] + "\n" + alphabetMenu.phonetics[position]);
        // Images are looked up by name from the Farsi alphabet_pic array.
        iPic.setBackgroundResource(alphabetMenu.getResources().getIdentifier(alphabetMenu.images[position], "drawable",
                alphabetMenu.getPackageName()));
        tWord.setText(alphabetMenu.words[position] + "\n" + alphabetMenu.wordPhonetics[position]);

        // Kept in the dialog field so onPause can dismiss it.
        alphabetMenu.dialog = new AlertDialog.Builder(alphabetMenu).create();

        alphabetMenu.dialog.setCancelable(true);
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // After show(), iSpeak gets the letter-sound listener and iSpeak2 the example-sound
        // listener.
        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetPlayClickListener(alphabetMenu));
        // Separate listener classes for the example sound and the letter sound.
        iSpeak2.setOnClickListener(new XMenuAlphabetExamplePlayClickListener(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetFarsiDismissClick(alphabetMenu));
    }

    /**
     * Korean dialog: loads the letter's sound into soundId, then shows the letter, its romanised
     * form, a letter picture, a word picture and the word.
     */
    public static void showKorean(XMenuAlphabet alphabetMenu, int position) {

        // first disable autoPlay
        alphabetMenu.autoPlay = false;

        // set all strings
        String alpString = alphabetMenu.items.get(position).get("alphabet");
        String alpString2 = alphabetMenu.items.get(position).get("alphabet2");
        String tWordString = alphabetMenu.items.get(position).get("word");
        String iAlpPic = alphabetMenu.items.get(position).get("image");
        String iWordPic = alphabetMenu.items.get(position).get("wordpic");
        String s = alphabetMenu.items.get(position).get("audio");

        // load the sound for this letter without playing it
        // set soundId if sound exists
        if (alphabetMenu.getResources().getIdentifier(s, "raw", alphabetMenu.getPackageName()) != 0) {
            if (alphabetMenu.soundPool != null) {
                // A missing raw name or a null pool skips the load, leaving soundId unchanged.
                alphabetMenu.soundId = alphabetMenu.soundPool.load(alphabetMenu, alphabetMenu.getResources()
                        .getIdentifier(s, "raw", alphabetMenu.getPackageName()), 1);
            }
        }

        // views
        View view = alphabetMenu.getLayoutInflater().inflate(R.layout.z_d_alp_ko, null);
        // linear1 and linear2 group the letter and the word rows and are both sized from
        // layoutWidth.
        ImageView iExit = (ImageView) view.findViewById(R.id.iExit);
        LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linear1);
        TextView tAlp1 = (TextView) view.findViewById(R.id.tAlp1);
        TextView tAlp2 = (TextView) view.findViewById(R.id.tAlp2);
        ImageView iPic = (ImageView) view.findViewById(R.id.iPic);
        LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.linear2);
        ImageView iWordPicView = (ImageView) view.findViewById(R.id.iWordPic);
        TextView tWord = (TextView) view.findViewById(R.id.tWord);
        ImageView iSpeak = (ImageView) view.findViewById(R.id.iSpeak);

        // sizes
        linear1.requestLayout();
        // layoutWidth is a quarter of the screen height, so on a 1920 px screen this is 480 × 3 /
        // 2 = 720 px.
        linear1.getLayoutParams().width = alphabetMenu.layoutWidth * 3 / 2;

        iPic.requestLayout();
        // pictureSize is a fifth of the screen height, for example 384 px.
        iPic.getLayoutParams().height = alphabetMenu.pictureSize;
        iPic.getLayoutParams().width = alphabetMenu.pictureSize;

        linear2.requestLayout();
        linear2.getLayoutParams().width = alphabetMenu.layoutWidth * 3 / 2;

        iWordPicView.requestLayout();
        // Only the height is set: 480 / 3 = 160 px on a 1920 px screen.
        iWordPicView.getLayoutParams().height = alphabetMenu.layoutWidth / 3;

        iSpeak.requestLayout();
        iSpeak.getLayoutParams().height = alphabetMenu.iconSize;
        iSpeak.getLayoutParams().width = alphabetMenu.iconSize;

        // text sizes
        if (!alphabetMenu.largeLayout) {
            // Korean
            tAlp1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80);
            // The large layout raises the letter from 80 to 120 dip and both phonetic texts from
            // 24 to 40 dip.
            tAlp2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        } else {
            // Korean
            tAlp1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120);
            tAlp2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        }

        // set texts and pic
        tAlp1.setText(alpString);
        tAlp2.setText(alpString2);
        // "image" holds a_english entries, so the letter picture is looked up by that name.
        iPic.setBackgroundResource(alphabetMenu.getResources().getIdentifier(iAlpPic,
                "drawable", alphabetMenu.getPackageName()));
        // The word picture name is passed to ResourceHelper.loadDrawable together with the target
        // view.
        ResourceHelper.loadDrawable(alphabetMenu, alphabetMenu.getResources(), iWordPic,
                "drawable", iWordPicView);

        // The helper sets tWord's text and returns the new dialog, which is stored in the dialog
        // field.
        alphabetMenu.dialog = ResourceHelper
                .setTextAndCreateDialog(tWord, tWordString, alphabetMenu);

        alphabetMenu.dialog.setCancelable(true);
        // setView runs after the helper has filled tWord, so the text is already in place.
        alphabetMenu.dialog.setView(view);
        alphabetMenu.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Listeners are attached after show() to the speak and exit views.
        alphabetMenu.dialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iSpeak.setOnClickListener(new XMenuAlphabetKoreanSpeakClick(alphabetMenu));
        iExit.setOnClickListener(new XMenuAlphabetDismissClick(alphabetMenu));
    }

    /**
     * Builds the upgrade dialog from string resources named by the learner's language and shows
     * it, keeping it in buyDialog so onPause can dismiss it.
     */
    public static void showBuyPro(XMenuAlphabet alphabetMenu) {
        int dialogLayout;
        // Farsi and Arabic use their own layout
        if (alphabetMenu.language.equals("ar") || alphabetMenu.language.equals("fa")) {
            // Arabic and Farsi learners get the d_buypro2 layout; every other language gets
            // d_buypro1.
            dialogLayout = R.layout.d_buypro2;
        } else {
            dialogLayout = R.layout.d_buypro1;
        }

        // Resource names are built by suffixing the language code, for example "d_pro_" plus "fr"
        // gives "d_pro_fr".
        final String highlightText = ResourceHelper
                .resolveString(alphabetMenu, alphabetMenu.getResources(),
                        ResourceHelper.newBuilder("d_pro_").append(alphabetMenu.language)
                                .toString(), "string");
        // The unlock text comes from "d_pro2_" plus the language code.
        final String unlockText = ResourceHelper
                .resolveString(alphabetMenu, alphabetMenu.getResources(),
                        ResourceHelper.newBuilder("d_pro2_").append(alphabetMenu.language)
                                .toString(), "string");
        // The second part of the first message comes from "d_pro3_" plus the language code.
        final String aString = ResourceHelper
                .resolveString(alphabetMenu, alphabetMenu.getResources(),
                        ResourceHelper.newBuilder("d_pro3_").append(alphabetMenu.language)
                                .toString(), "string");
        // The icon name is the "icon_" string for the taught language, passed through withSuffix
        // with "p".
        final String iconPic = ResourceHelper.withSuffix(ResourceHelper
                        .resolveString(alphabetMenu, alphabetMenu.getResources(),
                                ResourceHelper.newBuilder("icon_").append(alphabetMenu.appLanguage)
                                        .toString(), "string"),
                "p");

        // views
        View view = alphabetMenu.getLayoutInflater().inflate(dialogLayout, null);
        // The exit and OK controls here use the ids bExit and bOk.
        ImageView iExit = (ImageView) view.findViewById(R.id.bExit);
        ImageView iIcon = (ImageView) view.findViewById(R.id.iIcon);
        TextView tDialog = (TextView) view.findViewById(R.id.tDialog);
        TextView tDialog2 = (TextView) view.findViewById(R.id.tDialog2);
        // The OK control shows the mi_google_play_badge drawable loaded by the helper.
        ImageView iOk = (ImageView) view.findViewById(R.id.bOk);
        ResourceHelper.loadImage(alphabetMenu, alphabetMenu.getResources(), "mi_google_play_badge", "drawable", iOk);

        // text sizes per language
        if (alphabetMenu.language.equals("fr") || alphabetMenu.language.equals("ru")) {
            // French and Russian get 22 dip for the first text and 24 dip for the second.
            tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        } else {
            // Korean, both Chinese variants, Thai, Farsi and Arabic get 26 dip for both texts.
            if (alphabetMenu.language.equals("ko") || alphabetMenu.language.equals("chs")
                    || alphabetMenu.language.equals("cht") || alphabetMenu.language.equals("th")
                    || alphabetMenu.language.equals("fa") || alphabetMenu.language.equals("ar")) {
                tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            } else {
                // All other languages get 24 dip for both texts.
                tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            }
        }

        // see if new line needs to be added
        int iF = alphabetMenu.largeLayout ? 1 : 0;
        // The large layout joins the two message parts with a newline, the normal layout with a
        // space.
        String connectingChar = (iF == 1) ? "\n" : " ";

        // The helper receives the highlight text, the joining character and the second part.
        ResourceHelper.setTextParts(highlightText, connectingChar, aString, tDialog);

        // The unlock text goes into tDialog2 unchanged.
        tDialog2.setText(unlockText);

        // set pic
        iIcon.setBackgroundResource(alphabetMenu.getResources().getIdentifier(iconPic, "drawable", alphabetMenu.getPackageName()));

        // Stored in buyDialog so getBuyDialog and onPause can reach it.
        alphabetMenu.buyDialog = ResourceHelper.createDialog(alphabetMenu);

        alphabetMenu.buyDialog.setCancelable(true);
        alphabetMenu.buyDialog.setView(view);
        alphabetMenu.buyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Same window animation as the intro dialog.
        alphabetMenu.buyDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // After show(), the badge gets BuyOkClickListener and the exit control
        // DismissAlphabetMenuListener.
        alphabetMenu.buyDialog.show(); // show dialog
        // set onClickListeners after showing the dialog

        iOk.setOnClickListener(new BuyOkClickListener(alphabetMenu));
        iExit.setOnClickListener(new DismissAlphabetMenuListener(alphabetMenu));
    }

    /**
     * Plays a slide-right exit transition instead of the default one.
     */
    @Override
    public void onBackPressed() {
        // overridePendingTransition takes effect because it follows the finish triggered by
        // super.onBackPressed().
        super.onBackPressed();
        // animate the transition
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    /**
     * Frees the sound pool and closes every dialog held in a field before the activity leaves the
     * foreground; the Kanji dialog is not held in a field.
     */
    @Override
    public void onPause() {

        // Releasing frees the loaded samples, so soundId, alphabetSoundId and exampleSoundId refer
        // to a dead pool until new loads after the next onResume.
        if (soundPool != null) {
            soundPool.release();
            // Set to null so playSound and the null checks in the show* methods skip the pool
            // until onResume builds a new one.
            soundPool = null;
        }

        // Dialogs still showing when the activity goes away leak their windows, so each one held
        // in a field is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The intro dialog can still be open, because it is shown in onCreate and is not
        // cancelable.
        if (introDialog != null && introDialog.isShowing()) {
            introDialog.dismiss();
        }

        // Dismissed only when it exists and is showing; buyDialog is null until showBuyPro runs.
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }

        // The superclass call comes last, after this class's cleanup.
        super.onPause();
    }

    // accessors used by the listener classes

    public static int setSoundId(XMenuAlphabet alphabetMenu, int soundId) {
        // Returns the value it stores so the caller can use it in an expression.
        alphabetMenu.soundId = soundId;
        return soundId;
    }

    public static SoundPool getSoundPool(XMenuAlphabet alphabetMenu) {
        // Null before the first onResume and after each onPause.
        return alphabetMenu.soundPool;
    }

    public static AlertDialog setDialog(XMenuAlphabet alphabetMenu, AlertDialog dialog) {
        // Replaces the reference without dismissing the previous dialog.
        alphabetMenu.dialog = dialog;
        return dialog;
    }

    public static boolean setAutoPlay(XMenuAlphabet alphabetMenu, boolean autoPlay) {
        // Setting true lets the next playSound call play soundId.
        alphabetMenu.autoPlay = autoPlay;
        return autoPlay;
    }

    public static String getKanaType(XMenuAlphabet alphabetMenu) {
        // One of "Hiragana", "Katakana" or "Kanji", or whatever other value the preference holds.
        return alphabetMenu.kanaType;
    }

    public static void displayKana(XMenuAlphabet alphabetMenu, int position) {
        // Static wrapper over the instance method showKana for use by listener classes.
        alphabetMenu.showKana(position);
    }

    public static boolean isAutoPlay(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.autoPlay;
    }

    /**
     * 0 until showFarsi loads a letter sound.
     */
    public static int getAlphabetSoundId(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.alphabetSoundId;
    }

    /**
     * 0 until showFarsi loads an example sound.
     */
    public static int getExampleSoundId(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.exampleSoundId;
    }

    /**
     * iconSize in the large layout, speakSize otherwise.
     */
    public static int getGridIconSize(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.gridIconSize;
    }

    /**
     * Null until showBuyPro has run.
     */
    public static AlertDialog getBuyDialog(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.buyDialog;
    }

    /**
     * Set in onCreate, so it is non-null once the activity is created.
     */
    public static AlertDialog getIntroDialog(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.introDialog;
    }

    /**
     * Null before the first onResume or if the service lookup failed there.
     */
    public static AudioManager getAudioManager(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.audioManager;
    }

    public static boolean isLargeLayout(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.largeLayout;
    }

    /**
     * Holds the dialog most recently stored by a show* method or by setDialog.
     */
    public static AlertDialog getDialog(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.dialog;
    }

    /**
     * The build's premium resource value, or the stored preference when that resource is "no".
     */
    public static String getPremium(XMenuAlphabet alphabetMenu) {
        return alphabetMenu.premium;
    }

}
