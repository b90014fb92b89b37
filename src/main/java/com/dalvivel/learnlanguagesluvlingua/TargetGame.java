/*
 * Runs a two-choice picture quiz in which the player drags one of two option images onto a target.
 * onCreate reads the set number from the intent extras, loads and shuffles that set's questions,
 * sizes every view from the screen size and calls loadQuestion. loadQuestion shows a word (or its
 * phonetic form) and puts the correct picture and one wrong picture on random sides. onDrag grades
 * the drop, appends to the three logs, advances questionIndex and hands off to
 * TargetGameAnswerRunnable; the static helpers let that runnable and the other listener classes
 * read and change this activity's fields. After roundCount answers, nextOrFinish sets exiting and
 * routes through onBackPressed to the end-of-game path; the SoundPool lives only between onResume
 * and onPause.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;

import app.listeners.TargetGameAnswerRunnable;
import app.listeners.TargetGameCloseListener;
import app.listeners.TargetGameDismissClick;
import app.listeners.TargetGameDismissListener;
import app.listeners.TargetGameDismissRunnable;
import app.listeners.TargetGameListener;
import app.listeners.TargetGameOtherDismissListener;
import app.listeners.TargetGamePlaySound;
import app.listeners.TargetGameShowRunnable;
import app.listeners.TargetGameSoundLoadAltListener;
import app.listeners.TargetGameSoundLoadListener;
import app.listeners.TargetGameStartAnswers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * The activity is its own listener for three jobs: a touch on an option view starts a drag, a drop
 * on the target view grades the answer, and a click on a toolbar button toggles a setting.
 */
public class TargetGame extends Activity implements View.OnTouchListener, View.OnDragListener, View.OnClickListener {

    //Variables
    public int cellWidth, setNumber, dialogImageSize, optionSize, barHeight, unitSize, topBarSize, wordHeight, listenSize, correctSound, wrongSound, correctSide, sessionCounter, lastSelection,
            questionIndex, attemptCount, totalBarWidth, progressWidth, barPadding;
    /**
     * The three logs grow by one entry per answer, with entries joined by ",," through
     * ResourceHelper.joinWith; the *Key strings hold intent-extra and preference names read from
     * resources.
     */
    public String targetLog = "", chosenLog = "", questionLog = "", languageCode, phonetic, roman, toastMessage, appLanguage, xmlFileKey, scoreKey, quizTypeKey, setNameKey, setNoKey,
            answersOffKey, soundOffKey, romanKey, wrongImage, correctImage, word, premiumFlag;
    /**
     * showAnswers, romanOn and soundsOn are saved under the answers-off, roman and sound-off
     * preference keys. exiting tells the end of the game apart from a user pressing back,
     * backConfirmed makes the ad step in onBackPressed run once, and dragActive records whether
     * the drag is over the target.
     */
    public boolean listenEnabled, showAnswers, soundsOn, romanOn, usesPhonetics, largeLayout, exiting, backConfirmed, dragActive;
    public ImageView goBackView, popupView, soundView, romanView, option1View, option2View, listenView, targetView, answerView;
    public TextView topView, centerView, wordView, scoreView, totalView, barBackgroundView;
    public SoundPool soundPool;
    /**
     * Holds one loaded sound id per round, so it has eight slots for the eight rounds; a slot left
     * at 0 means no sound was found for that question.
     */
    public int[] wordSounds = new int[8];
    public ArrayList<HashMap<String, String>> questions;
    public SharedPreferences prefs;
    public AlertDialog answerDialog, instructionDialog, toastDialog, goBackDialog;
    public InterstitialAd interstitialAd;
    /**
     * dialogDelay (ms) times both the answer dialog's runnable and the end-of-game runnable, and
     * onBackPressed drops it to 300 on the ad path; scheduleAnswerFeedback overwrites answerDelay
     * on every answer.
     */
    public long dialogDelay = 1200, answerDelay = 200;
    /**
     * roundCount is the number of questions played, and also how many questions supply
     * wrong-option pictures and word sounds.
     */
    public int roundCount = 8, bunnyId;

