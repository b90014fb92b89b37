package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DataHelper;
import app.listeners.FlashCardsSoundLoadAltListener;
import app.listeners.FlashCardsSoundLoadListener;
import app.listeners.FlashCardsVolumeListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Flash cards for one word set, opened from ExpListMenu with the set's name, xml file and number.
 * A card shows a word in the language being learned (with its phonetics where the language uses
 * them); tapping the card turns it to the translation in the user's language and back. Previous
 * and next go through the set, the speaker plays the word.
 */
public class FlashCards extends Activity implements View.OnClickListener {

    public SharedPreferences prefs;
    public String appLanguage, language, xmlFile, setName;
    /**
     * noData starts true and is cleared only when rows load, so onResume and onPause skip the
     * sound pool on a screen that is closing.
     */
    public boolean usesPhonetics, romanEnabled, largeLayout, showTranslation, noData = true;
    public int setIndex, cardIndex, buttonSize, cardSize, loadCount, soundCount;
    public ArrayList<HashMap<String, String>> rows;
    public ImageView goBackButton, listenButton, previousButton, nextButton;
    public TextView cardText, counterText;

    public SoundPool soundPool;
    public int[] soundIds;
    public SeekBar volumeSeekBar = null;
    public AudioManager audioManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        DataHelper.setLanguage(language);

        appLanguage = getString(R.string.app_language);
        // The resource string must be exactly "yes"; any other value leaves phonetics off and the
        // roman setting unread.
        if (getString(R.string.uses_phonetics).equals("yes")) {
            // As in LanguageSets, the roman setting hides the phonetics.
            romanEnabled = prefs.getBoolean(getString(R.string.sp_keyro), false);
            usesPhonetics = true;
        }

