/*
 * Detail screen for one alphabet entry. onCreate reads the entry's text, sound name and image name
 * from intent extras, sizes the views from the screen, and shows the text and the picture found by
 * drawable name. onResume builds a SoundPool and loads the raw sound named by soundName, and
 * onPause releases it, so the pool and soundId are valid only while the screen is in the
 * foreground. Listener classes reach the pool, sound id and audio manager through the static
 * getters.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.content.Context;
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

import app.listeners.XAlphabetZH1BackListener;
import app.listeners.XAlphabetZH1SoundListener;
import app.listeners.AlphabetVolumeListener;

import app.helpers.ResourceHelper;

import com.silvermoonapps.luvlingualearnczech.R;

public class XAlphabetZH1 extends AppCompatActivity {

    public String alphabet, chineseText, phoneticText, englishName, soundName, imageName;
    public ImageView backButton, speakerButton, picImage;
    public TextView phonetic1Text, nativeText, phonetic2Text, englishText;
    public int soundId;
    public SoundPool soundPool;
    public AudioManager audioManager = null;
    public SeekBar volumeBar = null;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Below API 21 the older SoundPool constructor is used with one stream; otherwise
        // ResourceHelper builds the pool. Either way load is asynchronous, so the returned id may
        // not play until loading finishes.
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            int soundID = this.getResources().getIdentifier(soundName, "raw", this.getPackageName());
            soundId = soundPool.load(this, soundID, 1);
        } else {
            soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAttributes(1, 1), 1);

            int soundID = this.getResources().getIdentifier(soundName, "raw", this.getPackageName());
            soundId = soundPool.load(this, soundID, 1);
        }

        // Hardware volume keys now change the music stream, the same stream the seek bar shows.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new AlphabetVolumeListener(this));
        }catch(Exception a) {}
    }

    /**
     * Static getters used by the listener classes. After onPause the pool getter returns null
     * until the next onResume.
     */
    public static int getSoundId(XAlphabetZH1 activity) {
        return activity.soundId;
    }

    public static SoundPool getSoundPool(XAlphabetZH1 activity) {
        return activity.soundPool;
    }

    public static AudioManager getAudioManager(XAlphabetZH1 activity) {
        return activity.audioManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView below, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        android.content.SharedPreferences prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

        Bundle extras = getIntent().getExtras();

        // Without extras all six fields stay null, so the text views are blank and the resource
        // lookups get null names.
        if(extras !=null)
        {
            alphabet = extras.getString("ALPHABET");
            chineseText = extras.getString("CHINESE");
            phoneticText = extras.getString("PHONETIC");
            englishName = extras.getString("ENGLISH");
            soundName = extras.getString("SOUND");
            imageName = extras.getString("IMAGE");
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // Sizes come from the screen; for example, 1920 x 1080 px gives a 480 px picture, a 192 px
        // speaker button, and a 135 px back button and volume bar.
        int iconSize1 = screenHeight / 4;
        int iconSize2 = screenHeight / 10;
        int iconSize3 = screenWidth / 8;

        setContentView(R.layout.z_zh_alp_view1);

        backButton = ((ImageView) findViewById(R.id.iGoBack));
        volumeBar = ((SeekBar) findViewById(R.id.seekBar));

        backButton.requestLayout();
        backButton.getLayoutParams().height = iconSize3;
        backButton.getLayoutParams().width = iconSize3;

        volumeBar.requestLayout();
        volumeBar.getLayoutParams().height = iconSize3;

        backButton.setOnClickListener(new XAlphabetZH1BackListener(this));
        speakerButton = ((ImageView) findViewById(R.id.bSpeaker));
        phonetic1Text = ((TextView) findViewById(R.id.tPhonetic1));
        nativeText = ((TextView) findViewById(R.id.tNative));
        phonetic2Text = ((TextView) findViewById(R.id.tPhonetic2));
        englishText = ((TextView) findViewById(R.id.tEnglish));
        picImage = ((ImageView) findViewById(R.id.iPic));

        speakerButton.requestLayout();
        speakerButton.getLayoutParams().height = iconSize2;
        speakerButton.getLayoutParams().width = iconSize2;

        phonetic1Text.setText(alphabet);
        nativeText.setText(chineseText);
        phonetic2Text.setText(phoneticText);
        englishText.setText(englishName);

        picImage.requestLayout();
        picImage.getLayoutParams().height = iconSize1;
        picImage.getLayoutParams().width = iconSize1;
        // The picture is found by name among drawables; getIdentifier returns 0 when no drawable
        // has that name.
        int imageId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
        picImage.setBackgroundResource(imageId);

        speakerButton.setOnClickListener(new XAlphabetZH1SoundListener(this));
    }

    @Override
    public void onPause() {

        // Releases the pool on each pause and clears the field so that onResume rebuilds it. The
        // null check covers a pause with no pool in place.
        if (soundPool != null ) {
            soundPool.release();
            soundPool = null;
        }

        super.onPause();
    }
}
