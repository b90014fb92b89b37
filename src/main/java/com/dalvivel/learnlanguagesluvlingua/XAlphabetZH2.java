/*
 * Shows a screen with a speaker button, five tone buttons with tone images, and a seek bar bound
 * to the device's music volume. onCreate sizes the views from the screen's pixel size and attaches
 * listeners that each receive this activity. onResume then builds a SoundPool, loads six raw
 * sounds looked up by name, and links the seek bar to the AudioManager. onPause releases the pool
 * again. The pool, the sound ids and the audio manager sit in public fields and are also returned
 * by static getters that take an instance, so they hold usable values only between onResume and
 * onPause.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AlphabetBackClickListener;
import app.listeners.AlphabetPlayClickListener;
import app.listeners.AlphabetTone1PlayListener;
import app.listeners.AlphabetTone2PlayListener;
import app.listeners.AlphabetTone3PlayListener;
import app.listeners.AlphabetTone4PlayListener;
import app.listeners.AlphabetTone5PlayListener;
import app.listeners.AlphabetToneVolumeListener;

import app.helpers.ResourceHelper;

import com.silvermoonapps.luvlingualearnczech.R;

public class XAlphabetZH2 extends AppCompatActivity {

    /**
     * Found in onCreate; the speaker and tone buttons are resized to iconSize there, while the
     * toneImage views only receive drawables.
     */
    public ImageView goBackButton, speakerButton, toneButton1, toneButton2, toneButton3, toneButton4, toneButton5,
                      toneImage1, toneImage2, toneImage3, toneImage4, toneImage5;
    /**
     * Created in onResume and released and nulled in onPause, so this pool exists only while the
     * activity is resumed and each resume builds a fresh one.
     */
    public SoundPool soundPool;
    /**
     * Each id is what SoundPool.load returned for one raw resource; it belongs to the current pool
     * only, and loading runs in the background, so an id exists before its sound is ready.
     */
    public int toneAllSoundId, tone1SoundId, tone2SoundId, tone3SoundId, tone4SoundId, tone5SoundId;
    /**
     * volumeSeekBar is assigned in onCreate, which always runs before onResume reads it;
     * audioManager is fetched in onResume.
     */
    public AudioManager audioManager = null;
    public SeekBar volumeSeekBar = null;

    /**
     * Lets the superclass finish the activity, then replaces the default exit animation with a
     * slide in from the left and out to the right; the override has to follow the finish to take
     * effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //animazve finish
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    /**
     * Runs after onCreate and on every return to the foreground, rebuilding the pool that onPause
     * released.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Below API 21 only the SoundPool constructor is available; a limit of 1 stream means at
        // most one sound plays at a time, so starting another can stop the one still sounding.
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

            // Raw resources are resolved by name at run time; getIdentifier yields 0 when no
            // resource of that name exists.
            int sound_id1 = getResources().getIdentifier("tonesall", "raw", getPackageName());
            int sound_id2 = getResources().getIdentifier("tones1", "raw", getPackageName());
            int sound_id3 = getResources().getIdentifier("tones2", "raw", getPackageName());
            int sound_id4 = getResources().getIdentifier("tones3", "raw", getPackageName());
            int sound_id5 = getResources().getIdentifier("tones4", "raw", getPackageName());
            int sound_id6 = getResources().getIdentifier("tones5", "raw", getPackageName());

            toneAllSoundId = soundPool.load(this, sound_id1, 1);
            tone1SoundId = soundPool.load(this, sound_id2, 1);
            tone2SoundId = soundPool.load(this, sound_id3, 1);
            tone3SoundId = soundPool.load(this, sound_id4, 1);
            tone4SoundId = soundPool.load(this, sound_id5, 1);
            tone5SoundId = soundPool.load(this, sound_id6, 1);
        } else {
            // From API 21 on, the pool comes from ResourceHelper with the same stream limit of 1;
            // the loading steps that follow match the older branch.
            AudioAttributes audioAttrib = ResourceHelper.buildAudioAttributes(1, 1);
            soundPool = ResourceHelper.buildSoundPool(audioAttrib, 1);

            int sound_id1 = getResources().getIdentifier("tonesall", "raw", getPackageName());
            int sound_id2 = getResources().getIdentifier("tones1", "raw", getPackageName());
            int sound_id3 = getResources().getIdentifier("tones2", "raw", getPackageName());
            int sound_id4 = getResources().getIdentifier("tones3", "raw", getPackageName());
            int sound_id5 = getResources().getIdentifier("tones4", "raw", getPackageName());
            int sound_id6 = getResources().getIdentifier("tones5", "raw", getPackageName());

            toneAllSoundId = soundPool.load(this, sound_id1, 1);
            tone1SoundId = soundPool.load(this, sound_id2, 1);
            tone2SoundId = soundPool.load(this, sound_id3, 1);
            tone3SoundId = soundPool.load(this, sound_id4, 1);
            tone4SoundId = soundPool.load(this, sound_id5, 1);
            tone5SoundId = soundPool.load(this, sound_id6, 1);
        }

        //controlling audio volume and handling exceptions if it happens
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Volume keys now drive the music stream, and the seek bar takes that stream's range, e.g.
        // max 15 and progress 7 if the device reports those. Any exception in this block is caught
        // and ignored, so onResume completes even if the listener was never attached.
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekBar.setOnSeekBarChangeListener(new AlphabetToneVolumeListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Static accessors that return the given instance's fields as they stand at call time.
     */
    public static int getToneAllSoundId(XAlphabetZH2 instance)
    {
        return instance.toneAllSoundId;
    }

    /**
     * Returns null between onPause and the next onResume, because onPause clears the field.
     */
    public static SoundPool getSoundPool(XAlphabetZH2 instance)
    {
        return instance.soundPool;
    }

    public static int getTone1SoundId(XAlphabetZH2 instance)
    {
        return instance.tone1SoundId;
    }

    public static int getTone2SoundId(XAlphabetZH2 instance)
    {
        return instance.tone2SoundId;
    }

    public static int getTone3SoundId(XAlphabetZH2 instance)
    {
        return instance.tone3SoundId;
    }

    public static int getTone4SoundId(XAlphabetZH2 instance)
    {
        return instance.tone4SoundId;
    }

    public static int getTone5SoundId(XAlphabetZH2 instance)
    {
        return instance.tone5SoundId;
    }

    /**
     * Null until the first onResume assigns it.
     */
    public static AudioManager getAudioManager(XAlphabetZH2 instance)
    {
        return instance.audioManager;
    }
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, otherwise the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSharedPreferences("prefs_string", MODE_PRIVATE);
        //get screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // On a 1080x1920 screen iconSize is 1920 / 10 = 192 px and iconSize2 is 1080 / 8 = 135 px.
        int iconSize = screenHeight / 10;
        int iconSize2 = screenWidth / 8;

        //selecting layout
        setContentView(R.layout.z_zh_alp_view2);

        //defining ui elements
        goBackButton = (ImageView) findViewById(R.id.iGoBack);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar);

        // The back button becomes a square of iconSize2 and the seek bar takes the same height;
        // editing the params in place works because the first layout pass has not run yet.
        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = iconSize2;
        goBackButton.getLayoutParams().width = iconSize2;

        volumeSeekBar.requestLayout();
        volumeSeekBar.getLayoutParams().height = iconSize2;

        goBackButton.setOnClickListener(new AlphabetBackClickListener(this));

        speakerButton = (ImageView) findViewById(R.id.bSpeaker);
        toneImage1 = (ImageView) findViewById(R.id.iTone1);
        toneImage2 = (ImageView) findViewById(R.id.iTone2);
        toneImage3 = (ImageView) findViewById(R.id.iTone3);
        toneImage4 = (ImageView) findViewById(R.id.iTone4);
        toneImage5 = (ImageView) findViewById(R.id.iTone5);

        toneButton1 = (ImageView) findViewById(R.id.bTone1);
        toneButton2 = (ImageView) findViewById(R.id.bTone2);
        toneButton3 = (ImageView) findViewById(R.id.bTone3);
        toneButton4 = (ImageView) findViewById(R.id.bTone4);
        toneButton5 = (ImageView) findViewById(R.id.bTone5);

        TextView title = (TextView) findViewById(R.id.tTitle);
        TextView tone1Name = (TextView) findViewById(R.id.tTone1);
        TextView tone2Name = (TextView) findViewById(R.id.tTone2);
        TextView tone3Name = (TextView) findViewById(R.id.tTone3);
        TextView tone4Name = (TextView) findViewById(R.id.tTone4);
        TextView tone5Name = (TextView) findViewById(R.id.tTone5);

        //getting image by name (***NOT by int id)
        ResourceHelper.loadImage(this, getResources(), "z_tone1", "drawable", toneImage1);
        ResourceHelper.loadImage(this, getResources(), "z_tone2", "drawable", toneImage2);
        ResourceHelper.loadImage(this, getResources(), "z_tone3", "drawable", toneImage3);
        ResourceHelper.loadImage(this, getResources(), "z_tone4", "drawable", toneImage4);
        ResourceHelper.loadImage(this, getResources(), "z_tone5", "drawable", toneImage5);

        //adjust icon sizes
        speakerButton.requestLayout();
        speakerButton.getLayoutParams().height = iconSize;
        speakerButton.getLayoutParams().width = iconSize;

        toneButton1.requestLayout();
        toneButton1.getLayoutParams().height = iconSize;
        toneButton1.getLayoutParams().width = iconSize;

        toneButton2.requestLayout();
        toneButton2.getLayoutParams().height = iconSize;
        toneButton2.getLayoutParams().width = iconSize;

        toneButton3.requestLayout();
        toneButton3.getLayoutParams().height = iconSize;
        toneButton3.getLayoutParams().width = iconSize;

        toneButton4.requestLayout();
        toneButton4.getLayoutParams().height = iconSize;
        toneButton4.getLayoutParams().width = iconSize;

        toneButton5.requestLayout();
        toneButton5.getLayoutParams().height = iconSize;
        toneButton5.getLayoutParams().width = iconSize;

        //set on click listeners for buttons
        speakerButton.setOnClickListener(new AlphabetPlayClickListener(this));
        // Listeners get this activity so they can reach its fields and getters; the pool and sound
        // ids are only set once onResume has run after this method.
        toneButton1.setOnClickListener(new AlphabetTone1PlayListener(this));
        toneButton2.setOnClickListener(new AlphabetTone2PlayListener(this));
        toneButton3.setOnClickListener(new AlphabetTone3PlayListener(this));
        toneButton4.setOnClickListener(new AlphabetTone4PlayListener(this));
        toneButton5.setOnClickListener(new AlphabetTone5PlayListener(this));
    }

    /**
     * The pool is released before the superclass pause and the field nulled, so the null check
     * blocks a second release and onResume always starts from a new pool.
     */
    @Override
    public void onPause() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        super.onPause();
    }
}