        // The same extras and defaults as LanguageSets
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            xmlFile = extras.getString(getString(R.string.intent_key_xml_file));
            setName = extras.getString(getString(R.string.intent_key_set_name));
            setIndex = extras.getInt(getString(R.string.intent_key_set_no));
        } else {
            // Without extras the first greetings set opens.
            xmlFile = "zgre_1";
            setName = "greetings1";
            setIndex = 0;
        }

        // The set name loses its spaces and is lower-cased, e.g. "Greetings 1" becomes
        // "greetings1".
        rows = DataHelper.loadLangData(this, xmlFile, setName.replace(" ", "").toLowerCase());
        if (rows != null && rows.size() > 0) {
            noData = false;
            // One sound id per row; entries stay 0 unless loadSounds finds a raw resource for that
            // row.
            soundIds = new int[rows.size()];

            DisplayMetrics m = getResources().getDisplayMetrics();
            // For example, 1080 px wide gives 135 px for the top bar and 216 px for the card buttons.
            buttonSize = m.widthPixels / 8;
            cardSize = m.widthPixels / 5;
            setContentView(R.layout.flash_cards);
            goBackButton = (ImageView) findViewById(R.id.iGoBack);
            volumeSeekBar = (SeekBar) findViewById(R.id.seekBar);
            counterText = (TextView) findViewById(R.id.tTop);
            cardText = (TextView) findViewById(R.id.tCard);
            previousButton = (ImageView) findViewById(R.id.iPrevious);
            listenButton = (ImageView) findViewById(R.id.bListen);
            nextButton = (ImageView) findViewById(R.id.iNext);
            // Sizes are written into the existing layout params; requestLayout makes the views
            // measure again with them.
            goBackButton.requestLayout();
            goBackButton.getLayoutParams().height = buttonSize;
            goBackButton.getLayoutParams().width = buttonSize;
            volumeSeekBar.requestLayout();
            volumeSeekBar.getLayoutParams().height = buttonSize;
            previousButton.requestLayout();
            previousButton.getLayoutParams().height = cardSize;
            previousButton.getLayoutParams().width = cardSize;
            listenButton.requestLayout();
            listenButton.getLayoutParams().height = cardSize;
            listenButton.getLayoutParams().width = cardSize;
            nextButton.requestLayout();
            nextButton.getLayoutParams().height = cardSize;
            nextButton.getLayoutParams().width = cardSize;
            // Text sizes are in dip, so they scale with screen density; the large layout setting
            // picks the bigger pair.
            cardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeLayout ? 48 : 36);
            counterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeLayout ? 30 : 20);
            // The first card (index 0) is shown face up before the click listeners are attached.
            showCard();

            goBackButton.setOnClickListener(this);
            cardText.setOnClickListener(this);
            previousButton.setOnClickListener(this);
            listenButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        } else {
            // With no rows, the screen closes at once.
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pool is rebuilt on every resume because onPause releases it.
        if (!noData) {
            // SoundPool.Builder and AudioAttributes exist only from API 21; older devices use the
            // constructor on the music stream.
            if (Build.VERSION.SDK_INT < 21) {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                soundPool.setOnLoadCompleteListener(new FlashCardsSoundLoadListener(this));
                loadSounds();
            } else {
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                // At most one stream plays at a time.
                soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes)
                        .setMaxStreams(1).build();
                soundPool.setOnLoadCompleteListener(new FlashCardsSoundLoadAltListener(this));
                loadSounds();
            }
            // The volume keys and the seek bar both control the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The seek bar range matches the device's music-stream steps, and it starts at the
                // current volume.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setOnSeekBarChangeListener(new FlashCardsVolumeListener(this));
            } catch (Exception ex) { }
        }
    }

    @Override
    public void onPause() {
        // The null check lets a second pause pass with no pool to release; a null pool also makes
        // the speaker do nothing until onResume builds a new one.
        if (!noData && soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the slide replaces the default closing animation.
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iGoBack:
                onBackPressed();
                break;
            case R.id.tCard:
                // turn the card over
                showTranslation = !showTranslation;
                showCard();
                break;
            case R.id.iPrevious:
                // The set is gone through in a circle: before the first card comes the last.
                cardIndex = (cardIndex + rows.size() - 1) % rows.size();
                // A new card always starts face up.
                showTranslation = false;
                showCard();
                break;
            case R.id.iNext:
                // After the last card comes the first: with 8 cards, index 7 goes to 0.
                cardIndex = (cardIndex + 1) % rows.size();
                showTranslation = false;
                showCard();
                break;
            case R.id.bListen:
                if (soundPool != null) {
                    // Id 0 marks a row whose sound resource was not found.
                    if (soundIds[cardIndex] != 0) {
                        // Full volume on both channels, priority 0, no loop, normal rate.
                        soundPool.play(soundIds[cardIndex], 1, 1, 0, 0, 1);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the current card: the word (and its phonetics) or, turned over, its translation.
     */
    public final void showCard() {
        HashMap<String, String> row = rows.get(cardIndex);
        if (showTranslation) {
            // The translation is the column named by the user's language code, e.g. "en".
            cardText.setText(row.get(language));
        } else if (usesPhonetics && !romanEnabled) {
            cardText.setText(row.get(appLanguage) + "\n" + row.get("ph"));
        } else {
            cardText.setText(row.get(appLanguage));
        }
        // Shown one-based, e.g. the third of 8 cards reads "3 / 8".
        counterText.setText((cardIndex + 1) + " / " + rows.size());
    }

    /**
     * Loads the sound of every card. A row without a raw resource keeps id 0, and the speaker then
     * shows a message instead. The speaker is enabled when all loads are done (see onSoundLoaded).
     */
    public final void loadSounds() {
        loadCount = 0;
        soundCount = 0;
        for (int i = 0; i < rows.size(); i++) {
            // The "sf" column holds a raw resource name; getIdentifier returns 0 when none
            // matches.
            int resId = getResources().getIdentifier(rows.get(i).get("sf"), "raw", getPackageName());
            if (resId != 0) {
                soundIds[i] = soundPool.load(this, resId, 1);
                soundCount++;
            }
        }
        // With no sounds to load the speaker is enabled at once, so a tap shows the message;
        // otherwise it stays disabled until onSoundLoaded has counted every load.
        listenButton.setEnabled(soundCount == 0);
    }

    // Static accessors used by the listener classes

    public static void onSoundLoaded(FlashCards flashCards) {
        // loadSounds resets both counters, so a pool rebuilt on resume counts from zero and needs
        // all its loads again.
        flashCards.loadCount++;
        if (flashCards.loadCount == flashCards.soundCount) {
            flashCards.listenButton.setEnabled(true);
        }
    }
    public static AudioManager getAudioManager(FlashCards flashCards) {
        return flashCards.audioManager;
    }
}