    @Override
    public boolean onDrag(View view, DragEvent e) {
        // Returning true for ACTION_DRAG_STARTED is what keeps the target receiving the later
        // events of this drag; without it no drop would arrive.
        int eventAction = e.getAction();
        switch (eventAction) {
            case DragEvent.ACTION_DRAG_STARTED:
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                // ENTERED and EXITED switch dragActive so that only a drag that is still over the
                // target counts when it is dropped.
                dragActive = true;
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                dragActive = false;
                view.invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                if (dragActive) {
                    // The label of the dragged clip is the tag of the chosen option (1 or 2)
                    int selectedOption = Integer.parseInt(e.getClipDescription().getLabel().toString());
                    boolean success;
                    // The target image is cleared and both options and the listen button are
                    // disabled, so a second drop cannot be graded; loadQuestion enables them
                    // again.
                    targetView.setImageResource(0);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    listenView.setEnabled(false);
                    // Success means the dropped option number equals correctSide, and the target
                    // then shows the correct or the wrong picture. For example, correctSide 2 with
                    // option 1 dropped gives false and wrongImage. A value other than 1 or 2 on
                    // either side also counts as false, and no picture is shown.
                    if (selectedOption == 1) {
                        if (correctSide == 1) {
                            success = true;
                            ResourceHelper.setImageByName(this, getResources(), correctImage, "drawable", targetView);
                        } else {
                            if (correctSide == 2) {
                                success = false;
                                ResourceHelper.setImageByName(this, getResources(), wrongImage, "drawable", targetView);
                            } else {
                                success = false;
                            }
                        }
                    } else {
                        if (selectedOption == 2) {
                            if (correctSide == 1) {
                                success = false;
                                ResourceHelper.setImageByName(this, getResources(), wrongImage, "drawable", targetView);
                            } else {
                                if (correctSide == 2) {
                                    success = true;
                                    ResourceHelper.setImageByName(this, getResources(), correctImage, "drawable", targetView);
                                } else {
                                    success = false;
                                }
                            }
                        } else {
                            success = false;
                        }
                    }
                    // The index is advanced now, before the delayed runnable runs, so nextOrFinish
                    // sees how many rounds have been answered; after the eighth drop it is 8.
                    questionIndex++;
                    // Each question entry is the word, then the phonetic form when used, then the
                    // roman text; the ",," separator is added by joinWith.
                    questionLog = usesPhonetics ? questionLog + word + "\n" + phonetic + "\n" : questionLog + word + "\n";
                    questionLog = ResourceHelper.joinWith(new StringBuilder(questionLog), roman, ",,");
                    targetLog = ResourceHelper.joinWith(new StringBuilder(targetLog), correctImage, ",,");
                    // With only two options, a wrong drop is always wrongImage, so chosenLog
                    // records one of the two picture names per round.
                    chosenLog = success ? ResourceHelper.joinWith(new StringBuilder(chosenLog), correctImage, ",,") : ResourceHelper.joinWith(new StringBuilder(chosenLog), wrongImage, ",,");
                    // Adds one cell per answered round. On a 1080-pixel-wide screen cellWidth is
                    // 45, so after 3 answers progressWidth is 135.
                    progressWidth += cellWidth;
                    // The 500 ms wait keeps the correct or wrong picture on the target visible
                    // before the answer flow continues.
                    new Handler().postDelayed(new TargetGameAnswerRunnable(this, success), 500);
                }
                // Reset after every drop, graded or not, so the next drag starts from a clean
                // state.
                dragActive = false;
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                return true;
            default:
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new pool is built on each resume because onPause releases it. Before Lollipop the
        // stream-type constructor is used; otherwise the pool is built from audio attributes. Both
        // allow one stream, and each sets its load listener before loadSounds so that load
        // callbacks are delivered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new TargetGameSoundLoadListener(this));
            loadSounds();
        } else {
            AudioAttributes audioAttrib = ResourceHelper.createAudioAttributes(1, 1);
            soundPool = ResourceHelper.createSoundPool(audioAttrib, 1);
            soundPool.setOnLoadCompleteListener(new TargetGameSoundLoadAltListener(this));
            loadSounds();
        }
    }

    public static boolean showAnswerDialogFlag(TargetGame demo) {
        // Lets the listener classes read the answer-dialog setting.
        return demo.showAnswers;
    }

