/*
 * Runs a word-guessing game: the player rebuilds a hidden word one letter at a time from an
 * 18-button letter grid, while four covers over a picture can be lifted by spending hints.
 * onCreate measures the screen, reads settings and saved progress from the "prefs_string"
 * preferences, then either calls loadLevelState, startRound and bindClickListeners in that order
 * or, for "chs", "ja" and "ko", hands the activity to the buttons of a set-choice dialog. Clicks
 * on the bound game buttons go through onClick, which passes letters to onLetterPicked. That
 * method changes lives, hints and level in shared fields, stores them with saveProgress and posts
 * delayed runnables for the next step. The static helpers expose those fields and methods to
 * listener classes that receive the activity.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.silvermoonapps.luvlingualearnczech.R;

import app.listeners.WordGuessAchievementDialogRunnable;
import app.listeners.WordGuessBackPressListener;
import app.listeners.WordGuessCloseListener;
import app.listeners.LevelProgress;
import app.listeners.WordGuessDismissClickListener;
import app.listeners.WordGuessFirstSetStartClick;
import app.listeners.WordGuessSecondSetStartClick;
import app.listeners.WordGuessInstructionDismissClick;
import app.listeners.WordGuessDismissRunnable;
import app.listeners.WordGuessNextRunnable;
import app.listeners.BuyOkClickListener;
import app.listeners.WordGuessBuyProDismissClick;
import app.listeners.WordGuessToastCanceler;
import app.listeners.WordGuessShowDialogTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class WordGuess extends Activity implements View.OnClickListener {
    /**
     * Resource ids of the 11 answer slots in word order; slot i shows character i of the target
     * word, so target words must be at most 11 characters long for the per-position loops in
     * startRound and onLetterPicked.
     */
    public final int[] answerSlotIds = { R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11
    };
    /**
     * Filled from answerSlotIds in onCreate, index for index.
     */
    public final Button[] answerSlots = new Button[11];
    public final int[] letterButtonIds = { R.id.bletter1, R.id.bletter2, R.id.bletter3, R.id.bletter4, R.id.bletter5, R.id.bletter6, R.id.bletter7, R.id.bletter8, R.id.bletter9, R.id.bletter10, R.id.bletter11, R.id.bletter12, R.id.bletter13, R.id.bletter14, R.id.bletter15, R.id.bletter16, R.id.bletter17, R.id.bletter18
    };
    /**
     * Filled from letterButtonIds in onCreate; onClick maps each letter id to the button at the
     * same index.
     */
    public final Button[] letterButtons = new Button[18];
    // Game status
    public String appLanguage;
    /**
     * Text of the last letter button pressed, compared against targetWord one character at a time.
     */
    public String selectedLetter = "";
    public String targetWord;
    public int wordLength;
    /**
     * Zero-based index into answerWords and pictureNames; updateStatus shows it plus one and
     * saveProgress stores it under winsKey.
     */
    public int levelIndex;
    public boolean skipAd;
    /**
     * Starts at 3 from the preference default; each solved word within the limit adds 2, and each
     * letter hint or Show press takes 1.
     */
    public int hintsLeft;
    /**
     * Counts down by one on every updateCovers call and selects which covers are drawn; once
     * negative, the Show button stops working for the round.
     */
    public int revealStage;
    /**
     * Reset to 3 at the start of each round and after a solved word; each wrong letter takes one.
     */
    public int livesLeft;
    /**
     * While true, onClick ignores every button except back; set on a solved word or on losing the
     * last life, and cleared only at the end of startRound.
     */
    public boolean answerLocked;
    /**
     * Allows one letter hint per round; startRound resets it.
     */
    public boolean hintUsed;
    /**
     * Set by onLetterPicked when the picked letter occurs in the word, and reset at the end of
     * that same call so it never carries over to the next pick.
     */
    public boolean isCorrect;
    /**
     * Holds "yes" or "no": the built-in is_premium value, replaced by the stored purchase flag
     * only when the built-in value is "no"; loadLevelState caps the level for anything other than
     * "yes".
     */
    public String premiumStatus;
    /**
     * Suffix for localized resource names such as "d_pro_" + code, and the selector for text sizes
     * in the purchase dialog.
     */
    public String languageCode;
    /**
     * Chooses larger status text, padded status numbers, larger toolbar buttons and a line break
     * inside the purchase text.
     */
    public boolean largeLayout;
    public LevelProgress achievements;
    // shared prefs
    public SharedPreferences prefs;
    public String titleText, categoryName;
    /**
     * gameMode "wg" makes loadLevelState use the first set of keys and arrays, and any other value
     * the second set; it has to be set through setGameMode before loadLevelState runs.
     */
    public String soundOffKey, gameMode = "wg";
    public boolean soundOff;
    /**
     * Highest level index reachable without premium: saved progress above it is pulled back, and
     * solving past it disables the board instead of saving.
     */
    public int wordLimit;
    // sizes derived from the screen
    public int pictureSize, topSpaceHeight, coverSize, iconSize, largeButtonSize, buttonSize, smallIconSize;
    /**
     * Preference keys for level, hints and lives of the current word set; loadLevelState assigns
     * them and saveProgress writes under them.
     */
    public String winsKey, hintsKey, livesKey;
    public int headerHeight, smallSpacing, footerMargin;
    public int letterButtonHeight;
    public int toolbarButtonSize;
    // dialogs
    public AlertDialog instructionDialog, extraDialog, exitDialog, toastDialog, buyProDialog;
    // Visual widgets
    public TextView levelText, chancesText, hintsText, topSpaceView, middleSpaceView, bottomSpaceView;
    public ImageView backIcon, soundIcon, levelIcon, chancesIcon, hintsIcon;
    public String pictureName;
    /**
     * Parallel arrays for one word set: answerWords[i] is the word for the drawable named
     * pictureNames[i], and letterPool is the source from which the letter grid is drawn.
     */
    public String[] answerWords, letterPool, pictureNames;
    public Button hintButton, showButton;
    public RelativeLayout pictureLayout;
    public ImageView coverImage1, coverImage2, coverImage3, coverImage4;
    /**
     * Points per achievement step; setupAchievements sets it to 100.
     */
    public int achievementStep;
    public String toastMessage;
    // ads
    public InterstitialAd adHelper;
    /**
     * Changed only by nextStreak and read by getStreak.
     */
    public int streakCounter;
    // sounds
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load in onResume; they belong to the pool that loaded them
     * and are replaced on every resume.
     */
    public int winSoundId, defeatSoundId;

    /**
     * Builds the achievement tracker from the saved level count of the first word set, counting
     * 100 points per solved word: 7 saved wins pass 700 as both of the first two LevelProgress
     * arguments, with a step of 100. It always reads sp_keypgw, whatever gameMode is.
     */
    public static void setupAchievements(WordGuess activity) {
        final int startTarget = activity.prefs.getInt(activity.getString(R.string.sp_keypgw), 0) * 100;
        activity.achievementStep = 100;
        activity.achievements = new LevelProgress(startTarget, startTarget, activity.achievementStep, activity.getResources().getStringArray(R.array.achievement_wg), activity.getResources().getStringArray(R.array.achievement_images_wg), activity.getResources().getIntArray(R.array.achievement_pt_req_wg), false, 0);
    }

    /**
     * Builds and shows the upgrade dialog from string and drawable resources whose names are built
     * from languageCode and appLanguage; each such name must exist, because getIdentifier returns
     * 0 for an unknown name and getString(0) throws.
     */
    public static void showBuyProDialog(WordGuess activity) {
        // "ar" and "fa" use the second layout, and every other code uses the first.
        final int adsLayout = !activity.languageCode.equals("ar") && !activity.languageCode.equals("fa") ? R.layout.d_buypro1 : R.layout.d_buypro2;
        final String purchase_title_resource_name = "d_pro_" + activity.languageCode;
        final String purchase_title = activity.getResources().getString(activity.getResources().getIdentifier(purchase_title_resource_name, "string", activity.getPackageName()));
        final String purchase_title_resource_name2 = "d_pro2_" + activity.languageCode;
        final String purchase_title2 = activity.getResources().getString(activity.getResources().getIdentifier(purchase_title_resource_name2, "string", activity.getPackageName()));
        final String consent_resource_name = "d_pro3_" + activity.languageCode;
        final String consent_string = activity.getResources().getString(activity.getResources().getIdentifier(consent_resource_name, "string", activity.getPackageName()));
        // The icon name is itself read from the string resource "icon_" + appLanguage; appending
        // "p" gives the name of the drawable placed behind the dialog icon.
        final String bunny = "icon_" + activity.appLanguage;
        final String bunny_image = activity.getResources().getString(activity.getResources().getIdentifier(bunny, "string", activity.getPackageName()));
        final String bunny_image2 = bunny_image + "p";
        final View purchaseAlertView = activity.getLayoutInflater().inflate(adsLayout, null);
        final ImageView ok_button = purchaseAlertView.findViewById(R.id.bOk);
        final ImageView exit_button = purchaseAlertView.findViewById(R.id.bExit);
        final TextView textview_purchase = purchaseAlertView.findViewById(R.id.tDialog);
        final TextView textview_purchase2 = purchaseAlertView.findViewById(R.id.tDialog2);
        final ImageView imageview_icon = purchaseAlertView.findViewById(R.id.iIcon);
        ok_button.setImageResource(activity.getResources().getIdentifier("mi_google_play_badge", "drawable", activity.getPackageName()));
        // Text sizes in dp by language group: 22 and 24 for "fr" and "ru", 26 for both views with
        // the six codes listed next, and 24 for both otherwise.
        if (activity.languageCode.equals("fr") || activity.languageCode.equals("ru")) {
            textview_purchase.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            textview_purchase2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        } else if (activity.languageCode.equals("ko") || activity.languageCode.equals("chs") || activity.languageCode.equals("cht") || activity.languageCode.equals("th") || activity.languageCode.equals("fa") || activity.languageCode.equals("ar")) {
            textview_purchase.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            textview_purchase2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        } else {
            textview_purchase.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            textview_purchase2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }
        // On large layouts the title and the consent text sit on separate lines; otherwise a
        // single space joins them.
        textview_purchase.setText(purchase_title + (activity.largeLayout ? "\n" : " ") + consent_string);
        textview_purchase2.setText(purchase_title2);
        final int resId = activity.getResources().getIdentifier(bunny_image2, "drawable", activity.getPackageName());
        imageview_icon.setBackgroundResource(resId);
        activity.buyProDialog = new AlertDialog.Builder(activity).create();
        activity.buyProDialog.setCancelable(true);
        activity.buyProDialog.setView(purchaseAlertView);
        Window window = activity.buyProDialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible, and the dialog_animation style animates the window.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        activity.buyProDialog.show();
        // Attaching listeners after show() works because the buttons belong to the view inflated
        // above, which already exists.
        ok_button.setOnClickListener(new BuyOkClickListener(activity));
        exit_button.setOnClickListener(new WordGuessBuyProDismissClick(activity));
    }

    /**
     * Shows the interstitial only when the ad object exists, skipAd is false and the ad has
     * finished loading; otherwise it goes straight to scheduleNext. When the ad is shown, this
     * method does not call scheduleNext; the AdListener set in onCreate is the object that
     * receives the ad's events.
     */
    public static void advanceOrAd(WordGuess activity) {
        if (activity.adHelper == null || activity.skipAd || !activity.adHelper.isLoaded()) {
            // no ad ready, go on without it
            activity.scheduleNext();
        } else {
            activity.adHelper.show();
        }
    }

    /**
     * Same request as loadAd, for callers that only hold the activity; adHelper must already
     * exist, which onCreate ensures before anything else can call this.
     */
    public static void loadAdRequest(WordGuess activity) {
        final AdRequest adRequest = new AdRequest.Builder().build();
        activity.adHelper.loadAd(adRequest);
    }

    /**
     * Handles one letter press: fills every slot whose character equals the letter, costs a life
     * when none does, and then checks whether the word is complete.
     */
    public final void onLetterPicked(final Button pressedButton) {
        selectedLetter = pressedButton.getText().toString();
        // Disabling the button stops the same letter from being picked twice in a round;
        // startRound re-enables all 18.
        pressedButton.setEnabled(false);
        pressedButton.setBackgroundResource(R.drawable.a_wordguess_g);
        // Every position is scanned, so a repeated letter fills all its slots at once: picking "o"
        // in "book" fills slots 1 and 2.
        for (int i = 0; i < wordLength; i++) {
            if (selectedLetter.equals(targetWord.substring(i, i + 1))) {
                answerSlots[i].setText(selectedLetter);
                isCorrect = true;
            }
        }
        if (isCorrect) {
            showFeedbackToast(true, 1);
        } else {
            // Lives go 3, 2, 1, 0 over successive misses; the toast receives the count after the
            // decrement, so its icon reflects how many misses have happened.
            livesLeft--;
            updateStatus();
            showFeedbackToast(false, livesLeft);
            // Losing the last life resets the whole run, not just the word: the level goes back to
            // 0 and hints and lives to 3, all saved before the dialog task is posted 600 ms later.
            if (livesLeft == 0) {
                answerLocked = true;
                levelIndex = 0;
                hintsLeft = 3;
                livesLeft = 3;
                saveProgress();
                final Handler handler = new Handler();
                handler.postDelayed(new WordGuessShowDialogTask(this), 600);
            }
        }
        isCorrect = false;
        // The answer is rebuilt from all 11 slots with each slot trimmed, so blank slots ("  ")
        // and the hidden space slots add nothing; the target word is therefore compared with its
        // spaces removed.
        String combinedAnswer = "";
        for (int i = 0; i < answerSlots.length; i++) {
            combinedAnswer = combinedAnswer + answerSlots[i].getText().toString().trim();
        }
        if (combinedAnswer.equals(targetWord.replace(" ", ""))) {
            // A solved word sets revealStage to 0, so updateCovers draws all four covers with
            // a_temp and leaves revealStage at -1.
            answerLocked = true;
            revealStage = 0;
            updateCovers();
            // With a wordLimit of 20, solving index 5 gives levelIndex 6, adds two hints and
            // saves; solving index 20 gives 21, which exceeds the limit, so the board is disabled
            // and nothing is saved.
            levelIndex++;
            livesLeft = 3;
            if (levelIndex > wordLimit) {
                showButton.setEnabled(false);
                hintButton.setEnabled(false);
                for (int i = 0; i < letterButtons.length; i++) {
                    letterButtons[i].setEnabled(false);
                }
            } else {
                hintsLeft += 2;
                saveProgress();
            }
            // Both outcomes continue through WordGuessNextRunnable after 800 ms, and answerLocked
            // is already true, so no clicks are handled during the wait.
            final Handler handler = new Handler();
            handler.postDelayed(new WordGuessNextRunnable(this), 800);
        }
    }

    /**
     * Requests a new interstitial; onCreate calls it once, right after the ad unit id is set.
     */
    public final void loadAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        adHelper.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        final WordGuess activity = this;
        final View goBackAlertView = getLayoutInflater().inflate(R.layout.d_goback, null);
        final ImageView yes_button = goBackAlertView.findViewById(R.id.byes);
        final ImageView no_button = goBackAlertView.findViewById(R.id.bno);
        yes_button.requestLayout();
        yes_button.getLayoutParams().height = toolbarButtonSize;
        yes_button.getLayoutParams().width = toolbarButtonSize;
        no_button.requestLayout();
        no_button.getLayoutParams().height = toolbarButtonSize;
        no_button.getLayoutParams().width = toolbarButtonSize;
        exitDialog = new AlertDialog.Builder(activity).create();
        exitDialog.setCancelable(true);
        exitDialog.setView(goBackAlertView);
        Window window = exitDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        exitDialog.show();
        yes_button.setOnClickListener(new WordGuessCloseListener(activity));
        no_button.setOnClickListener(new WordGuessDismissClickListener(activity));
    }

    @Override
    public void onClick(final View clickedView) {
        // The back icon is checked before the lock, so leaving still works while the board is
        // locked between words.
        if (clickedView.getId() == R.id.iGoBack) {
            onBackPressed();
            return;
        }
        if (answerLocked)
            return;
        switch (clickedView.getId()) {
            case R.id.bHint:
                // One letter hint per round costs one hint and writes the word's first character
                // on the hint button itself, not into an answer slot.
                if (!hintUsed && hintsLeft > 0) {
                    hintUsed = true;
                    hintsLeft--;
                    updateStatus();
                    // reveal 1 letter
                    hintButton.setText(targetWord.substring(0, 1));
                }
                break;
            case R.id.bShow:
                // Each Show press costs a hint and advances one cover stage. A fresh round leaves
                // revealStage at 2, so three presses take it through 1 and 0 to -1; the last press
                // draws every cover with a_temp and disables the button, and running out of hints
                // disables it earlier.
                if (hintsLeft > 0 && revealStage >= 0) {
                    updateCovers();
                    hintsLeft--;
                    updateStatus();
                    if (hintsLeft == 0) {
                        showButton.setEnabled(false);
                    } else if (revealStage < 0) {
                        showButton.setEnabled(false);
                    }
                }
                break;
            case R.id.bletter1:
                onLetterPicked(letterButtons[0]);
                break;
            case R.id.bletter2:
                onLetterPicked(letterButtons[1]);
                break;
            case R.id.bletter3:
                onLetterPicked(letterButtons[2]);
                break;
            case R.id.bletter4:
                onLetterPicked(letterButtons[3]);
                break;
            case R.id.bletter5:
                onLetterPicked(letterButtons[4]);
                break;
            case R.id.bletter6:
                onLetterPicked(letterButtons[5]);
                break;
            case R.id.bletter7:
                onLetterPicked(letterButtons[6]);
                break;
            case R.id.bletter8:
                onLetterPicked(letterButtons[7]);
                break;
            case R.id.bletter9:
                onLetterPicked(letterButtons[8]);
                break;
            case R.id.bletter10:
                onLetterPicked(letterButtons[9]);
                break;
            case R.id.bletter11:
                onLetterPicked(letterButtons[10]);
                break;
            case R.id.bletter12:
                onLetterPicked(letterButtons[11]);
                break;
            case R.id.bletter13:
                onLetterPicked(letterButtons[12]);
                break;
            case R.id.bletter14:
                onLetterPicked(letterButtons[13]);
                break;
            case R.id.bletter15:
                onLetterPicked(letterButtons[14]);
                break;
            case R.id.bletter16:
                onLetterPicked(letterButtons[15]);
                break;
            case R.id.bletter17:
                onLetterPicked(letterButtons[16]);
                break;
            case R.id.bletter18:
                onLetterPicked(letterButtons[17]);
                break;
            case R.id.iSound:
                // Flips soundOff, stores it under soundOffKey with commit, redraws the icon and
                // shows the localized on or off message in a non-cancelable dialog;
                // WordGuessDismissRunnable is posted for 1000 ms later.
                if (soundOff) {
                    soundOff = false;
                    toastMessage = getResources().getString(getResources().getIdentifier("inst_gamesounds_on_" + languageCode, "string", getPackageName()));
                } else {
                    soundOff = true;
                    toastMessage = getResources().getString(getResources().getIdentifier("inst_gamesounds_off_" + languageCode, "string", getPackageName()));
                }
                prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(soundOffKey, soundOff);
                editor.commit();
                updateSoundIcon();
                final View toastView = getLayoutInflater().inflate(R.layout.d_toast, null);
                final TextView view_message = toastView.findViewById(R.id.toast_text);
                view_message.setText(toastMessage);
                toastDialog = new AlertDialog.Builder(this).create();
                toastDialog.setCancelable(false);
                toastDialog.setView(toastView);
                toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                toastDialog.show();
                final Handler handler = new Handler();
                handler.postDelayed(new WordGuessDismissRunnable(this), 1000);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appLanguage = getString(R.string.app_language);
        appLanguage = getString(R.string.app_language);
        soundOffKey = getString(R.string.sp_key_sound_off);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        soundOff = prefs.getBoolean(soundOffKey, false);
        // The category defaults to "PicQuiz", and its title is read from the preference "title_" +
        // category with "Word Guess" as the default; the title labels the set buttons below.
        categoryName = prefs.getString(getString(R.string.key_ct), "PicQuiz");
        final String resource_name_for_title = "title_" + categoryName;
        titleText = prefs.getString(resource_name_for_title, "Word Guess");
        premiumStatus = getString(R.string.is_premium);
        if (premiumStatus.equals("no")) {
            premiumStatus = prefs.getString(getString(R.string.i_premium), "no");
        }
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        // An app language of "th" reads word_limit_s instead of word_limit; both are parsed with
        // Integer.parseInt, so they must hold plain digits or startup throws.
        if (appLanguage.equals("th")) {
            wordLimit = Integer.parseInt(getString(R.string.word_limit_s));
        } else {
            wordLimit = Integer.parseInt(getString(R.string.word_limit));
        }
        adHelper = new InterstitialAd(this);
        final AdListener my_ad_listener = new WordGuessBackPressListener(this);
        adHelper.setAdListener(my_ad_listener);
        // The ad unit id is "ca-app-pub-" plus a string resource chosen by dev_mode: "no" uses
        // i_wguess, and any other value uses i_test.
        if (getString(R.string.dev_mode).equals("no")) {
            adHelper.setAdUnitId("ca-app-pub-" + getString(R.string.i_wguess));
        } else {
            adHelper.setAdUnitId("ca-app-pub-" + getString(R.string.i_test));
        }
        // Loading starts during onCreate, so an ad has the whole first round to load before
        // advanceOrAd checks isLoaded.
        loadAd();
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int screenHeight = displayMetrics.heightPixels;
        final int screenWidth = displayMetrics.widthPixels;
        // Sizes are integer fractions of the screen in pixels; on a 1080 by 1920 screen buttonSize
        // is 270, smallIconSize 135, iconSize 108, largeButtonSize 216, pictureSize 576, coverSize
        // 288, topSpaceHeight 115, letterButtonHeight 172, headerHeight 384, smallSpacing 192 and
        // footerMargin 96.
        buttonSize = screenWidth / 4;
        smallIconSize = screenWidth / 8;
        iconSize = screenWidth / 10;
        largeButtonSize = screenWidth / 5;
        pictureSize = screenHeight * 3 / 10;
        coverSize = pictureSize / 2;
        topSpaceHeight = screenHeight * 6 / 100;
        letterButtonHeight = screenHeight * 9 / 100;
        headerHeight = screenHeight / 5;
        smallSpacing = screenHeight / 10;
        footerMargin = screenHeight * 5 / 100;
        // Toolbar buttons take a fifth of the width on large layouts and a quarter otherwise.
        toolbarButtonSize = largeLayout ? largeButtonSize : buttonSize;
        setContentView(R.layout.quiz_wordguess);
        backIcon = findViewById(R.id.iGoBack);
        soundIcon = findViewById(R.id.iSound);
        final LinearLayout levelButton = findViewById(R.id.lLevel);
        final LinearLayout chancesButton = findViewById(R.id.lChances);
        final LinearLayout hintsButton = findViewById(R.id.lHints);
        // All three status blocks use the same child ids iIcon and tText, so each lookup goes
        // through its own block to reach that block's children.
        levelIcon = levelButton.findViewById(R.id.iIcon);
        levelText = levelButton.findViewById(R.id.tText);
        chancesIcon = chancesButton.findViewById(R.id.iIcon);
        chancesText = chancesButton.findViewById(R.id.tText);
        hintsIcon = hintsButton.findViewById(R.id.iIcon);
        hintsText = hintsButton.findViewById(R.id.tText);
        // Lookups by id only work after setContentView; answer slots and letter buttons share the
        // same height, 9% of the screen.
        for (int i = 0; i < answerSlotIds.length; i++) {
            answerSlots[i] = findViewById(answerSlotIds[i]);
            answerSlots[i].getLayoutParams().height = letterButtonHeight;
        }
        for (int i = 0; i < letterButtonIds.length; i++) {
            letterButtons[i] = findViewById(letterButtonIds[i]);
            letterButtons[i].getLayoutParams().height = letterButtonHeight;
        }
        topSpaceView = findViewById(R.id.topSpace);
        middleSpaceView = findViewById(R.id.middleSpace);
        pictureLayout = findViewById(R.id.rPic);
        coverImage1 = pictureLayout.findViewById(R.id.iCover1);
        coverImage2 = pictureLayout.findViewById(R.id.iCover2);
        coverImage3 = pictureLayout.findViewById(R.id.iCover3);
        coverImage4 = pictureLayout.findViewById(R.id.iCover4);
        hintButton = findViewById(R.id.bHint);
        showButton = findViewById(R.id.bShow);
        bottomSpaceView = findViewById(R.id.bottomSpace);
        updateSoundIcon();
        levelIcon.setImageResource(R.drawable.a_prize_gempink);
        chancesIcon.setImageResource(R.drawable.bcard4_sml);
        hintsIcon.setImageResource(R.drawable.a_icon_question);
        if (!largeLayout) {
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            chancesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            hintsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            chancesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            hintsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        levelIcon.requestLayout();
        levelIcon.getLayoutParams().height = iconSize;
        levelIcon.getLayoutParams().width = iconSize;
        chancesIcon.requestLayout();
        chancesIcon.getLayoutParams().height = iconSize;
        chancesIcon.getLayoutParams().width = iconSize;
        hintsIcon.requestLayout();
        hintsIcon.getLayoutParams().height = iconSize;
        hintsIcon.getLayoutParams().width = iconSize;
        backIcon.requestLayout();
        backIcon.getLayoutParams().height = smallIconSize;
        backIcon.getLayoutParams().width = smallIconSize;
        soundIcon.requestLayout();
        soundIcon.getLayoutParams().height = smallIconSize;
        soundIcon.getLayoutParams().width = smallIconSize;
        levelButton.requestLayout();
        levelButton.getLayoutParams().height = smallIconSize;
        chancesButton.requestLayout();
        chancesButton.getLayoutParams().height = smallIconSize;
        hintsButton.requestLayout();
        hintsButton.getLayoutParams().height = smallIconSize;
        hintButton.requestLayout();
        hintButton.getLayoutParams().height = largeButtonSize;
        hintButton.getLayoutParams().width = largeButtonSize;
        showButton.requestLayout();
        showButton.getLayoutParams().height = largeButtonSize;
        showButton.getLayoutParams().width = largeButtonSize;
        showButton.setText("?");
        topSpaceView.setHeight(topSpaceHeight);
        bottomSpaceView.setHeight(topSpaceHeight);
        middleSpaceView.setHeight(topSpaceHeight);
        pictureLayout.requestLayout();
        pictureLayout.getLayoutParams().height = pictureSize;
        pictureLayout.getLayoutParams().width = pictureSize;
        coverImage1.requestLayout();
        coverImage1.getLayoutParams().height = coverSize;
        coverImage1.getLayoutParams().width = coverSize;
        coverImage2.requestLayout();
        coverImage2.getLayoutParams().height = coverSize;
        coverImage2.getLayoutParams().width = coverSize;
        coverImage3.requestLayout();
        coverImage3.getLayoutParams().height = coverSize;
        coverImage3.getLayoutParams().width = coverSize;
        coverImage4.requestLayout();
        coverImage4.getLayoutParams().height = coverSize;
        coverImage4.getLayoutParams().width = coverSize;
        // For "chs", "ja" and "ko" the player picks set 1 or set 2 in a non-cancelable dialog.
        // This branch neither loads a level nor starts a round; the two buttons receive the
        // activity through WordGuessFirstSetStartClick and WordGuessSecondSetStartClick.
        if (appLanguage.equals("chs") || appLanguage.equals("ja") || appLanguage.equals("ko")) {
            final WordGuess activity = this;
            final View selectPuzzleView = getLayoutInflater().inflate(R.layout.d_wordguess, null);
            final RelativeLayout rl = selectPuzzleView.findViewById(R.id.rLayout);
            final Button button_new = selectPuzzleView.findViewById(R.id.button1);
            final Button button_continue = selectPuzzleView.findViewById(R.id.button2);
            rl.setBackgroundResource(R.drawable.a_dialog_w);
            button_new.setText(titleText + " 1" + " " + "\u2023");
            button_continue.setText(titleText + " 2" + " " + "\u2023");
            instructionDialog = new AlertDialog.Builder(activity).create();
            instructionDialog.setCancelable(false);
            instructionDialog.setView(selectPuzzleView);
            Window window = instructionDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.dialog_animation;
            instructionDialog.show();
            button_new.setOnClickListener(new WordGuessFirstSetStartClick(activity));
            button_continue.setOnClickListener(new WordGuessSecondSetStartClick(activity));
        } else {
            // Order matters: loadLevelState fills the keys and the arrays that startRound indexes
            // by levelIndex, listeners are bound only once the first round is on screen, and the
            // instructions appear only at level index 0.
            loadLevelState();
            startRound();
            bindClickListeners();
            if (levelIndex == 0) {
                showInstructionDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            winSoundId = soundPool.load(this, R.raw.a_win, 1);
            defeatSoundId = soundPool.load(this, R.raw.a_defeat, 1);
        } else {
            // On Lollipop and later the pool is built with media usage and speech content
            // attributes; older versions use the stream-type constructor.
            final AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(2).build();
            winSoundId = soundPool.load(this, R.raw.a_win, 1);
            defeatSoundId = soundPool.load(this, R.raw.a_defeat, 1);
        }
    }

    /**
     * Prepares the word at levelIndex: resets round state, draws the first cover stage, lays out
     * the answer slots and fills the letter grid, unlocking input only at the end.
     */
    public final void startRound() {
        hintUsed = false;
        showButton.setEnabled(true);
        hintButton.setEnabled(true);
        hintButton.setText("?");
        livesLeft = 3;
        pictureName = pictureNames[levelIndex];
        // updateCovers draws stage 3 and leaves revealStage at 2.
        revealStage = 3;
        updateCovers();
        targetWord = answerWords[levelIndex];
        wordLength = targetWord.length();
        // prepare markers for the word and the word itself
        for (int i = 0; i < answerSlots.length; i++) {
            // Each slot starts as two spaces, which trim to an empty string when onLetterPicked
            // rebuilds the answer.
            answerSlots[i].setText("  ");
            if (i < wordLength) {
                answerSlots[i].setVisibility(View.VISIBLE);
                // A space in the word makes its slot invisible, which keeps its place in the
                // layout as a gap between words; slots beyond the word's length are hidden as
                // well.
                if (targetWord.substring(i, i + 1).equals(" ")) {
                    answerSlots[i].setVisibility(View.INVISIBLE);
                }
            } else {
                answerSlots[i].setVisibility(View.INVISIBLE);
            }
        }
        // reset and fill letter grid
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].setEnabled(true);
            letterButtons[i].setBackgroundResource(R.drawable.a_wordguess_b);
        }
        // The grid letters are built by copying the pool, removing one copy of each letter of the
        // word (List.remove(Object) drops the first match), removing pool length minus 18 random
        // entries, adding the word's letters back, then removing duplicates and shuffling. With a
        // 26-entry pool and "book": 26 minus 3 (the second "o" finds no match) is 23, minus 8 is
        // 15, plus 4 is 19, and 18 after duplicates are removed.
        final ArrayList<String> letterOptions = new ArrayList<String>(Arrays.asList(letterPool));
        for (int i = 0; i < targetWord.length(); i++) {
            // removing individual letters
            final String tempLetter = targetWord.substring(i, i + 1);
            if (letterOptions.contains(tempLetter)) {
                letterOptions.remove(tempLetter);
            }
        }
        // remove random letters to make room for the word's letters
        final int subtractNumber = letterPool.length - letterButtons.length;
        for (int i = 0; i < subtractNumber; i++) {
            // A random index is drawn over the list's current size, so each removal takes one of
            // the remaining entries.
            letterOptions.remove(letterOptions.get(new Random().nextInt(letterOptions.size())));
        }
        // add the word's letters back
        for (int i = 0; i < targetWord.length(); i++) {
            letterOptions.add(targetWord.substring(i, i + 1));
        }
        // remove duplicates
        final Set<String> letterSet = new HashSet<String>(letterOptions);
        // back to a list
        final List<String> letterList = new ArrayList<String>(letterSet);
        // The shuffled list must hold at least 18 entries, because every letter button takes the
        // entry at its own index.
        Collections.shuffle(letterList);
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].setText(letterList.get(i));
        }
        updateStatus();
        // Input is unlocked only after the slots and the grid are ready.
        answerLocked = false;
    }

    /**
     * Shows the instruction picture in a non-cancelable one-button dialog; its only way out is the
     * start button, which gets WordGuessInstructionDismissClick.
     */
    public final void showInstructionDialog() {
        final View pSetInstLY = getLayoutInflater().inflate(R.layout.d_1button, null);
        final RelativeLayout rl = pSetInstLY.findViewById(R.id.rLayout);
        final ImageView image = pSetInstLY.findViewById(R.id.iPic);
        final ImageView startButton = pSetInstLY.findViewById(R.id.iButton);
        rl.setBackgroundResource(R.drawable.a_dialog_w);
        image.setBackgroundResource(R.drawable.a_inst_wq2);
        instructionDialog = new AlertDialog.Builder(this).create();
        instructionDialog.setCancelable(false);
        instructionDialog.setView(pSetInstLY);
        Window window = instructionDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        instructionDialog.show();
        startButton.setOnClickListener(new WordGuessInstructionDismissClick(this));
    }

    /**
     * The livesLeft parameter hides the field: onLetterPicked passes 1 on a hit and the remaining
     * lives on a miss. A miss with 2, 1 or 0 lives left shows the one-, two- or three-wrong icon.
     */
    public final void showFeedbackToast(final boolean success, final int livesLeft) {
        final View layout = getLayoutInflater().inflate(R.layout.d_wrong, findViewById(R.id.lToast));
        final ImageView imageview_photo = layout.findViewById(R.id.iBunny);
        final TextView text = layout.findViewById(R.id.toast_text);
        if (success) {
            imageview_photo.setImageResource(R.drawable.i_bunnysml);
            text.setBackgroundResource(R.drawable.a_icon_correct);
        } else {
            imageview_photo.setImageResource(R.drawable.i_bunnysad);
            if (livesLeft == 2) {
                text.setBackgroundResource(R.drawable.a_icon_wrong);
            } else if (livesLeft == 1) {
                text.setBackgroundResource(R.drawable.a_icon_2wrongs);
            } else if (livesLeft == 0) {
                text.setBackgroundResource(R.drawable.a_icon_3wrongs);
            }
        }
        final Toast toast = new Toast(getApplicationContext());
        // Any positive count puts the toast at the top, so a hit or a non-final miss shows there
        // and the final miss shows at the bottom, 50 px from the edge.
        toast.setGravity(livesLeft > 0 ? Gravity.TOP : Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        final Handler handler = new Handler();
        // WordGuessToastCanceler is posted with the toast for 600 ms later, shorter than
        // LENGTH_SHORT.
        handler.postDelayed(new WordGuessToastCanceler(this, toast), 600);
    }

    /**
     * Runs at startup and after each sound toggle, so the icon background always follows soundOff.
     */
    public final void updateSoundIcon() {
        if (!soundOff) {
            soundIcon.setBackgroundResource(R.drawable.a_square_p);
        } else {
            soundIcon.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Sets the drawable named pictureName as the picture background, draws the four covers for the
     * current revealStage and then decrements it, so each call both draws a stage and moves to the
     * next. Stage 3 uses a_question on covers 2 to 4, stage 2 on covers 2 and 3, stage 1 only on
     * cover 3, and 0 or below on none; all other covers get a_temp.
     */
    public final void updateCovers() {
        final Resources resources = getResources();
        // getIdentifier returns 0 when no drawable has that name.
        final int drawableResourceId = resources.getIdentifier(pictureName, "drawable", getPackageName());
        pictureLayout.setBackgroundResource(drawableResourceId);
        if (revealStage == 3) {
            coverImage1.setBackgroundResource(R.drawable.a_temp);
            coverImage2.setBackgroundResource(R.drawable.a_question);
            coverImage3.setBackgroundResource(R.drawable.a_question);
            coverImage4.setBackgroundResource(R.drawable.a_question);
        } else if (revealStage == 2) {
            coverImage1.setBackgroundResource(R.drawable.a_temp);
            coverImage2.setBackgroundResource(R.drawable.a_question);
            coverImage3.setBackgroundResource(R.drawable.a_question);
            coverImage4.setBackgroundResource(R.drawable.a_temp);
        } else if (revealStage == 1) {
            coverImage1.setBackgroundResource(R.drawable.a_temp);
            coverImage2.setBackgroundResource(R.drawable.a_temp);
            coverImage3.setBackgroundResource(R.drawable.a_question);
            coverImage4.setBackgroundResource(R.drawable.a_temp);
        } else {
            coverImage1.setBackgroundResource(R.drawable.a_temp);
            coverImage2.setBackgroundResource(R.drawable.a_temp);
            coverImage3.setBackgroundResource(R.drawable.a_temp);
            coverImage4.setBackgroundResource(R.drawable.a_temp);
        }
        revealStage--;
    }

    public final void scheduleNext() { // continue after a short delay
        // Posts WordGuessAchievementDialogRunnable for 600 ms later; reached from advanceOrAd when
        // no ad is shown, and through delayedNext.
        final Handler handler = new Handler();
        handler.postDelayed(new WordGuessAchievementDialogRunnable(this), 600);
    }

    // load already saved level
    public final void loadLevelState() {
        // The word set chosen here decides both the preference keys and the arrays, so gameMode
        // must already hold its final value.
        if (gameMode.equals("wg")) {
            winsKey = getString(R.string.sp_keypgw);
            hintsKey = getString(R.string.sp_keypgh);
            livesKey = getString(R.string.sp_keypg);
        } else {
            winsKey = getString(R.string.sp_keypgw2);
            hintsKey = getString(R.string.sp_keypgh2);
            livesKey = getString(R.string.sp_keypg2);
        }
        // A first run has no stored values and starts at level 0 with three hints and three lives.
        levelIndex = prefs.getInt(winsKey, 0);
        hintsLeft = prefs.getInt(hintsKey, 3);
        livesLeft = prefs.getInt(livesKey, 3);
        final Resources res = getResources();
        if (gameMode.equals("wg")) {
            letterPool = res.getStringArray(R.array.pguess_a);
            pictureNames = res.getStringArray(R.array.pguess);
            answerWords = res.getStringArray(R.array.pguess_f);
        } else {
            // Arrays of the second set are looked up by name, so they only need to exist in builds
            // that use that set.
            letterPool = res.getStringArray(res.getIdentifier("pguess_a2", "array", getPackageName()));
            pictureNames = res.getStringArray(res.getIdentifier("pguess2", "array", getPackageName()));
            answerWords = res.getStringArray(res.getIdentifier("pguess_f2", "array", getPackageName()));
        }
        // Non-premium progress beyond the limit goes back to wordLimit - 1: with a limit of 20, a
        // saved 21 becomes 19, while a saved 20 equals the limit and stays.
        if (levelIndex > wordLimit && !premiumStatus.equals("yes")) {
            levelIndex = wordLimit - 1;
        }
    }

    /**
     * Writes level, hints and lives under the keys assigned by loadLevelState, so that method must
     * have run first; commit writes synchronously before returning.
     */
    public final void saveProgress() {
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(winsKey, levelIndex);
        editor.putInt(hintsKey, hintsLeft);
        editor.putInt(livesKey, livesLeft);
        editor.commit();
    }

    /**
     * Only the back and sound icons, the two hint buttons and the 18 letter buttons are bound;
     * answer slots get no listener, so pressing them never reaches onClick.
     */
    public final void bindClickListeners() {
        backIcon.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        showButton.setOnClickListener(this);
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (instructionDialog != null && instructionDialog.isShowing()) {
            instructionDialog.dismiss();
        }
        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
        }
        if (buyProDialog != null && buyProDialog.isShowing()) {
            buyProDialog.dismiss();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The pool is released and set to null, so getSoundPool returns null while paused until
        // onResume builds a new one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    /**
     * The level is shown one-based, so levelIndex 0 reads "1"; hints get one leading space, and
     * large layouts pad every value with extra spaces.
     */
    public final void updateStatus() {
        if (!largeLayout) {
            levelText.setText(String.valueOf(levelIndex + 1));
            chancesText.setText(String.valueOf(livesLeft));
            hintsText.setText(" " + String.valueOf(hintsLeft));
        } else {
            levelText.setText("  " + String.valueOf(levelIndex + 1));
            chancesText.setText("  " + String.valueOf(livesLeft));
            hintsText.setText("   " + String.valueOf(hintsLeft));
        }
    }

    /**
     * Leaves through Activity's own back handling, skipping the exit dialog of onBackPressed.
     */
    public final void superOnBackPressed() {
        super.onBackPressed();
    }

    public static void exitQuiz(WordGuess activity) {
        activity.superOnBackPressed();
    }

    public static void persistProgress(WordGuess activity) {
        activity.saveProgress();
    }

    public static void delayedNext(WordGuess activity) {
        activity.scheduleNext();
    }

    public static void startRoundFor(WordGuess activity) {
        activity.startRound();
    }

    public static void refreshLevel(WordGuess activity) {
        activity.loadLevelState();
    }

    public static void bindClicks(WordGuess activity) {
        activity.bindClickListeners();
    }

    public static void openInstruction(WordGuess activity) {
        activity.showInstructionDialog();
    }

    /**
     * Takes effect only at the next loadLevelState call, which reads it to choose keys and arrays.
     */
    public static void setGameMode(WordGuess activity, String gameMode) {
        activity.gameMode = gameMode;
    }

    public static int getLevelIndex(WordGuess activity) {
        return activity.levelIndex;
    }

    public static int getWordLimit(WordGuess activity) {
        return activity.wordLimit;
    }

    public static String getPremiumStatus(WordGuess activity) {
        return activity.premiumStatus;
    }

    public static String getLanguageCode(WordGuess activity) {
        return activity.languageCode;
    }

    public static String getTargetWord(WordGuess activity) {
        return activity.targetWord;
    }

    public static int getStreak(WordGuess activity) {
        return activity.streakCounter;
    }

    public static void nextStreak(WordGuess activity) {
        activity.streakCounter++;
    }

    /**
     * advanceOrAd reads this flag; while true, no interstitial is shown.
     */
    public static void setSkipAd(WordGuess activity, boolean skipAd) {
        activity.skipAd = skipAd;
    }

    public static LevelProgress getAchievements(WordGuess activity) {
        return activity.achievements;
    }

    public static int getAchievementStep(WordGuess activity) {
        return activity.achievementStep;
    }

    public static int getHeaderHeight(WordGuess activity) {
        return activity.headerHeight;
    }

    public static int getFooterMargin(WordGuess activity) {
        return activity.footerMargin;
    }

    public static int getButtonSize(WordGuess activity) {
        return activity.buttonSize;
    }

    public static int getSpacing(WordGuess activity) {
        return activity.smallSpacing;
    }

    public static boolean isSoundOff(WordGuess activity) {
        return activity.soundOff;
    }

    /**
     * Returns null while the activity is paused.
     */
    public static SoundPool getSoundPool(WordGuess activity) {
        return activity.soundPool;
    }

    public static int getWinSoundId(WordGuess activity) {
        return activity.winSoundId;
    }

    public static int getDefeatSoundId(WordGuess activity) {
        return activity.defeatSoundId;
    }

    public static AlertDialog getExtraDialog(WordGuess activity) {
        return activity.extraDialog;
    }

    /**
     * Storing the dialog here lets onDestroy dismiss it if it is still showing.
     */
    public static void setExtraDialog(WordGuess activity, AlertDialog extraDialog) {
        activity.extraDialog = extraDialog;
    }

    public static AlertDialog getInstructionDialog(WordGuess activity) {
        return activity.instructionDialog;
    }

    public static AlertDialog getExitDialog(WordGuess activity) {
        return activity.exitDialog;
    }

    public static AlertDialog getToastDialog(WordGuess activity) {
        return activity.toastDialog;
    }

    public static AlertDialog getBuyProDialog(WordGuess activity) {
        return activity.buyProDialog;
    }
}
