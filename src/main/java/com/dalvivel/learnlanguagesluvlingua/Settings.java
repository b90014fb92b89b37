/*
 * Settings screen that reads preferences from the "prefs_string" file, shows them as switches,
 * buttons and a volume bar, and writes each change straight back with commit. onCreate loads the
 * keys and stored values into fields, inflates the layout and sizes the views. It then calls
 * updateLanguageButtons and updateLabels, which both read languageCode. onClick dispatches each
 * tap by view id: it stores a setting, schedules or cancels the daily job or alarm, or resets
 * scores. The fields are the in-memory copy of the stored settings, so each toggle flips the field
 * first and then persists it. Which extra keys and controls exist depends on the app_language and
 * uses_phonetics string resources.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.helpers.ResourceHelper;
import app.listeners.VolumeSeekListener;

import com.silvermoonapps.luvlingualearnczech.R;

public class Settings extends Activity implements View.OnClickListener {

    /**
     * Preference keys, read from string resources in onCreate. pageKey2, pageWidthKey2 and
     * pageHeightKey2 are loaded only when app_language is ja, ko or chs, and otherwise stay null.
     */
    public String languageKey, pageKey, pageWidthKey, pageHeightKey,pageKey2, pageWidthKey2, pageHeightKey2, answersOffKey;
    /**
     * The four romanisation keys are loaded only when uses_phonetics is "yes". languageCode holds
     * the currently selected interface language code.
     */
    public String appLanguage, usesPhonetics, romanisationKey, romanisationSettingKey, romanisationIndexKey, defaultRomanisationKey, languageCode;
    public boolean largeText, notificationsOn, answersOn, romanisationOn;
    /**
     * Read with defaults 0, 1 and 0 respectively, and written back together on each romanisation
     * toggle.
     */
    public int romanisationSetting, romanisationIndex, defaultRomanisation;
    public android.content.SharedPreferences prefs;
    public ImageView backButton, answersSwitch, romanisationSwitch, downloadSwitch;
    public TextView downloadLabel, answersLabel, romanisationLabel, twitterButton, facebookButton;
    public Button resetAllButton, resetButton, resetButton2;
    public AudioManager audioManager = null;
    /**
     * Sized 28 to match the three parallel arrays below, where index i of languageButtonIds,
     * languageNames and languageCodes describes the same button. onCreate fills this array by
     * languageButtonIds.length, so adding a language means extending all four arrays together with
     * onClick's branch chain.
     */
    public Button[] languageButtons = new Button[28];
    public SeekBar volumeBar = null;
    public int[] languageButtonIds = {
            R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9,
            R.id.b10, R.id.b11, R.id.b12, R.id.b13, R.id.b14, R.id.b15, R.id.b16, R.id.b17, R.id.b18,
            R.id.b19, R.id.b20, R.id.b21, R.id.b22, R.id.b23, R.id.b24, R.id.b25, R.id.b26, R.id.b27, R.id.b28};
    public String[] languageNames = {
            "English", "Español", "Français", "Deutsch", "Русский", "Italiano",
            "Português", "Svenska", "Čeština", "Nederlands", "Polski", "Dansk",
            "Suomi", "Română", "한국어", "日本語", "中文(繁體)", "中文(简体)",
            "ภาษาไทย", "Tiếng Việt", "Türkçe", "Bahasa\nIndonesia", "Bahasa\nMelayu", "فارسی",
            "العربية", "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "हिन्दी","नेपाली" };
    /**
     * Stored under languageKey and used as the suffix of localized string resource names in
     * updateLabels; for example, "fr" selects settings_reset_all_fr.
     */
    public String[] languageCodes = {
            "en", "es", "fr", "de", "ru", "it",
            "pt", "sv", "cs", "nl", "pl", "da",
            "fi", "ro", "ko", "ja", "cht", "chs",
            "th", "vi", "tr", "in", "ms", "fa",
            "ar", "km", "hi","ne"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The string returned by the helper becomes the preference key for the answers switch.
        answersOffKey = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.sp_key_answers_off);
        pageKey = getString(R.string.sp_keypg);
        pageWidthKey = getString(R.string.sp_keypgw);
        pageHeightKey = getString(R.string.sp_keypgh);

        languageKey = getString(R.string.sp_keylang);

        prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // Defaults to "en" when nothing is stored.
        languageCode = prefs.getString(languageKey, "en");

        largeText = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        notificationsOn = prefs.getBoolean("NOTIFICATIONS_ON", false);
        // The answers flag is stored under answersOffKey and defaults to false.
        answersOn = prefs.getBoolean(answersOffKey, false);

        appLanguage = getString(R.string.app_language);
        usesPhonetics = getString(R.string.uses_phonetics);

        // Unless the app uses phonetics, the romanisation fields keep their Java defaults (false
        // and 0).
        if (usesPhonetics.equals("yes")) {
            romanisationKey = getString(R.string.sp_keyro);
            romanisationSettingKey = getString(R.string.sp_keyrs);
            romanisationIndexKey = getString(R.string.sp_keyrs2);
            defaultRomanisationKey = getString(R.string.sp_keyrsp);
            romanisationOn = prefs.getBoolean(romanisationKey, false);
            romanisationSetting = prefs.getInt(romanisationSettingKey, 0);
            romanisationIndex = prefs.getInt(romanisationIndexKey, 1);
            defaultRomanisation = prefs.getInt(defaultRomanisationKey, 0);
        }

        // Only these three app languages have a second page set, so only they get the keys ending
        // in 2 and the second reset button.
        if (appLanguage.equals("ja") || appLanguage.equals("ko") || appLanguage.equals("chs") ) { // ja, ko, chs Languages
            pageKey2 = getString(R.string.sp_keypg2);
            pageWidthKey2 = getString(R.string.sp_keypgw2);
            pageHeightKey2 = getString(R.string.sp_keypgh2);
        }

        // A stored "0" is treated as unset and replaced by the first code, "en". Without this no
        // language button would be highlighted, and the label lookups would search for names
        // ending in "0".
        if (languageCode.equals("0")) {
            languageCode = languageCodes[0];
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // The back button and volume bar are scaled to an eighth of the screen width; for example,
        // 1080 px wide gives 135 px.
        int iconSize = screenWidth / 8;

        // Every findViewById call below depends on this layout being set first, and would return
        // null before it.
        setContentView(R.layout.lay_settings);

        resetAllButton = ((Button) findViewById(R.id.bResetAll));
        resetButton = ((Button) findViewById(R.id.bReset));
        resetButton2 = ((Button) findViewById(R.id.bReset2));

        twitterButton = ((TextView) findViewById(R.id.bTwitter));
        facebookButton = ((TextView) findViewById(R.id.bFacebook));

        // Fills languageButtons in the same order as languageButtonIds, which keeps index i
        // aligned with languageCodes[i].
        for (int i = 0; i < languageButtonIds.length; i++) {
            languageButtons[i] = ((Button) findViewById(languageButtonIds[i]));
        }

        backButton = ((ImageView) findViewById(R.id.iGoBack));
        volumeBar = ((SeekBar) findViewById(R.id.seekBar));
        downloadSwitch = ((ImageView) findViewById(R.id.iDWN));
        answersSwitch = ((ImageView) findViewById(R.id.iAP));
        romanisationSwitch = ((ImageView) findViewById(R.id.iRom));

        downloadLabel = ((TextView) findViewById(R.id.tDWN));
        answersLabel = ((TextView) findViewById(R.id.tAP));
        romanisationLabel = ((TextView) findViewById(R.id.tRom));

        backButton.requestLayout();
        // The layout params are changed in place during onCreate, before the first layout pass, so
        // the new size is used when the view is first measured.
        backButton.getLayoutParams().height = iconSize;
        backButton.getLayoutParams().width = iconSize;

        volumeBar.requestLayout();
        volumeBar.getLayoutParams().height = iconSize;

        // Normal mode uses 24 dip for labels and 26 dip for language buttons; large text mode uses
        // 30 and 36.
        if (largeText == false) {
            resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            resetButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            resetAllButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

            twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

            downloadLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            answersLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            romanisationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

            for (int i = 0; i < languageButtons.length; i++) {
                languageButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            }
        } else {
            resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            resetButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            resetAllButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

            downloadLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            answersLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            romanisationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

            for (int i = 0; i < languageButtons.length; i++) {
                languageButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            }
        }

        // The answers switch image follows the same mapping as the click handler: a stored true
        // shows a_switchoff and false shows a_switchon.
        if (answersOn == true) {
            answersSwitch.setImageResource(R.drawable.a_switchoff);
        }
        else {
            answersSwitch.setImageResource(R.drawable.a_switchon);
        }

        // Both calls rely on languageCode having been resolved above. updateLabels also sets the
        // romanisation switch image.
        updateLanguageButtons();
        updateLabels();

        try {
            // The bar's range and start position come from the music stream; for example, a
            // maximum of 15 with current volume 7 gives setMax(15) and setProgress(7).
            // VolumeSeekListener is given this activity.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        }catch(Exception a) {}

        // Button text comes from languageNames by position. Each language button shares this
        // activity as its click listener, and onClick resolves which one by id.
        for (int i = 0; i < languageButtons.length; i++) {
            languageButtons[i].setText(languageNames[i]);
            languageButtons[i].setOnClickListener(this);
        }

        (backButton).setOnClickListener(this);
        (downloadSwitch).setOnClickListener(this);
        (answersSwitch).setOnClickListener(this);
        (romanisationSwitch).setOnClickListener(this);

        (resetButton).setOnClickListener(this);
        (resetButton2).setOnClickListener(this);
        (resetAllButton).setOnClickListener(this);
        (twitterButton).setOnClickListener(this);
        (facebookButton).setOnClickListener(this);

        // Hidden by default and shown again below only for ja, ko and chs, which matches where its
        // keys are loaded.
        resetButton2.setVisibility(View.GONE);

        // Hiding the switch when phonetics are unused keeps the romanisation branch of onClick,
        // whose keys are null in that case, from being reached through the UI.
        if (usesPhonetics.equals("no")) {
            romanisationSwitch.setVisibility(View.GONE);
            romanisationLabel.setVisibility(View.GONE);
        }

        if (appLanguage.equals("ja") || appLanguage.equals("ko") || appLanguage.equals("chs") ) { // ja, ko, chs Languages
            resetButton2.setVisibility(View.VISIBLE);
        }

        // notificationsOn was read from "NOTIFICATIONS_ON" with a default of false.
        updateDownloadSwitch(notificationsOn);
    }

    /**
     * Static accessor for the audio manager, which stays null until onCreate has assigned it.
     */
    public static AudioManager getAudioManager(Settings settings) {
        return settings.audioManager;
    }

    /**
     * Shows a_switchon for true and a_switchoff for false. Called at the end of onCreate and after
     * each toggle of the download switch.
     */
    public final void updateDownloadSwitch(boolean notify) {
        if (notify == true) {
            (downloadSwitch).setImageResource(R.drawable.a_switchon);
        } else {
            (downloadSwitch).setImageResource(R.drawable.a_switchoff);
        }
    }

    /**
     * Dispatches each registered view by id. The 28 language ids map one-to-one onto languageCodes
     * indices 0 to 27, and an id that matches no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        if (buttonId == R.id.b1) {
            selectLanguage(languageCodes[0]);
        } else if (buttonId == R.id.b2) {
            selectLanguage(languageCodes[1]);
        } else if (buttonId == R.id.b3) {
            selectLanguage(languageCodes[2]);
        } else if (buttonId == R.id.b4) {
            selectLanguage(languageCodes[3]);
        } else if (buttonId == R.id.b5) {
            selectLanguage(languageCodes[4]);
        } else if (buttonId == R.id.b6) {
            selectLanguage(languageCodes[5]);
        } else if (buttonId == R.id.b7) {
            selectLanguage(languageCodes[6]);
        } else if (buttonId == R.id.b8) {
            selectLanguage(languageCodes[7]);
        } else if (buttonId == R.id.b9) {
            selectLanguage(languageCodes[8]);
        } else if (buttonId == R.id.b10) {
            selectLanguage(languageCodes[9]);
        } else if (buttonId == R.id.b11) {
            selectLanguage(languageCodes[10]);
        } else if (buttonId == R.id.b12) {
            selectLanguage(languageCodes[11]);
        } else if (buttonId == R.id.b13) {
            selectLanguage(languageCodes[12]);
        } else if (buttonId == R.id.b14) {
            selectLanguage(languageCodes[13]);
        } else if (buttonId == R.id.b15) {
            selectLanguage(languageCodes[14]);
        } else if (buttonId == R.id.b16) {
            selectLanguage(languageCodes[15]);
        } else if (buttonId == R.id.b17) {
            selectLanguage(languageCodes[16]);
        } else if (buttonId == R.id.b18) {
            selectLanguage(languageCodes[17]);
        } else if (buttonId == R.id.b19) {
            selectLanguage(languageCodes[18]);
        } else if (buttonId == R.id.b20) {
            selectLanguage(languageCodes[19]);
        } else if (buttonId == R.id.b21) {
            selectLanguage(languageCodes[20]);
        } else if (buttonId == R.id.b22) {
            selectLanguage(languageCodes[21]);
        } else if (buttonId == R.id.b23) {
            selectLanguage(languageCodes[22]);
        } else if (buttonId == R.id.b24) {
            selectLanguage(languageCodes[23]);
        } else if (buttonId == R.id.b25) {
            selectLanguage(languageCodes[24]);
        } else if (buttonId == R.id.b26) {
            selectLanguage(languageCodes[25]);
        } else if (buttonId == R.id.b27) {
            selectLanguage(languageCodes[26]);
        } else if (buttonId == R.id.b28) {
            selectLanguage(languageCodes[27]);
        }else if (buttonId == R.id.iGoBack) {
            onBackPressed();
        }else if (buttonId == R.id.bTwitter) {
            // Opens the URL stored in the twitter_url string resource with an ACTION_VIEW intent.
            // startActivity throws ActivityNotFoundException if no app can handle it.
            final String twitterUrl  = getString(R.string.twitter_url);
            final Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
            startActivity(twitterIntent);
        }else if (buttonId == R.id.bFacebook) {
                // Same as above, using the facebook_url string resource.
                final String facebookUrl = getString(R.string.facebook_url);
                final Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                startActivity(facebookIntent);
        }else if (buttonId == R.id.iDWN) {
            // Flips the in-memory flag first; the branches below act on the new value.
            if (notificationsOn == true) {
                notificationsOn = false;
            } else {
                notificationsOn = true;
            }

            if (notificationsOn == false) {
                // API 21 and above use JobScheduler with job id 276, and older versions use
                // AlarmManager. Cancelling must use the same id, or an equal Intent with request
                // code 0, or the existing job or alarm stays scheduled.
                if (Build.VERSION.SDK_INT > 20) {
                    JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                    jobScheduler.cancel(276);
                } else {
                    AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(this, DWReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
                    alarmManager.cancel(pendingIntent);
                }
            } else {
                // API 24 and above pass a one-minute flex window (60,000 ms) with the 86,400,000
                // ms period, while API 21 to 23 use the period alone. setPersisted(true) keeps the
                // job across reboots and needs the RECEIVE_BOOT_COMPLETED permission.
                if (Build.VERSION.SDK_INT > 23) {
                    ComponentName serviceComponent = new ComponentName(this, DWJobService.class);
                    JobInfo.Builder builder = new JobInfo.Builder(276, serviceComponent);
                    builder.setPeriodic(1000 * 60 * 60 * 24, 1000 * 60); //24 hours
                    builder.setPersisted(true);
                    JobInfo jobInfo = builder.build();
                    JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                    jobScheduler.schedule(jobInfo);
                }else if (Build.VERSION.SDK_INT > 20) {
                    ComponentName serviceComponent = new ComponentName(this, DWJobService.class);
                    JobInfo.Builder builder = new JobInfo.Builder(276, serviceComponent);
                    builder.setPeriodic(1000 * 60 * 60 * 24); //24 hours
                    builder.setPersisted(true);
                    JobInfo jobInfo = builder.build();
                    JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                    jobScheduler.schedule(jobInfo);
                } else {
                    AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(this, DWReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
                    // The inexact daily alarm wakes the device and first fires one day from now on
                    // the elapsed-time clock.
                    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                            AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            }

            // commit writes synchronously before the switch image is updated, so the stored value
            // and the image agree.
            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("NOTIFICATIONS_ON", notificationsOn);
            editor.commit();

            updateDownloadSwitch(notificationsOn);
        } else if (buttonId == R.id.iAP) {
            // Toggles the answers flag and its image together; true shows a_switchoff, matching
            // onCreate.
            if (answersOn == true) {
                answersSwitch.setImageResource(R.drawable.a_switchon);
                answersOn = false;
            } else {
                answersSwitch.setImageResource(R.drawable.a_switchoff);
                answersOn = true;
            }

            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(answersOffKey, answersOn);
            editor.commit();
        } else if (buttonId == R.id.iRom) {
            // Turning romanisation off restores the saved default setting and index 1; turning it
            // on forces setting 2 and index 0. defaultRomanisation itself is written back
            // unchanged.
            if (romanisationOn == true) {
                romanisationOn = false;
                romanisationSetting = defaultRomanisation;
                romanisationIndex = 1;
            } else {
                romanisationOn = true;
                romanisationSetting = 2;
                romanisationIndex = 0;
            }

            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(romanisationKey, romanisationOn);
            editor.putInt(romanisationSettingKey, romanisationSetting);
            editor.putInt(romanisationIndexKey, romanisationIndex);
            editor.putInt(defaultRomanisationKey, defaultRomanisation);
            editor.commit();

            // updateLabels redraws the romanisation switch from the new flag.
            updateLabels();
        } else if (buttonId == R.id.bReset) {
            // Restores the first page set's values: page 3, height 3, width 0. The button is then
            // greyed and disabled, so it can be pressed once per visit to this screen.
            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(pageWidthKey, 0);
            editor.putInt(pageKey, 3);
            editor.putInt(pageHeightKey, 3);
            editor.commit();
            resetButton.setBackgroundResource(R.drawable.a_square_g);
            resetButton.setEnabled(false);

        } else if (buttonId == R.id.bReset2) {
            // Same reset for the second page set, whose keys exist only for ja, ko and chs, the
            // only languages where this button is visible.
            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(pageWidthKey2, 0);
            editor.putInt(pageKey2, 3);
            editor.putInt(pageHeightKey2, 3);
            editor.commit();
            resetButton2.setBackgroundResource(R.drawable.a_square_g);
            resetButton2.setEnabled(false);
        } else if (buttonId == R.id.bResetAll) {

            prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Language-specific score keys are cleared first. ko and th store their score as an
            // int, while every other score key here is stored as the string "0", so readers must
            // use the matching getter.
            if (appLanguage.equals("en")) {
                editor.putString(getString(R.string.sp_keyphq), "0");
                editor.putString(getString(R.string.sp_keypvq), "0");
                editor.putString(getString(R.string.sp_keyvq1), "0");
                editor.putString(getString(R.string.sp_keyvq2), "0");
                editor.putString(getString(R.string.sp_keyvq3), "0");

            } else if (appLanguage.equals("ja")) {
                editor.putString(getString(R.string.sp_keygq), "0");
                editor.putString("scores_kanji", "0");
                editor.putString("scores_hiragana", "0");
                editor.putString("scores_katakana", "0");

            } else if (appLanguage.equals("ko")) {
                editor.putInt("scores_hangul", 0);
            } else if (appLanguage.equals("th")) {
                editor.putInt("scores_thai", 0);
            }

            // Score keys common to every app language, each reset to "0".
            editor.putString("scores_course", "0");
            editor.putString("scores_easy", "0");
            editor.putString("scores_pb", "0");
            editor.putString("scores_fc", "0");
            editor.putString("scores_mg", "0");
            editor.putString("scores_tg", "0");

            editor.putString("scores_wq1", "0");
            editor.putString("scores_pq1", "0");
            editor.putString("scores_pq2", "0");
            editor.putString("scores_pq3", "0");
            editor.putString("scores_pq4", "0");
            editor.putString("scores_lq1", "0");
            editor.putString("scores_lq2", "0");
            editor.putString("scores_mq1", "0");
            editor.putString("scores_mq2", "0");
            editor.putString("scores_wq2", "0");

            // One commit applies all the resets at once; the button is then disabled like the
            // other reset buttons.
            editor.commit();
            resetAllButton.setBackgroundResource(R.drawable.a_square_g);
            resetAllButton.setEnabled(false);
        }
    }

    /**
     * Stores the new code, then relabels and rehighlights. The code must exist in languageCodes
     * for a button to be highlighted, and must have matching string resources for the labels.
     */
    public final void selectLanguage(String code) {
        languageCode = code;

        prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(languageKey, languageCode);
        editor.commit();

        updateLabels();
        updateLanguageButtons();
    }

    /**
     * Gives the button whose code equals languageCode a_square_p and every other button
     * a_square_b; if no code matches, all get a_square_b.
     */
    public final void updateLanguageButtons() {
        for (int i = 0; i < languageButtons.length; i++) {
            if (languageCode.equals(languageCodes[i])) {
                languageButtons[i].setBackgroundResource(R.drawable.a_square_p);
            } else {
                languageButtons[i].setBackgroundResource(R.drawable.a_square_b);
            }
        }
    }

    public final void updateLabels() {
        // Each label resource is found by name: the prefix from builderOf followed by
        // languageCode, for example settings_reset_all_ plus "de". getIdentifier returns 0 for a
        // missing name, and getString then throws Resources.NotFoundException.
        resetAllButton.setText(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_reset_all_") + languageCode, "string", getPackageName())));

        resetButton.setText(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_reset_wg_") + languageCode, "string", getPackageName())));

        if (appLanguage.equals("ja") || appLanguage.equals("ko") || appLanguage.equals("chs") ) { // ja, ko, chs Languages
            // The second reset button reuses the first button's label with " 2" appended.
            ResourceHelper.appendAndSetText(new StringBuilder().append(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_reset_wg_") + languageCode, "string", getPackageName()))), " 2", resetButton2);
        }

        downloadLabel.setText(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_dailyword_") + languageCode, "string", getPackageName())));
        answersLabel.setText(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_showanswers_") + languageCode, "string", getPackageName())));

        if (usesPhonetics.equals("yes")) {
            romanisationLabel.setText(getString(getResources().getIdentifier(ResourceHelper.builderOf("settings_romanisation_") + languageCode, "string", getPackageName())));

            // Same image mapping as the answers switch: true shows a_switchoff.
            if (romanisationOn == true) {
                romanisationSwitch.setImageResource(R.drawable.a_switchoff);
            } else {
                romanisationSwitch.setImageResource(R.drawable.a_switchon);
            }
        }
    }

    /**
     * The super call finishes the activity, and the slide transition set after it replaces the
     * default exit animation. This runs for both the system back key and the back button handled
     * in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