    public static void showAnswerDialog(TargetGame demo) {
        // Builds the answer dialog with the helper image from bunnyId, the correct picture, and
        // the word plus its roman text (with the phonetic form in between when used). The dialog
        // is not cancelable, so only the Next button, through TargetGameDismissClick, closes it.
        View view = demo.getLayoutInflater().inflate(R.layout.d_answer, null);
        ImageView bunnyImageView = (ImageView) view.findViewById(R.id.iBunny);
        ImageView answerImage = (ImageView) view.findViewById(R.id.iPic);
        TextView answerText = (TextView) view.findViewById(R.id.tAnswer);
        ImageView nextButton = (ImageView) view.findViewById(R.id.bNext);
        // 30 dip on the normal layout and 42 dip on the large one.
        float resolvedTextSize = !demo.largeLayout ? 30.0F : 42.0F;
        ViewGroup.LayoutParams answerImageParams = ResourceHelper.fitTextView(answerText, TypedValue.COMPLEX_UNIT_DIP, resolvedTextSize, answerImage);
        answerImageParams.height = demo.dialogImageSize;
        answerImage.getLayoutParams().width = demo.dialogImageSize;
        bunnyImageView.setImageResource(demo.bunnyId);
        answerText.setText(demo.usesPhonetics ? demo.word + "\n" + demo.phonetic + "\n" + demo.roman : demo.word + "\n" + demo.roman);
        ResourceHelper.setImageByName(demo, demo.getResources(), demo.correctImage, "drawable", answerImage);
        nextButton.requestLayout();
        nextButton.getLayoutParams().height = demo.dialogImageSize;
        nextButton.getLayoutParams().width = demo.dialogImageSize;
        demo.answerDialog = ResourceHelper.createDialog(demo);
        demo.answerDialog.setCancelable(false);
        demo.answerDialog.setView(view);
        // The dialog is shown at once with a transparent background, and TargetGameShowRunnable is
        // posted dialogDelay ms later on the view that showWithBackground returns.
        ResourceHelper.showWithBackground(demo.answerDialog, android.R.color.transparent).postDelayed(new TargetGameShowRunnable(demo), demo.dialogDelay);
        nextButton.setOnClickListener(new TargetGameDismissClick(demo));
    }

    public static void nextOrFinish(TargetGame demo) {
        // Loads the next question while rounds remain. Otherwise it sets exiting so that
        // onBackPressed skips the leave-game dialog and takes the end-of-game branch; for example,
        // questionIndex 8 with roundCount 8 finishes.
        if (demo.questionIndex < demo.roundCount) {
            demo.loadQuestion();
        } else {
            demo.exiting = true;
            demo.onBackPressed();
        }
    }

    public static void onSessionStep(TargetGame demo) {
        // The listen button is enabled only on the call that brings the counter to exactly 4;
        // other calls only count.
        demo.sessionCounter++;
        if (demo.sessionCounter == 4) {
            demo.listenEnabled = true;
            demo.listenView.setEnabled(true);
        }
    }

    public static void scheduleAnswerFeedback(TargetGame demo, boolean success) {
        // The delay is 1200 ms when the answer dialog is off and 200 ms when it is on. The
        // feedback sound is posted only while soundsOn, which is stored under the sound-off key,
        // is false.
        demo.answerDelay = !demo.showAnswers ? 1200 : 200;
        if (!demo.soundsOn) {
            new Handler().postDelayed(new TargetGamePlaySound(demo, success), demo.answerDelay);
        }
    }

    public static void loadInterstitialAd(TargetGame demo) {
        // Builds a default request and loads the interstitial; interstitialAd exists only when
        // onCreate created it for sets above 2.
        AdRequest adRequest = new AdRequest.Builder().build();
        demo.interstitialAd.loadAd(adRequest);
    }

    public final void requestInterstitialAd() {
        // Same load as loadInterstitialAd, called from onCreate right after the ad listener is
        // set.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // While the game is still running, back asks for confirmation in a cancelable dialog with
        // square yes/no images; yes goes to TargetGameCloseListener and no to
        // TargetGameDismissListener.
        if (!exiting) {
            View view = getLayoutInflater().inflate(R.layout.d_goback, null);
            ImageView yesImage = view.findViewById(R.id.byes);
            ImageView noImage = view.findViewById(R.id.bno);
            yesImage.requestLayout();
            yesImage.getLayoutParams().height = dialogImageSize;
            yesImage.getLayoutParams().width = dialogImageSize;
            noImage.requestLayout();
            noImage.getLayoutParams().height = dialogImageSize;
            noImage.getLayoutParams().width = dialogImageSize;
            goBackDialog = ResourceHelper.createDialog(this);
            goBackDialog.setCancelable(true);
            goBackDialog.setView(view);
            goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            goBackDialog.show();
            yesImage.setOnClickListener(new TargetGameCloseListener(this));
            noImage.setOnClickListener(new TargetGameDismissListener(this));
            return;
        }
        // End-of-game path. For sets above 2, the first pass marks backConfirmed, shortens
        // dialogDelay to 300 ms and shows the ad if it is loaded. Otherwise it calls itself again,
        // and that call takes the else branch because backConfirmed is now true. For example, set
        // 3 with no ad loaded posts TargetGameStartAnswers after 300 ms, while set 1 posts it
        // after 1200 ms.
        if (setNumber > 2 && !backConfirmed) {
            backConfirmed = true;
            dialogDelay = 300;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                onBackPressed();
            }
        } else {
            new Handler().postDelayed(new TargetGameStartAnswers(TargetGame.this), dialogDelay);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iGoBack:
                onBackPressed();
                break;
            case R.id.iListen:
                // Plays the current question's sound only after listen is unlocked, while the pool
                // exists (it is null after onPause) and when a sound id was loaded for this index;
                // it plays at full volume, priority 0, no loop and normal rate.
                if (listenEnabled && soundPool != null && wordSounds[questionIndex] != 0) {
                    soundPool.play(wordSounds[questionIndex], (float) 1, 1, 0, 0, (float) 1);
                }
                break;
            case R.id.iPopup:
                // Each toggle inverts its flag, picks a message resource named from the new value
                // plus languageCode, saves the flag, refreshes the button background and shows the
                // short toast dialog.
                showAnswers = !showAnswers ? true : false;
                toastMessage = ResourceHelper.resolveString(this, getResources(), (showAnswers ? "inst_showanswers_off_" : "inst_showanswers_on_") + languageCode, "string");
                savePreference(answersOffKey, showAnswers);
                updatePopupButton();
                showToast();
                break;
            case R.id.iRoman:
                romanOn = romanOn ? false : true;
                toastMessage = ResourceHelper.resolveString(this, getResources(), (romanOn ? "inst_romanisation_off_" : "inst_romanisation_on_") + languageCode, "string");
                savePreference(romanKey, romanOn);
                updateRomanButton();
                showToast();
                // Only the roman toggle changes what the word view shows, so only it refreshes the
                // word text.
                updateWordText();
                break;
            case R.id.iSound:
                soundsOn = soundsOn ? false : true;
                toastMessage = ResourceHelper.resolveString(this, getResources(), (soundsOn ? "inst_gamesounds_off_" : "inst_gamesounds_on_") + languageCode, "string");
                savePreference(soundOffKey, soundsOn);
                updateSoundButton();
                showToast();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses each dialog that is still showing before the activity is destroyed, so that no
        // dialog window outlives it.
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialog.dismiss();
        }
        if (instructionDialog != null && instructionDialog.isShowing()) {
            instructionDialog.dismiss();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        if (goBackDialog != null && goBackDialog.isShowing()) {
            goBackDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Releasing and nulling the pool makes the null checks elsewhere skip sound until onResume
        // builds a new one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoreKey = ResourceHelper.getResourceString(this, 1, 1024, 1024, R.string.intent_key_score);
        quizTypeKey = getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlFileKey = getString(R.string.intent_key_xml_file);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        romanKey = getString(R.string.sp_keyro);
        // Same preferences file that savePreference writes to, so toggled settings are read back
        // here on the next launch.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        showAnswers = prefs.getBoolean(answersOffKey, false);
        romanOn = prefs.getBoolean(romanKey, false);
        soundsOn = prefs.getBoolean(soundOffKey, false);
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        appLanguage = getString(R.string.app_language);
        // Phonetics are used only when the resource is exactly "yes".
        usesPhonetics = getString(R.string.uses_phonetics).equals("yes") ? true : false;
        premiumFlag = getString(R.string.is_premium);
        // A build that is not marked premium falls back to the premium value saved in preferences,
        // defaulting to "no".
        if (premiumFlag.equals("no")) {
            premiumFlag = prefs.getString(getString(R.string.i_premium), "no");
        }
        int language_id = DataHelper.languageIndex(languageCode);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras setNumber stays 0, the first set.
            setNumber = extras.getInt(setNoKey, 0);
        }
        // setNumber picks both the XML file (together with the language index) and the quiz_x
        // array entry, so it must be a valid index into that array.
        questions = DataHelper.loadQuestions(this, DataHelper.xmlFileName(setNumber, language_id), getResources().getStringArray(R.array.quiz_x)[setNumber]);
        // Shuffling changes both the question order and which questions fall in the first
        // roundCount entries, which are the only ones played.
        Collections.shuffle(questions);
        if (setNumber > 2) {
            interstitialAd = new InterstitialAd(this);
            // The dev_mode resource chooses which ad unit id resource is applied; the listener is
            // set before the first load.
            ResourceHelper.applyAdUnitId(this, getString(R.string.dev_mode).equals("no") ? R.string.i_dquiz : R.string.i_test, new StringBuilder("ca-app-pub-"), interstitialAd);
            interstitialAd.setAdListener(new TargetGameListener(TargetGame.this));
            requestInterstitialAd();
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // Worked example for a 1080x1920 screen: unitSize 135, dialogImageSize 270 (216 on the
        // large layout), optionSize 384, topBarSize 115, wordHeight 288, listenSize 268, barHeight
        // 131, cellWidth 45, barPadding 80, totalBarWidth 440.
        unitSize = (screenWidth / 8);
        dialogImageSize = (!largeLayout) ? screenWidth / 4 : screenWidth / 5;
        optionSize = (screenHeight / 5);
        topBarSize = (screenHeight * 6 / 100);
        wordHeight = (screenHeight * 15 / 100);
        listenSize = (screenHeight * 14 / 100);
        barHeight = unitSize - 4;
        cellWidth = (screenWidth / 3) / 8;
        barPadding = screenWidth >= 800 ? 80 : 40;
        totalBarWidth = barPadding + (cellWidth * 8);
        // The content view must be set before any findViewById below.
        setContentView(R.layout.quiz_target);
        goBackView = (ImageView) findViewById(R.id.iGoBack);
        soundView = (ImageView) findViewById(R.id.iSound);
        romanView = (ImageView) findViewById(R.id.iRoman);
        popupView = (ImageView) findViewById(R.id.iPopup);
        topView = (TextView) findViewById(R.id.tTop);
        targetView = (ImageView) findViewById(R.id.iTarget);
        answerView = (ImageView) findViewById(R.id.iAnswer);
        centerView = (TextView) findViewById(R.id.tCenter);
        option1View = (ImageView) findViewById(R.id.iOption1);
        option2View = (ImageView) findViewById(R.id.iOption2);
        wordView = (TextView) findViewById(R.id.tWord);
        listenView = (ImageView) findViewById(R.id.iListen);
        // Sizes are applied by changing the existing layout params of each view.
        goBackView.requestLayout();
        goBackView.getLayoutParams().height = unitSize;
        goBackView.getLayoutParams().width = unitSize;
        soundView.requestLayout();
        soundView.getLayoutParams().height = unitSize;
        soundView.getLayoutParams().width = unitSize;
        romanView.requestLayout();
        romanView.getLayoutParams().height = unitSize;
        romanView.getLayoutParams().width = unitSize;
        popupView.requestLayout();
        popupView.getLayoutParams().height = unitSize;
        popupView.getLayoutParams().width = unitSize;
        updatePopupButton();
        updateSoundButton();
        // The roman toggle matters only for languages with phonetics; its icon is a drawable found
        // by name from appLanguage. Otherwise the button is made INVISIBLE, which keeps its space
        // in the layout.
        if (usesPhonetics) {
            int resId = getResources().getIdentifier("mi_changelanguage_" + appLanguage, "drawable", getPackageName());
            romanView.setImageResource(resId);
            updateRomanButton();
            updateWordText();
        } else {
            romanView.setVisibility(View.INVISIBLE);
        }
        View child = (RelativeLayout) findViewById(R.id.rScoreBar);
        scoreView = (TextView) child.findViewById(R.id.tScoreText);
        totalView = (TextView) child.findViewById(R.id.tTotal);
        barBackgroundView = (TextView) child.findViewById(R.id.tBkgd);
        // The bar container is 4 pixels wider than the full bar, and the filled part starts at
        // width 0.
        child.getLayoutParams().width = totalBarWidth + 4;
        child.getLayoutParams().height = unitSize;
        totalView.setHeight(barHeight);
        barBackgroundView.setHeight(barHeight);
        scoreView.setVisibility(View.INVISIBLE);
        updateProgressWidth();
        topView.requestLayout();
        topView.getLayoutParams().height = topBarSize;
        topView.getLayoutParams().width = topBarSize;
        // The center marker is 32 or 48 pixels square, depending on the layout size.
        if (!largeLayout)


        {
            centerView.requestLayout();
            centerView.getLayoutParams().height = 32;
            centerView.getLayoutParams().width = 32;
        } else

        {
            centerView.requestLayout();
            centerView.getLayoutParams().height = 48;
            centerView.getLayoutParams().width = 48;
        }
        topView.setVisibility(View.INVISIBLE);
        centerView.setVisibility(View.INVISIBLE);
        wordView.requestLayout();
        wordView.getLayoutParams().height = wordHeight;
        targetView.requestLayout();
        targetView.getLayoutParams().height = optionSize;
        targetView.getLayoutParams().width = optionSize;
        answerView.requestLayout();
        answerView.getLayoutParams().height = optionSize;
        answerView.getLayoutParams().width = optionSize;
        listenView.requestLayout();
        listenView.getLayoutParams().height = listenSize;
        listenView.getLayoutParams().width = listenSize;
        option1View.requestLayout();
        option1View.getLayoutParams().height = optionSize;
        option1View.getLayoutParams().width = optionSize;
        option2View.requestLayout();
        option2View.getLayoutParams().height = optionSize;
        option2View.getLayoutParams().width = optionSize;
        // Must run after the questions are loaded and the views are bound, because it reads both.
        loadQuestion();
        goBackView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        popupView.setOnClickListener(this);
        romanView.setOnClickListener(this);
        listenView.setOnClickListener(this);
        // Only the two options are drag sources, and only the target accepts drops.
        option1View.setOnTouchListener(this);
        option2View.setOnTouchListener(this);
        targetView.setOnDragListener(this);
        // Sets 0 and 1 open with a non-cancelable instruction dialog that only its button closes,
        // through TargetGameOtherDismissListener.
        if (setNumber < 2) {
            View view = getLayoutInflater().inflate(R.layout.d_1button, null);
            RelativeLayout rLayout = view.findViewById(R.id.rLayout);
            ImageView image = (ImageView) view.findViewById(R.id.iPic);
            ImageView button = (ImageView) view.findViewById(R.id.iButton);
            rLayout.setBackgroundResource(R.drawable.a_dialog_w);
            image.setBackgroundResource(R.drawable.a_inst_tq);
            instructionDialog = new AlertDialog.Builder(this).create();
            instructionDialog.setCancelable(false);
            instructionDialog.setView(view);
            instructionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            instructionDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            instructionDialog.show();
            button.setOnClickListener(new TargetGameOtherDismissListener(this));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The view's tag is both the clip label and the item text, and onDrag parses the label as
        // the option number. Any touch event starts the drag, because the action is not checked.
        // Android N and later use startDragAndDrop; older versions use startDrag.
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);
        switch (v.getId()) {
            case R.id.iOption1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, shadowBuilder, null, 0);
                    return false;
                }
                v.startDrag(data, shadowBuilder, null, 0);
                break;
            case R.id.iOption2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, shadowBuilder, null, 0);
                    return false;
                }
                v.startDrag(data, shadowBuilder, null, 0);
        }
        return false;
    }

    public final void loadQuestion() {
        // Hides the answer view and restores the empty target before the new round. The word,
        // roman text and phonetic form are read from the question map using the keys appLanguage,
        // languageCode and "ph".
        answerView.setBackgroundResource(R.drawable.a_temp);
        answerView.setVisibility(View.INVISIBLE);
        targetView.setBackgroundResource(R.drawable.a_square_lg);
        targetView.setImageResource(R.drawable.mi_target);
        word = questions.get(questionIndex).get(appLanguage);
        roman = questions.get(questionIndex).get(languageCode);
        if (usesPhonetics) {
            phonetic = questions.get(questionIndex).get("ph");
        }
        ArrayList<String> keys = new ArrayList<>();
        // Gathers the "pc" picture names of the first roundCount questions; the loop depends on
        // collectOption returning the next index.
        for (int i = 0; i < roundCount; i = ResourceHelper.collectOption(questions.get(i), "pc", keys, i, 1))
            ;
        String correct = questions.get(questionIndex).get("pc");
        // The current picture name is removed before shuffling, and the first remaining name
        // becomes the wrong option.
        keys.remove(correct);
        Collections.shuffle(keys);
        // Spaces are removed so the picture names can be used as drawable resource names.
        correctImage = removeSpaces(correct);
        wrongImage = removeSpaces(keys.get(0));
        Random random = new Random();
        // The local value is 1 or 2. It chooses which option view gets the correct picture, and it
        // is copied to the field only after both images are set.
        int correctSide = random.nextInt(2) + 1;
        if (correctSide == 1) {
            String option1 = correctImage;
            String option2 = wrongImage;
            setOptionImages(option1, option2);
        } else if (correctSide == 2) {
            String option1 = wrongImage;
            String option2 = correctImage;
            setOptionImages(option1, option2);
        }
        this.correctSide = correctSide;
        // The phonetic form is shown unless romanisation is on.
        if (usesPhonetics && !romanOn) {
            wordView.setText(phonetic);
        } else {
            wordView.setText(word);
        }
        // Listen is re-enabled only once it has been unlocked; both options are always re-enabled
        // here because onDrag disabled them.
        if (listenEnabled) {
            listenView.setEnabled(true);
        }
        option1View.setEnabled(true);
        option2View.setEnabled(true);
    }

    public final void setOptionImages(String correctImage, String wrongImage) {
        // The first argument always goes to option1View and the second to option2View, so callers
        // pass images in on-screen order.
        ResourceHelper.setImageByName(this, getResources(), correctImage, "drawable", option1View);
        ResourceHelper.setImageByName(this, getResources(), wrongImage, "drawable", option2View);
    }

    public final void savePreference(String key, boolean showToast) {
        String preferencesKey = "prefs_string";
        // Writes the flag to the same "prefs_string" file that onCreate reads; the second
        // parameter is the value stored.
        prefs = getSharedPreferences(preferencesKey, MODE_PRIVATE);
        ResourceHelper.saveBoolean(prefs, key, showToast);
    }

    public final String removeSpaces(String input) {
        String result = "";
        // Copies the string one character at a time and skips only plain spaces, so "red apple"
        // becomes "redapple" and an empty input gives "".
        for (int i = 0; i < input.length(); i++) {
            if (!input.substring(i, i + 1).equals(" ")) {
                result += input.substring(i, i + 1);
            }
        }
        return result;

    }

    public final void updatePopupButton() {
        // The "p" background marks the off state and the "o" background marks the on state.
        if (!showAnswers) {
            popupView.setBackgroundResource(R.drawable.a_square_p);

        } else {
            popupView.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    public final void updateRomanButton() {
        // The "p" background appears only when phonetics are used and roman is off; the button is
        // hidden in other languages anyway.
        if (!romanOn && usesPhonetics) {
            romanView.setBackgroundResource(R.drawable.a_square_p);
        } else {
            romanView.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    public final void updateSoundButton() {
        if (!soundsOn) {
            soundView.setBackgroundResource(R.drawable.a_square_p);

        } else {
            soundView.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    public final void loadSounds() {
        // Needs a live pool, so onResume calls it right after creating one. It loads the two
        // effect sounds, then the raw resource named in "sf" for each of the first roundCount
        // questions; a name with no matching resource leaves that slot at 0.
        correctSound = soundPool.load(this, R.raw.a_correct, 1);
        wrongSound = soundPool.load(this, R.raw.a_wrong, 1);
        for (int i = 0; i < roundCount; i++) {
            if (questions.size() > 0) {
                int soundResId = getResources().getIdentifier(questions.get(i).get("sf"), "raw", this.getPackageName());
                if (soundResId != 0) {
                    wordSounds[i] = soundPool.load(this, getResources().getIdentifier(questions.get(i).get("sf"), "raw", this.getPackageName()), 1);
                }
            }
        }
    }

    public final void updateWordText() {
        // The normal layout always uses 32 dip. The large layout uses 48 dip only for the word in
        // a phonetics language with roman on, and 42 dip otherwise. The word is shown when there
        // are no phonetics or roman is on; otherwise the phonetic form is shown.
        if (!largeLayout) {
            if (!usesPhonetics || romanOn) {
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                wordView.setText(word);
            } else {
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                wordView.setText(phonetic);
            }
        } else {
            if (!usesPhonetics) {
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                wordView.setText(word);
            } else if (romanOn) {
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
                wordView.setText(word);
            } else {
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                wordView.setText(phonetic);
            }
        }

    }

    public final void showToast() {
        // Uses the toastMessage that onClick set just before. The dialog is shown and
        // TargetGameDismissRunnable is posted to close it after 1000 ms; each toast replaces the
        // field.
        View toastView = getLayoutInflater().inflate(R.layout.d_toast, null);
        TextView text = (TextView) toastView.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createTextDialog(text, toastMessage, this);
        toastDialog.setCancelable(false);
        toastDialog.setView(toastView);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ResourceHelper.showDialog(toastDialog).postDelayed(new TargetGameDismissRunnable(TargetGame.this), 1000);
    }

    public final void updateProgressWidth() {
        // An empty bar is drawn at 0 and a full one at totalBarWidth; partial progress adds the
        // padding. With 1080 pixels of width, 3 answers give 135 + 80 = 215, and 8 answers give
        // 360 + 80 = 440, which equals totalBarWidth.
        barBackgroundView.setWidth(totalBarWidth);
        if (progressWidth == 0) {
            totalView.setWidth(0);
        } else if (progressWidth == totalBarWidth) {
            totalView.setWidth(totalBarWidth);
        } else {
            totalView.setWidth(progressWidth + barPadding);
        }

    }

    // Accessors used by the listener classes
    public static int setBunnyId(TargetGame demo, int bunnyId) {
        // Sets the image that showAnswerDialog puts in its helper image view, and returns the
        // value it was given.
        demo.bunnyId = bunnyId;
        return bunnyId;
    }

    public static boolean setBackConfirmed(TargetGame demo, boolean backConfirmed) {
        // Lets a listener reset or set the once-only ad step of onBackPressed.
        demo.backConfirmed = backConfirmed;
        return backConfirmed;
    }

    public static int setLastSelection(TargetGame demo, int lastSelection) {
        // lastSelection is only stored and read through these accessors in this class.
        demo.lastSelection = lastSelection;
        return lastSelection;
    }

    public static AlertDialog getInstructionDialog(TargetGame demo) {
        return demo.instructionDialog;
    }

    public static long getDialogDelay(TargetGame demo) {
        return demo.dialogDelay;
    }

    public static AlertDialog getAnswerDialog(TargetGame demo) {
        return demo.answerDialog;
    }

    public static AlertDialog getToastDialog(TargetGame demo) {
        return demo.toastDialog;
    }

    public static boolean isListenEnabled(TargetGame demo) {
        return demo.listenEnabled;
    }

    public static SoundPool getSoundPool(TargetGame demo) {
        return demo.soundPool;
    }

    public static int getCorrectSound(TargetGame demo) {
        return demo.correctSound;
    }

    public static int getWrongSound(TargetGame demo) {
        return demo.wrongSound;
    }

    public static String getQuestionLog(TargetGame demo) {
        return demo.questionLog;
    }

    public static String getTargetLog(TargetGame demo) {
        return demo.targetLog;
    }

    public static String getChosenLog(TargetGame demo) {
        return demo.chosenLog;
    }

    public static ImageView getAnswerView(TargetGame demo) {
        return demo.answerView;
    }

    public static String getQuizTypeKey(TargetGame demo) {
        return demo.quizTypeKey;
    }

    public static String getScoreKey(TargetGame demo) {
        return demo.scoreKey;
    }

    public static String getSetNameKey(TargetGame demo) {
        return demo.setNameKey;
    }

    public static String getSetNoKey(TargetGame demo) {
        return demo.setNoKey;
    }

    public static int getSetNumber(TargetGame demo) {
        return demo.setNumber;
    }

    public static String getXmlFileKey(TargetGame demo) {
        return demo.xmlFileKey;
    }

    public static int getAttemptCount(TargetGame demo) {
        return demo.attemptCount;
    }

    // Returns the count before incrementing it
    public static int incrementAttemptCount(TargetGame demo) {
        return demo.attemptCount++;
    }

    public static AlertDialog getGoBackDialog(TargetGame demo) {
        return demo.goBackDialog;
    }

    /**
     * Lets a listener leave with the Activity's default back behaviour, skipping this class's
     * onBackPressed logic; a static method cannot call super, so it goes through the private
     * wrapper.
     */
    public static void callSuperOnBackPressed(TargetGame demo) {
        demo.superOnBackPressed();
    }

    public static int getLastSelection(TargetGame demo) {
        return demo.lastSelection;
    }

    public static void refreshProgressBar(TargetGame demo) {
        // Lets a listener redraw the progress bar after progressWidth has changed.
        demo.updateProgressWidth();
    }

    private void superOnBackPressed() {
        // Calls Activity.onBackPressed directly, which the override above never does.
        super.onBackPressed();
    }
}
