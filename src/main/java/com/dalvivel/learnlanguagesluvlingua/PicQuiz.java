/*
 * A vocabulary quiz screen that asks itemCount questions, each with four choices, in one of four
 * modes. onCreate reads the settings from shared preferences and picks the mode from the stored
 * quiz type. It then loads and shuffles the items of the set whose number arrives in the intent,
 * sizes the views from the screen metrics and loads the first question. A tap on an option runs
 * checkOption (word buttons in mode two) or checkPicture (picture buttons in the other modes).
 * Both advance questionIndex, add 10 points for a correct answer, append to three ",,"-separated
 * logs and call showAnswerDialog. The static nextQuestion loads the next question, or sets
 * finishing and calls onBackPressed after the last one. The SoundPool is created in onResume and
 * released in onPause, and the static accessors at the end let the listener classes in
 * app.listeners read and change this state.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.PicQuizBackPressListener;
import app.listeners.PicQuizDismissListener;
import app.listeners.PicQuizDismissClickListener;
import app.listeners.PicQuizSoundLoadedListener;
import app.listeners.PicQuizSoundLoadedAltListener;
import app.listeners.PicQuizInfoDismissClick;
import app.listeners.PicQuizDelayedRunnable;
import app.listeners.PicQuizShowDialogRunnable;
import app.listeners.PicQuizOkClickListener;
import app.listeners.PicQuizToAnswersRunnable;
import app.listeners.PicQuizDismissRunnable;
import app.listeners.PicQuizSoundPlayer;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Picture quiz activity. Each quiz asks a shuffled set of questions of one type
 * with four choices per question.
 * The quiz type ("pq1" to "pq4") is read from the preferences.
 * Answers get feedback in a dialog unless that is switched off.
 */
public class PicQuiz extends Activity implements View.OnClickListener {

    // data
    public int itemCount = 8; // number of questions in each quiz
    /**
     * Items of the current set, shuffled once in onCreate; each map is read by language code and
     * by the keys "ph", "pc" and "sf". Only the first itemCount entries are used as questions and
     * distractors, so the set needs at least itemCount items.
     */
    public ArrayList<HashMap<String, String>> quizItems;
    /**
     * Set by loadTextQuestion in mode two; checkOption compares the chosen option map to it with
     * equals, so two items with identical content would both count as correct.
     */
    public HashMap<String, String> correctItem; // item information for correct
    // answer
    public HashMap<String, String> optionA; // item info for 1st option
    public HashMap<String, String> optionB; // item info for 2nd option
    public HashMap<String, String> optionC; // item info for 3rd option
    public HashMap<String, String> optionD; // item info for 4th option
    /**
     * Space-stripped picture name of the current item in the picture modes; the picture click
     * cases compare the tapped slot's name against it to choose the icon.
     */
    public String correctAnswer; // picture for correct item
    /**
     * Space-stripped "pc" value of the current item, set only by loadTextQuestion, and shown in
     * the mode-two answer dialog and logged by checkOption.
     */
    public String pictureName; // picture name for question
    /**
     * In the picture modes: the app-language word, the phonetics when used, then the word in the
     * user's language, one per line; in mode two: the app-language and user-language words.
     */
    public String questionText; // text for question
    /**
     * The four picture names hold the slot order chosen by setPictures; slot n matches picButtonn
     * and answerIconn.
     */
    public String picture1Name = "";
    public String picture2Name = "";
    public String picture3Name = "";
    public String picture4Name = "";
    /**
     * Each entry, including the last, ends with ",,", so eight answers give eight terminated
     * entries; entries with phonetics contain a newline inside them.
     */
    public String questionLog = ""; // questions asked, separated by ",,",
    // for final statistics
    public String correctLog = ""; // correct answers, separated by ",,",
    // for final statistics
    public String answerLog = ""; // chosen answers, separated by ",,",
    // for final statistics
    public int[] soundIds = new int[itemCount]; // array of sound id's
    public String toastMessage; // message to show in the toast dialog
    /**
     * Taken from the value that ResourceHelper.prepareWindowAndGetString returns for
     * R.string.intent_key_score.
     */
    public String scoreKey; // intent key for the score
    public String setNameKey;
    public String setNoKey;
    public String xmlFileName;
    public String answersOffKey;
    public String soundOffKey;
    public String romanisationKey;
    public boolean modeOne; // word and sound to picture quiz
    public boolean modeTwo; // picture to word quiz
    public boolean modeThree; // word to picture quiz
    public boolean modeFour; // sound to picture quiz
    /**
     * Prefixed to every option label in mode two, both when labels are built and when the
     * romanisation toggle rewrites them.
     */
    public String separator = " \u2022   "; // separator to show before options

    // global flags
    public boolean showAnswers; // true when answer dialogs are switched off
    public boolean soundOff; // turn off sounds
    public boolean largeLayout;
    /**
     * Read from and saved under romanisationKey; it takes effect only where usesPhonetics is true,
     * because otherwise the phonetics are never chosen.
     */
    public boolean romanisation; // show app language text instead of phonetics
    public boolean usesPhonetics; // language uses phonetics
    /**
     * Becomes true in onEffectLoaded once two loads have been counted; the listen button ignores
     * taps until then.
     */
    public boolean ready; // quiz is ready for input (feedback sounds have loaded)
    /**
     * Set by markSelected and cleared by loadTextQuestion; it guards only the four word buttons of
     * mode two.
     */
    public boolean answered; // an option has been chosen for the current question

    // settings
    public String languageCode; // user's language code
    public String appLanguage; // language code of the app
    /**
     * Starts as the is_premium resource; when that is "no", the stored value under i_premium
     * replaces it, itself defaulting to "no".
     */
    public String premiumStatus; // premium course is purchased
    public String quizType; // quiz type code

    // counters
    public int setNo; // current quiz set no
    public int questionIndex; // current question index within quiz
    /**
     * Always 1 to 4, from Random.nextInt(4) + 1; 1 means buttonA or picButton1, 4 means buttonD or
     * picButton4.
     */
    public int correctPosition; // position of correct answer for each question
    /**
     * Raised by 10 per correct answer, so with eight questions it ends between 0 and 80.
     */
    public int score = 0; // total score in each quiz

    // UI
    public int bunnyImage; // image of bunny to show in dialogs
    public int pictureSize; // size of pictures for each view
    public int iconSize; // size of top icons
    public int bigPictureSize; // size of the question picture
    public int listenSize; // size of "listen" button
    public int wordHeight; // height of word textview
    public int topTextHeight; // height of top textview
    public int topBarHeight;
    public int scoreBarWidth; // width of score bar
    public int scoreBarPadding;
    public int scoreHeight; // height of score bar
    /**
     * Example: a 1080-pixel-wide screen gives 1080 / 3 / 8 = 45 pixels per answered question.
     */
    public int scoreStep; // score bar growth per answered question
    /**
     * Grows by scoreStep in showAnswerDialog for every answer, right or wrong, so the bar shows
     * how many questions are done, not the score.
     */
    public int scoreProgress; // progress in score bar
    public int dialogSize; // size of dialog buttons and pictures
    /**
     * Counted by onEffectLoaded and never reset here, so ready stays true across a pause and
     * resume.
     */
    public int loadCount; // count of feedback sounds loaded, to check readiness
    /**
     * Read and raised only through getPendingCount and incrementPendingCount, which the listener
     * classes can call.
     */
    public int pendingCount;
    /**
     * Lowered to 300 when the exit starts in onBackPressed, which shortens the delay before
     * PicQuizToAnswersRunnable runs.
     */
    public long dialogDelay = 1200; // delay before the answer dialog or the next step
    public long feedbackDelay = 200; // default delay for answer feedback
    /**
     * Set once an exit after an ad-enabled set has begun, so a second back press does not show the
     * ad again.
     */
    public boolean exiting; // exit is in progress
    /**
     * Set by nextQuestion after the last question; onBackPressed then leaves instead of asking for
     * confirmation.
     */
    public boolean finishing; // the quiz is over, going back needs no confirmation
    public AlertDialog answerDialog; // dialogs and toast
    public AlertDialog infoDialog;
    public AlertDialog toastDialog;
    public AlertDialog goBackDialog;
    public SharedPreferences prefs;
    public Button buttonA;
    public Button buttonB;
    public Button buttonC;
    public Button buttonD;
    public ImageView answerIcon1;
    public ImageView answerIcon2;
    public ImageView answerIcon3;
    public ImageView answerIcon4;
    public ImageView picButton1;
    public ImageView picButton2;
    public ImageView picButton3;
    public ImageView picButton4;
    public ImageView listenButton;
    public ImageView picture;
    public ImageView soundButton;
    public ImageView romanButton;
    public ImageView popupButton;
    public ImageView goBackButton;
    public TextView wordText;
    public TextView topText;
    public TextView scoreText;
    public TextView totalBar;
    public TextView scoreBackground;
    /**
     * Created only for sets above 2 and null otherwise, so requestInterstitial and
     * requestNewInterstitial must not run for sets 0 to 2.
     */
    public InterstitialAd interstitialAd; // for interstitial ads
    /**
     * Null between onPause and onResume; the listen case checks for null before playing.
     */
    public SoundPool soundPool;
    public int correctSoundId;
    public int wrongSoundId;

    /**
     * Asks for confirmation before leaving a running quiz. When the quiz is
     * over, shows an interstitial ad if one is loaded, then leaves.
     */
    @Override
    public void onBackPressed() {
        // While the quiz runs, a back press opens the confirmation dialog. After the last question
        // it either starts the exit or posts the move to the answers runnable.
        if (!finishing) { // check for multiple dialogs
            View v = getLayoutInflater().inflate(R.layout.d_goback, null);
            ImageView bYes = (ImageView) v.findViewById(R.id.byes);
            ImageView bNo = (ImageView) v.findViewById(R.id.bno);
            // The new sizes are written into the existing layout params object, and the pending
            // layout pass picks them up.
            bYes.requestLayout();
            LayoutParams params = bYes.getLayoutParams();
            params.height = dialogSize;
            params.width = dialogSize;
            bNo.requestLayout();
            params = bNo.getLayoutParams();
            params.height = dialogSize;
            params.width = dialogSize;

            // Cancelable, so the back key or a tap outside closes the dialog without choosing
            // either button.
            goBackDialog = ResourceHelper.createDialog(this);
            goBackDialog.setCancelable(true);
            goBackDialog.setView(v);
            goBackDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            goBackDialog.getWindow().getAttributes().windowAnimations =
                    R.style.dialog_animation;
            goBackDialog.show();
            bYes.setOnClickListener(new PicQuizDismissListener(this));
            bNo.setOnClickListener(new PicQuizDismissClickListener(this));
        } else {
            // First finishing press for sets above 2: exiting is set and the delay is shortened to
            // 300 ms. The ad is shown if one has loaded; otherwise this method calls itself, and
            // because exiting is now true that call takes the else branch and posts
            // PicQuizToAnswersRunnable after 300 ms. Sets 0 to 2 post it after the default 1200
            // ms.
            if (setNo > 2 && !exiting) {
                exiting = true;
                dialogDelay = 300;
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    onBackPressed();
                }
            } else {
                // A fresh Handler posts to the main thread's queue, because onBackPressed runs on
                // the UI thread.
                new Handler().postDelayed(new PicQuizToAnswersRunnable(this), dialogDelay);
            }
        }
    }

    /**
     * Dispatches every click by view id: three toggles, four word buttons, four pictures and the
     * listen button. Each toggle flips its flag, stores it, redraws its icon and shows a short
     * toast built from a string resource named with the user's languageCode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iGoBack:
                onBackPressed();
                break;
            case R.id.iSound:
                // The toast string for the new state comes from the resource "inst_gamesounds_on_"
                // or "inst_gamesounds_off_" followed by languageCode.
                if (soundOff) { // sound is off, turn on
                    soundOff = false;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_gamesounds_on_" + languageCode, "string");
                } else { // sound is on, turn off
                    soundOff = true;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_gamesounds_off_" + languageCode, "string");
                }
                saveBoolean(soundOffKey, soundOff);
                updateSoundIcon();
                showToast();
                break;
            case R.id.iPopup:
                // showAnswers is true when answer dialogs are off, so this branch turns dialogs
                // back on by setting it to false.
                if (showAnswers) { // answer dialogs are off, turn on
                    showAnswers = false;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_showanswers_on_" + languageCode, "string");
                } else { // answer dialogs are on, turn off
                    showAnswers = true;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_showanswers_off_" + languageCode, "string");
                }
                // Stored under answersOffKey, which onCreate reads with a default of false, so
                // dialogs start switched on.
                saveBoolean(answersOffKey, showAnswers);
                updateShowIcon();
                showToast();
                break;
            case R.id.iRoman:
                // Flips romanisation, stores it, and then redraws whichever text is currently on
                // screen, so the new setting shows at once.
                if (romanisation) { // romanisation is on, turn off
                    romanisation = false;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_romanisation_on_" + languageCode, "string");
                } else { // romanisation is off, turn on
                    romanisation = true;
                    toastMessage = ResourceHelper.getStringByName(this,
                            getResources(),
                            "inst_romanisation_off_" + languageCode, "string");
                }
                saveBoolean(romanisationKey, romanisation);
                updateRomanIcon();
                showToast();
                // In mode two the four button labels were built with the old setting, so they are
                // rebuilt from the option maps with the app-language text or the "ph" text.
                if (modeTwo) { // in mode two, answer buttons must be re-set
                    if (romanisation) {
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionA.get(appLanguage),
                                buttonA);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionB.get(appLanguage),
                                buttonB);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionC.get(appLanguage),
                                buttonC);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionD.get(appLanguage),
                                buttonD);
                    } else {
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionA.get("ph"),
                                buttonA);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionB.get("ph"),
                                buttonB);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionC.get("ph"),
                                buttonC);
                        ResourceHelper.setButtonLabel(
                                new StringBuilder().append(separator),
                                optionD.get("ph"),
                                buttonD);
                    }
                    // The correct item's label is written once more with setText, as separator
                    // plus the chosen text, on the button at correctPosition.
                    if (correctPosition == 1) {
                        if (!romanisation) {
                            buttonA.setText(separator
                                    + correctItem.get("ph"));
                        } else {
                            buttonA.setText(separator
                                    + correctItem.get(appLanguage));
                        }
                    } else if (correctPosition == 2) {
                        if (!romanisation) {
                            buttonB.setText(separator
                                    + correctItem.get("ph"));
                        } else {
                            buttonB.setText(separator
                                    + correctItem.get(appLanguage));
                        }
                    } else if (correctPosition == 3) {
                        if (!romanisation) {
                            buttonC.setText(separator
                                    + correctItem.get("ph"));
                        } else {
                            buttonC.setText(separator
                                    + correctItem.get(appLanguage));
                        }
                    } else if (correctPosition == 4) {
                        if (!romanisation) {
                            buttonD.setText(separator
                                    + correctItem.get("ph"));
                        } else {
                            buttonD.setText(separator
                                    + correctItem.get(appLanguage));
                        }
                    }
                } else if (picButton1.isEnabled()) {
                    // After an answer, questionIndex already points at the next item, so the word
                    // is redrawn only while the pictures still wait for an answer.
                    showWord();
                }
                // Runs again because the button gravity depends on romanisation when appLanguage
                // is "fa".
                updateTextSizes();
                break;
            // Without the answered check, a second tap before the next question loaded would be
            // scored and logged again.
            case R.id.buttonA:
                if (!answered) {
                    // markSelected sets answered and colours the buttons; checkOption then scores
                    // and logs the answer.
                    markSelected(1);
                    checkOption(optionA, buttonA);
                }
                break;
            case R.id.buttonB:
                if (!answered) {
                    markSelected(2);
                    checkOption(optionB, buttonB);
                }
                break;
            case R.id.buttonC:
                if (!answered) {
                    markSelected(3);
                    checkOption(optionC, buttonC);
                }
                break;
            case R.id.buttonD:
                if (!answered) {
                    markSelected(4);
                    checkOption(optionD, buttonD);
                }
                break;
            // checkPicture runs first and disables all four pictures, so a later tap on this
            // question is ignored. The icon over the tapped picture then shows the tick, or
            // showCorrectAnswer marks both the right and the wrong slots.
            case R.id.bPic1:
                checkPicture(picture1Name, 1);
                if (picture1Name.equals(correctAnswer)) {
                    answerIcon1.setVisibility(View.VISIBLE);
                    answerIcon1.setBackgroundResource(R.drawable.a_quiz_correct);
                } else {
                    showCorrectAnswer(1);
                }
                break;
            case R.id.bPic2:
                checkPicture(picture2Name, 2);
                if (picture2Name.equals(correctAnswer)) {
                    answerIcon2.setVisibility(View.VISIBLE);
                    answerIcon2.setBackgroundResource(R.drawable.a_quiz_correct);
                } else {
                    showCorrectAnswer(2);
                }
                break;
            case R.id.bPic3:
                checkPicture(picture3Name, 3);
                if (picture3Name.equals(correctAnswer)) {
                    answerIcon3.setVisibility(View.VISIBLE);
                    answerIcon3.setBackgroundResource(R.drawable.a_quiz_correct);
                } else {
                    showCorrectAnswer(3);
                }
                break;
            case R.id.bPic4:
                checkPicture(picture4Name, 4);
                if (picture4Name.equals(correctAnswer)) {
                    answerIcon4.setVisibility(View.VISIBLE);
                    answerIcon4.setBackgroundResource(R.drawable.a_quiz_correct);
                } else {
                    showCorrectAnswer(4);
                }
                break;
            // The listen button only works in modes one and four, and only after the feedback
            // sounds are counted as loaded.
            case R.id.bListen:
                if ((!modeOne && !modeFour) || !ready) {
                    break;
                }

                // Local copies keep the play call on the same pool and index even if the fields
                // change.
                SoundPool sPool = soundPool;
                int questionIndex_ = questionIndex;
                if (sPool != null) {
                    // Listen is disabled from an answer until the next question loads, so
                    // questionIndex still names the question on screen here.
                    int soundId = soundIds[questionIndex_];
                    // An id of 0 is the array default, left when loadSounds found no raw resource
                    // for that item's "sf" name; playing is then skipped and a toast shows
                    // contact_dev.
                    if ((soundId != 0)) {
                        // Plays at full left and right volume with priority 0, no loop, and normal
                        // rate 1.
                        sPool.play(soundIds[questionIndex_], 1, 1, 0, 0, 1);
                        return;
                    }
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Builds the whole quiz before the first frame. The order is: keys and settings, quiz mode,
     * items, ad, sizes, layout and views, icons, score bar, the first question, listeners, and,
     * for the first two sets, the instruction dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scoreKey = ResourceHelper.prepareWindowAndGetString(this, 1, 1024,
                1024, R.string.intent_key_score);
        getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlFileName = getString(R.string.intent_key_xml_file);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        romanisationKey = getString(R.string.sp_keyro);

        // The same "prefs_string" file that saveBoolean writes, so toggle changes carry over to
        // later quizzes.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // All three flags default to false: answer dialogs on, phonetics shown, sound on.
        showAnswers = prefs.getBoolean(answersOffKey, false);
        romanisation = prefs.getBoolean(romanisationKey, false);
        soundOff = prefs.getBoolean(soundOffKey, false);
        // The user's language code defaults to "en"; it selects the question file and the toast
        // strings.
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        appLanguage = getString(R.string.app_language);
        // Phonetics are used only when the resource equals "yes" exactly.
        String phoneticsSetting = getString(R.string.uses_phonetics);
        if (phoneticsSetting.equals("yes")) {
            usesPhonetics = true;
        }
        premiumStatus = getString(R.string.is_premium);
        if (premiumStatus.equals("no")) {
            premiumStatus = prefs.getString(getString(R.string.i_premium), "no");
        }
        // The language index feeds DataHelper.xmlFileName together with setNo to choose the
        // question file.
        int language = DataHelper.languageIndex(languageCode);
        // "0" or any unknown value sets only modeTwo, so the layout choice and nextQuestion treat
        // the quiz as mode two.
        quizType = prefs.getString(getString(R.string.key_qt), "0"); // quiz type to start

        // determine which type of quiz
        if (quizType.equals ( "pq1" )) {
            modeOne = true;
        } else if (quizType.equals ( "pq2" )) {
            modeTwo = true;
        } else if (quizType.equals ( "pq3" )) {
            modeThree = true;
        } else if (quizType.equals ( "pq4" )) {
            modeFour = true;
        } else {
            modeTwo = true;
        }

        // get intent data
        Bundle oBasket = getIntent().getExtras();
        // Without extras, setNo stays 0 and set 0 is loaded.
        if (oBasket != null) {
            setNo = oBasket.getInt(setNoKey, 0);
        }

        // setNo also indexes the quiz_x array, so it must lie within that array.
        quizItems = DataHelper.loadQuestions(this, DataHelper.xmlFileName(setNo, language), getResources().getStringArray(R.array.quiz_x)[setNo]);

        // The shuffle changes both the question order and which items fall in the first itemCount,
        // which are the only ones asked or used as distractors.
        Collections.shuffle(quizItems);

        // Only sets above 2 get an ad; onBackPressed uses the same setNo > 2 test to decide
        // whether to show it.
        if (setNo > 2) { // initialise ad
            interstitialAd = new InterstitialAd(this);
            // The dev_mode resource chooses the ad unit: "no" uses i_quiz and any other value uses
            // i_test.
            if (getString(R.string.dev_mode).equals("no")) {
                ResourceHelper.setAdUnitId(this, R.string.i_quiz, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
            } else {
                ResourceHelper.setAdUnitId(this, R.string.i_test, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
            }
            interstitialAd.setAdListener(new PicQuizBackPressListener(this));
            requestInterstitial();
        }
        // Every size is derived from the screen in pixels. Example on 1080 x 1920: buttonSize 270,
        // buttonSize_ 216, pictureSize 384, iconSize 135, bigPictureSize 576, listenSize 268,
        // wordHeight 288, topTextHeight 230 and topBarHeight 134, with integer division
        // truncating.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int buttonSize = width / 4;
        int buttonSize_ = width / 5;
        pictureSize = height / 5;
        iconSize = width / 8;
        bigPictureSize = (height * 30) / 100;
        listenSize = (height * 14) / 100;
        wordHeight = (height * 15) / 100;
        topTextHeight = (height * 12) / 100;
        topBarHeight = (height * 7) / 100;
        if (largeLayout) {
            // The large layout uses the smaller fifth-of-width size for dialog buttons and
            // pictures.
            dialogSize = buttonSize_;
        } else {
            dialogSize = buttonSize;
        }

        // The literal 8 matches the default itemCount, so after eight answers the progress spans 8
        // scoreStep. Example at width 1080: scoreStep 45, scoreHeight 131, padding 80 because 1080
        // is not below 800, so scoreBarWidth = 360 + 80 = 440.
        scoreStep = width / 3 / 8;
        scoreHeight = iconSize - 4;
        if (width < 800) {
            scoreBarPadding = 40;
        } else {
            scoreBarPadding = 80;
        }
        // With those numbers, eight answers give scoreProgress 360; updateScoreBar draws 360 + 80
        // = 440, the full width.
        scoreBarWidth = (scoreStep * 8) + scoreBarPadding;

        // set appropriate layout depending on quiz mode
        if (modeOne || modeThree || modeFour) {
            setContentView(R.layout.quiz_pic_134);
        } else if (modeTwo) {
            setContentView(R.layout.quiz_pic_2);
        }

        // get views to modify
        goBackButton = (ImageView) findViewById(R.id.iGoBack);
        // Only the views of the active layout are fetched; the other mode's view fields stay null,
        // so code touching them must test the mode first.
        soundButton = (ImageView) findViewById(R.id.iSound);
        romanButton = (ImageView) findViewById(R.id.iRoman);
        popupButton = (ImageView) findViewById(R.id.iPopup);
        topText = (TextView) findViewById(R.id.tTop);
        if (modeTwo) {
            picture = (ImageView) findViewById(R.id.iPic);
            buttonA = (Button) findViewById(R.id.buttonA);
            buttonB = (Button) findViewById(R.id.buttonB);
            buttonC = (Button) findViewById(R.id.buttonC);
            buttonD = (Button) findViewById(R.id.buttonD);
        } else if (modeOne || modeThree || modeFour) {
            TextView tCenter = (TextView) findViewById(R.id.tCenter);
            listenButton = (ImageView) findViewById(R.id.bListen);
            wordText = (TextView) findViewById(R.id.tWord);
            picButton1 = (ImageView) findViewById(R.id.bPic1);
            picButton2 = (ImageView) findViewById(R.id.bPic2);
            picButton3 = (ImageView) findViewById(R.id.bPic3);
            picButton4 = (ImageView) findViewById(R.id.bPic4);
            picButton4 = (ImageView) findViewById(R.id.bPic4);
            answerIcon1 = (ImageView) findViewById(R.id.iAns1);
            answerIcon2 = (ImageView) findViewById(R.id.iAns2);
            answerIcon3 = (ImageView) findViewById(R.id.iAns3);
            answerIcon4 = (ImageView) findViewById(R.id.iAns4);
            // The centre text view of the picture layout stays hidden in every picture mode.
            tCenter.setVisibility(View.INVISIBLE);
        }

        // resize bar icons
        goBackButton.requestLayout();
        LayoutParams params = goBackButton.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;
        soundButton.requestLayout();
        params = soundButton.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;
        romanButton.requestLayout();
        params = romanButton.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;
        popupButton.requestLayout();
        params = popupButton.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;

        // set up icons
        updateShowIcon();
        // Icon backgrounds follow the flags read above; the romanisation icon is set only when the
        // language uses phonetics.
        updateSoundIcon();
        // Without phonetics the romanisation button is hidden. Otherwise its image is the drawable
        // named "mi_changelanguage_" plus appLanguage, found by name through getIdentifier.
        if (!usesPhonetics) {
            romanButton.setVisibility(View.INVISIBLE);
        } else {
            int resourceReference = getResources().getIdentifier(ResourceHelper.newBuilder("mi_changelanguage_").append(appLanguage).toString(), "drawable", getPackageName()); // select image to represent action of romanisation button according to appLanguage
            romanButton.setImageResource(resourceReference);
            updateRomanIcon();
            // Text sizes and gravity are set here only in this branch, so without phonetics the
            // layout's own sizes apply until a later call.
            updateTextSizes();
        }

        // find views in score bar group
        RelativeLayout scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        // The three score views live inside the rScoreBar group, so they are looked up within it.
        scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
        totalBar = (TextView) scoreBar.findViewById(R.id.tTotal);
        scoreBackground = (TextView) scoreBar.findViewById(R.id.tBkgd);

        // resize score bar
        scoreBar.getLayoutParams().width = scoreBarWidth + 4;// +4 tweak
        scoreBar.getLayoutParams().height = iconSize;
        totalBar.setHeight(scoreHeight);
        scoreBackground.setHeight(scoreHeight);
        // Only the two bars are shown; the score text stays hidden.
        scoreText.setVisibility(View.INVISIBLE);
        // scoreProgress is 0 here, so the filled bar starts at width 0.
        updateScoreBar();

        // resize other views
        if (modeOne) {
            // Mode one shows the word with the listen button. Listen stays disabled until
            // onEffectLoaded finds two loads, because onResume and the sound loading come after
            // onCreate.
            topText.requestLayout();
            params = topText.getLayoutParams();
            params.height = topBarHeight;
            listenButton.requestLayout();
            params = listenButton.getLayoutParams();
            params.height = listenSize;
            params.width = listenSize;
            listenButton.setEnabled(false);
        } else if (modeTwo) {
            topText.requestLayout();
            params = topText.getLayoutParams();
            params.height = topTextHeight;
            picture.requestLayout();
            params = picture.getLayoutParams();
            params.height = bigPictureSize;
            params.width = bigPictureSize;
        } else if (modeThree) {
            topText.requestLayout();
            params = topText.getLayoutParams();
            params.height = listenSize;
            listenButton.requestLayout();
            params = listenButton.getLayoutParams();
            params.height = 40;
            params.width = 40;
            listenButton.setVisibility(View.INVISIBLE);
        } else if (modeFour) {
            topText.requestLayout();
            params = topText.getLayoutParams();
            params.height = wordHeight;
            listenButton.requestLayout();
            params = listenButton.getLayoutParams();
            params.height = listenSize;
            params.width = listenSize;
            listenButton.setEnabled(false);
            wordText.setVisibility(View.INVISIBLE);
        }
        if (modeOne || modeThree || modeFour) {
            // All three picture modes size the word view, the four pictures and the four answer
            // icons alike, so each icon covers its picture exactly.
            wordText.requestLayout();
            params = wordText.getLayoutParams();
            params.height = wordHeight;
            picButton1.requestLayout();
            params = picButton1.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            picButton2.requestLayout();
            params = picButton2.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            picButton3.requestLayout();
            params = picButton3.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            picButton4.requestLayout();
            params = picButton4.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            answerIcon1.requestLayout();
            params = answerIcon1.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            answerIcon2.requestLayout();
            params = answerIcon2.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            answerIcon3.requestLayout();
            params = answerIcon3.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
            answerIcon4.requestLayout();
            params = answerIcon4.getLayoutParams();
            params.height = pictureSize;
            params.width = pictureSize;
        }

        // hide romanisation button if not needed
        if ((modeFour) || (!usesPhonetics)) {
            // Mode four shows no word, so the romanisation switch has nothing to change and is
            // hidden there too.
            romanButton.setVisibility(View.INVISIBLE);
        }

        // load question
        if (modeOne || modeThree || modeFour) {
            // The first question loads with questionIndex 0; later questions come through
            // nextQuestion.
            loadPictureQuestion();
        } else {
            loadTextQuestion();
        }

        // set up listeners
        goBackButton.setOnClickListener(this);
        // Every click goes to this activity's onClick, which tells the views apart by id.
        soundButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        romanButton.setOnClickListener(this);
        // The listen button gets a listener only in the modes that play the word's sound.
        if (modeOne || modeFour) {
            listenButton.setOnClickListener(this);
        }
        if (modeTwo) {
            buttonA.setOnClickListener(this);
            buttonB.setOnClickListener(this);
            buttonC.setOnClickListener(this);
            buttonD.setOnClickListener(this);
        } else if (modeOne || modeThree || modeFour) {
            picButton1.setOnClickListener(this);
            picButton2.setOnClickListener(this);
            picButton3.setOnClickListener(this);
            picButton4.setOnClickListener(this);
        }

        // Sets 0 and 1 show an instruction dialog that cannot be cancelled, so only its OK button,
        // through PicQuizInfoDismissClick, closes it.
        if (setNo < 2) { // show instructions
            View v = getLayoutInflater().inflate(R.layout.d_1button, null);
            RelativeLayout bkgd = (RelativeLayout) v.findViewById(R.id.rLayout);
            ImageView gif = (ImageView) v.findViewById(R.id.iPic);
            ImageView bOk = (ImageView) v.findViewById(R.id.iButton);
            if (modeOne || modeThree || modeFour) {
                // The picture modes use one instruction image; mode two gets another image and a
                // different dialog background.
                gif.setBackgroundResource(R.drawable.a_inst_course_p);
            } else if (modeTwo) {
                bkgd.setBackgroundResource(R.drawable.a_dialog_w);
                gif.setBackgroundResource(R.drawable.a_inst_course_m);
            }

            infoDialog = ResourceHelper.createDialog(this);
            infoDialog.setCancelable(false);
            infoDialog.setView(v);
            infoDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            infoDialog.getWindow().getAttributes().windowAnimations =
                    R.style.dialog_animation;
            infoDialog.show();
            bOk.setOnClickListener(new PicQuizInfoDismissClick(this));
        }

    }

    /**
     * Creates the SoundPool and loads the sounds each time the activity resumes.
     **/
    @Override
    public void onResume () {
        // A new SoundPool is built on every resume because onPause releases it. Both branches
        // allow one stream, so a new sound stops the one playing. The load listener is set before
        // loadSounds so that no completion callback is missed. Versions below 21 use the older
        // constructor, and newer ones use the helper with audio attributes.
        super.onResume();
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new PicQuizSoundLoadedListener(this));

            loadSounds();
        } else {
            soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1, 1), 1);
            soundPool.setOnLoadCompleteListener(new PicQuizSoundLoadedAltListener(this));

            loadSounds();
        }
    }

    /**
     * Loads an interstitial ad in background.
     */
    public final void requestInterstitial() {
        // Requests a new interstitial ad with default settings; interstitialAd must already exist,
        // which is only true for sets above 2.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the toast message in a small dialog.
     */
    public final void showToast() {
        // Shows toastMessage in a small dialog that cannot be cancelled; PicQuizDismissRunnable is
        // posted 1000 ms later on the handler returned by showWithHandler.
        View v = getLayoutInflater().inflate(R.layout.d_toast, null);
        toastDialog = ResourceHelper.createToastDialog((TextView) v.findViewById(R.id.toast_text), toastMessage, this);
        toastDialog.setCancelable(false);
        toastDialog.setView(v);
        toastDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        ResourceHelper.showWithHandler(toastDialog).postDelayed(new PicQuizDismissRunnable(this), 1000);
    }

    /**
     * Uses current score value to update score bar length.
     */
    public final void updateScoreBar() {
        // Three cases: progress 0 gives an empty bar, progress equal to scoreBarWidth gives a full
        // bar, and otherwise progress plus scoreBarPadding. Example with step 45 and padding 80:
        // one answer draws 125 pixels, so the bar is visible from the first answer.
        scoreBackground.setWidth(scoreBarWidth);
        if (scoreProgress == 0) {
            totalBar.setWidth(0);
        } else if (scoreProgress == scoreBarWidth) {
            totalBar.setWidth(scoreBarWidth);
        } else {
            totalBar.setWidth(scoreProgress + scoreBarPadding);
        }
    }

    /**
     * Sets dialog to show after answering that displays feedback for answer
     * value.
     */
    public final void showAnswerDialog() {
        // Each answer moves the bar one step forward, whether or not it was right.
        scoreProgress = scoreProgress + scoreStep;
        updateScoreBar();
        if (!showAnswers) {
            View v = getLayoutInflater().inflate(R.layout.d_answer, null);
            ImageView bunny = (ImageView) v.findViewById(R.id.iBunny);
            ImageView picture = (ImageView) v.findViewById(R.id.iPic);
            TextView answerLetter = (TextView) v.findViewById(R.id.tAnswer);
            ImageView bNext = (ImageView) v.findViewById(R.id.bNext);

            // The answer text is 30 in the normal layout and 42 in the large one, and the helper's
            // returned params set the picture height to dialogSize.
            ResourceHelper.setTextSizeAndGetParams(answerLetter, 1, (!largeLayout) ? 30f : 42f, picture).height = dialogSize;
            LayoutParams params = picture.getLayoutParams();
            params.width = dialogSize;
            bunny.setImageResource(bunnyImage);
            // The picture modes show the correct picture with questionText. Mode two shows the
            // question picture with the app-language word, plus the phonetics when used.
            if (modeOne || modeThree || modeFour) {
                ResourceHelper.setBackgroundByName(this, getResources(), correctAnswer, "drawable", picture);
                answerLetter.setText(questionText);
            } else if (modeTwo) {
                ResourceHelper.setBackgroundByName(this, getResources(), pictureName, "drawable", picture);
                String answerText; // answer to show in this dialog
                if (usesPhonetics) {
                    answerText = correctItem.get(appLanguage) + "\n" + correctItem.get("ph");
                } else {
                    answerText = correctItem.get(appLanguage);
                }
                answerLetter.setText(answerText);
            }

            bNext.requestLayout();
            params = bNext.getLayoutParams();
            params.height = dialogSize;
            params.width = dialogSize;
            answerDialog = ResourceHelper.createDialog(this);
            answerDialog.setCancelable(false);
            answerDialog.setView(v);
            // The dialog is prepared now but shown after dialogDelay by PicQuizShowDialogRunnable,
            // which leaves the coloured answer on screen for that long.
            ResourceHelper.prepareDialogWithBackground(answerDialog, android.R.color.transparent)
                    .postDelayed(new PicQuizShowDialogRunnable(this), dialogDelay);

            // The OK button is wired to PicQuizOkClickListener, which handles the step after the
            // dialog.
            bNext.setOnClickListener(new PicQuizOkClickListener(this));
        } else { // answer dialogs are off
            // With dialogs off, PicQuizDelayedRunnable runs after the same dialogDelay instead.
            new Handler().postDelayed(new PicQuizDelayedRunnable(this), dialogDelay);
        }
    }

    /**
     * Saves boolean values to the preference file.
     **/
    public final void saveBoolean(String key, boolean value) {
        // Fetches the same preference file again before writing, so the write does not depend on
        // the field set in onCreate.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, key, value);
    }

    /**
     * Finds out whether the chosen option is the correct item and logs the
     * answer.
     */
    public final void checkOption(HashMap<String, String> option, Button button) {
        // questionIndex moves on first, so after this call it points at the next question. The
        // logs below still use correctItem and pictureName, which keep the current question until
        // loadTextQuestion runs.
        questionIndex++; // next question
        // Map equality compares every key and value, and the option at correctPosition is the
        // correctItem map itself.
        if (option.equals(correctItem)) {
            score = score + 10;
            bunnyImage = R.drawable.i_bunnysml;
            scheduleFeedback(true);
            if (usesPhonetics) {
                answerLog = answerLog + correctItem.get(appLanguage) + "\n" + correctItem.get("ph") + ",,";
            } else {
                answerLog = answerLog + correctItem.get(appLanguage) + ",,";
            }
            // These colours repeat what markSelected already drew, so calling checkOption without
            // markSelected still marks the buttons.
            button.setBackgroundResource(R.drawable.a_multi_o);
        } else {
            bunnyImage = R.drawable.i_bunnysad;
            scheduleFeedback(false);
            if (usesPhonetics) {
                answerLog = answerLog + option.get(appLanguage) + "\n" + option.get("ph") + ",,";
            } else {
                answerLog = answerLog + option.get(appLanguage) + ",,";
            }
            button.setBackgroundResource(R.drawable.a_multi_p);
            // Position 4, and any value outside 1 to 3, falls through to buttonD.
            Button correctButton; // button to show correct option after mistake
            if (correctPosition == 1) {
                correctButton = buttonA;
            } else if (correctPosition == 2) {
                correctButton = buttonB;
            } else if (correctPosition == 3) {
                correctButton = buttonC;
            } else {
                correctButton = buttonD;
            }
            correctButton.setBackgroundResource(R.drawable.a_multi_o);
        }
        // The correct answer is logged the same way for right and wrong answers, so all three logs
        // keep one entry per question.
        if (usesPhonetics) {
            correctLog = correctLog + correctItem.get(appLanguage) + "\n" + correctItem.get("ph") + ",,";
        } else {
            correctLog = correctLog + correctItem.get(appLanguage) + ",,";
        }
        questionLog = questionLog + pictureName + ",,";
        showAnswerDialog();
    }

    /**
     * Places each picture as a slot background by drawable name and records the names in slot
     * order for the click checks.
     */
    public final void setPictures(String picture1, String picture2, String picture3, String picture4) {
        ResourceHelper.setBackgroundByName(this, getResources(), picture1, "drawable", picButton1);
        ResourceHelper.setBackgroundByName(this, getResources(), picture2, "drawable", picButton2);
        ResourceHelper.setBackgroundByName(this, getResources(), picture3, "drawable", picButton3);
        ResourceHelper.setBackgroundByName(this, getResources(), picture4, "drawable", picButton4);
        picture1Name = picture1;
        picture2Name = picture2;
        picture3Name = picture3;
        picture4Name = picture4;

    }

    /**
     * Disables the four pictures, and listen where used, so nothing more can be tapped until
     * loadPictureQuestion enables them again. It then advances questionIndex, scores by slot
     * position, logs, and shows feedback.
     */
    public final void checkPicture(String selectedPicture, int position) {
        picButton1.setEnabled(false);
        picButton2.setEnabled(false);
        picButton3.setEnabled(false);
        picButton4.setEnabled(false);
        if (modeOne || modeFour) {
            listenButton.setEnabled(false);
        }
        questionIndex++; // next question
        // The slot position decides the score, while onClick decides the tick by comparing names;
        // both point at the correct slot as long as no two pictures share a name.
        if (position == correctPosition) {
            bunnyImage = R.drawable.i_bunnysml;
            score = score + 10;
            scheduleFeedback(true);
        } else {
            bunnyImage = R.drawable.i_bunnysad;
            scheduleFeedback(false);
        }
        // The question entry is questionText, and the logged answers are picture names.
        questionLog = questionLog + questionText + ",,";
        correctLog = correctLog + correctAnswer + ",,";
        answerLog = answerLog + selectedPicture + ",,";
        showAnswerDialog();

    }

    /**
     * police is true for a right answer and picks the sound played. The sound waits 1200 ms when
     * answer dialogs are on and 200 ms when they are off. No sound is posted when sound is off,
     * and feedbackDelay is still updated.
     */
    public final void scheduleFeedback(boolean police) {
        if (!showAnswers) {
            feedbackDelay = 1200;
        } else {
            feedbackDelay = 200;
        }
        if (!soundOff) {
            new Handler().postDelayed(new PicQuizSoundPlayer(this, police), feedbackDelay);
        }
    }

    /**
     * Marks the correct picture and the wrongly chosen one.
     **/
    public final void showCorrectAnswer(int position) {
        // All four icons become visible, the correct slot gets the tick and the chosen slot the
        // cross. The other two keep the a_temp background that loadPictureQuestion gave them.
        answerIcon1.setVisibility(View.VISIBLE);
        answerIcon2.setVisibility(View.VISIBLE);
        answerIcon3.setVisibility(View.VISIBLE);
        answerIcon4.setVisibility(View.VISIBLE);
        if (correctPosition == 1) {
            answerIcon1.setBackgroundResource(R.drawable.a_quiz_correct);
        } else if (correctPosition == 2) {
            answerIcon2.setBackgroundResource(R.drawable.a_quiz_correct);
        } else if (correctPosition == 3) {
            answerIcon3.setBackgroundResource(R.drawable.a_quiz_correct);
        } else {
            answerIcon4.setBackgroundResource(R.drawable.a_quiz_correct);
        }
        if (position == 1) {
            answerIcon1.setBackgroundResource(R.drawable.a_quiz_wrong);
        } else if (position == 2) {
            answerIcon2.setBackgroundResource(R.drawable.a_quiz_wrong);
        } else if (position == 3) {
            answerIcon3.setBackgroundResource(R.drawable.a_quiz_wrong);
        } else if (position == 4) {
            answerIcon4.setBackgroundResource(R.drawable.a_quiz_wrong);
        }
    }

    /**
     * Removes only the plain space character, one character at a time. Example: "red apple" gives
     * "redapple"; an empty string gives an empty string.
     */
    public final String stripSpaces(String str) {
        int i;
        String sqId;
        sqId = "";
        for (i = 0; i < str.length(); i++) {
            if (!str.substring(i, i + 1).equals(" "))
                sqId = ResourceHelper.newBuilder(sqId).append(str.substring(i, i + 1)).toString();
        }
        return sqId;
    }

    /**
     * Colours the correct option and, if different, the chosen one.
     */
    public final void markSelected(int position) {
        // Sets answered at once so the word buttons ignore further taps. The correct button is
        // coloured with a_multi_o and, if different, the chosen one with a_multi_p.
        answered = true;
        if (correctPosition == 1) {
            buttonA.setBackgroundResource(R.drawable.a_multi_o);
        } else if (correctPosition == 2) {
            buttonB.setBackgroundResource(R.drawable.a_multi_o);
        } else if (correctPosition == 3) {
            buttonC.setBackgroundResource(R.drawable.a_multi_o);
        } else {
            buttonD.setBackgroundResource(R.drawable.a_multi_o);
        }
        if (position != correctPosition) {
            if (position == 1) {
                buttonA.setBackgroundResource(R.drawable.a_multi_p);
            } else if (position == 2) {
                buttonB.setBackgroundResource(R.drawable.a_multi_p);
            } else if (position == 3) {
                buttonC.setBackgroundResource(R.drawable.a_multi_p);
            } else {
                buttonD.setBackgroundResource(R.drawable.a_multi_p);
            }
        }
    }

    /**
     * Sets popup button image.
     */
    public final void updateShowIcon() {
        // The a_square_p background means answer dialogs are on, and a_square_o means off.
        if (!showAnswers) {
            popupButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            popupButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Shows the word in the word text view, in phonetics or in the app
     * language depending on settings.
     */
    public final void showWord() {
        // Reads quizItems at questionIndex, so it must run before questionIndex advances for the
        // question on screen.
        if (usesPhonetics && !romanisation) {
            wordText.setText(quizItems.get(questionIndex).get("ph"));
        } else {
            wordText.setText(quizItems.get(questionIndex).get(appLanguage));
        }
    }

    /**
     * Sets romanisation button image.
     */
    public final void updateRomanIcon() {
        // The a_square_p background marks that phonetics are shown; romanisation on, or no
        // phonetics, gives a_square_o.
        if (!romanisation && usesPhonetics) {
            romanButton
                    .setBackgroundResource(R.drawable.a_square_p);
        } else {
            romanButton
                    .setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Sets sound button image.
     */
    public final void updateSoundIcon() {
        // The a_square_p background means sound is on.
        if (!soundOff) {
            soundButton
                    .setBackgroundResource(R.drawable.a_square_p);
        } else {
            soundButton
                    .setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Loads the feedback sounds and, in modes one and four, the sound of each
     * question into the SoundPool.
     */
    public final void loadSounds() {
        // The two feedback sounds are loaded first, and their ids are kept for PicQuizSoundPlayer
        // through the static getters. In modes one and four each of the first itemCount items adds
        // its "sf" sound when a raw resource of that name exists. Otherwise its soundIds slot
        // keeps the value it already had, 0 until a sound has been stored there.
        correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);
        if (modeFour || modeOne) {
            int i;
            for (i = 0; i < itemCount; i++) {
                // getIdentifier returns 0 when no raw resource has that name, which skips the
                // load.
                if (quizItems.size() > 0 &&
                        getResources().getIdentifier(quizItems.get(i).get("sf"), "raw", getPackageName()) != 0) {
                    soundIds[i] =
                            soundPool.load(this, getResources().getIdentifier(quizItems.get(i).get("sf"),
                                    "raw", getPackageName()), 1);
                }
            }

        }
    }

    /**
     * Sets the text sizes and alignment of the text fields.
     */
    public final void updateTextSizes() {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes are in dp. Words in the picture modes
        // get 32 dp, or 48 in the large layout; mode-two buttons get 32 dp, or 36.
        float size = 32;
        if (modeOne || modeThree || modeFour) {
            if (largeLayout) {
                size = 48;
            }
            wordText.setTextSize(1, size);
        } else {
            if (largeLayout) {
                size = 36;
            }
            buttonA.setTextSize(1, size);
            buttonB.setTextSize(1, size);
            buttonC.setTextSize(1, size);
            buttonD.setTextSize(1, size);
            // Persian app text is aligned right when romanisation shows it; every other case
            // aligns left.
            if (appLanguage.equals("fa") && romanisation) {
                buttonA.setGravity(Gravity.RIGHT);
                buttonB.setGravity(Gravity.RIGHT);
                buttonC.setGravity(Gravity.RIGHT);
                buttonD.setGravity(Gravity.RIGHT);
            } else {

                buttonA.setGravity(Gravity.LEFT);
                buttonB.setGravity(Gravity.LEFT);
                buttonC.setGravity(Gravity.LEFT);
                buttonD.setGravity(Gravity.LEFT);
            }
        }
    }

    /**
     * Dialogs still showing are dismissed before the activity goes away, so no dialog window
     * outlives it.
     */
    @Override
    public void onDestroy() {
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        if (goBackDialog != null && goBackDialog.isShowing()) {
            goBackDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Releasing the pool frees its sounds while the screen is not in front; onResume builds and
     * loads a new one.
     */
    @Override
    public void onPause() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    /**
     * Loads the next question of a picture quiz: the correct picture and three
     * other pictures in random order.
     */
    public final void loadPictureQuestion() {
        // Clears the tick and cross icons from the last question, builds questionText, and picks
        // three other pictures. The correct one is placed in a random slot, then the word is shown
        // and the pictures are enabled.
        answerIcon1.setBackgroundResource(R.drawable.a_temp);
        answerIcon2.setBackgroundResource(R.drawable.a_temp);
        answerIcon3.setBackgroundResource(R.drawable.a_temp);
        answerIcon4.setBackgroundResource(R.drawable.a_temp);

        answerIcon1.setVisibility(View.INVISIBLE);
        answerIcon2.setVisibility(View.INVISIBLE);
        answerIcon3.setVisibility(View.INVISIBLE);
        answerIcon4.setVisibility(View.INVISIBLE);
        String probeQuestionText = "";
        if (usesPhonetics) {
            probeQuestionText = quizItems.get(questionIndex).get(appLanguage) + "\n" + quizItems.get(questionIndex).get("ph") + "\n";
        } else {
            probeQuestionText = quizItems.get(questionIndex).get(appLanguage) + "\n";
        }
        probeQuestionText = probeQuestionText + quizItems.get(questionIndex).get(languageCode);
        questionText = probeQuestionText;

        // The list holds the "pc" values of the first itemCount items, in shuffled item order.
        ArrayList<String> pictures = new ArrayList<>();
        // the helper adds the item's "pc" value and returns the next index
        for (int i = 0; i < itemCount; i = ResourceHelper.addValue(quizItems.get(i), "pc", pictures, i, 1)) {
        }

        String correctPicture = quizItems.get(questionIndex).get("pc");
        // remove drops only the first matching name. The three pictures after the shuffle are the
        // distractors, so at least four items are needed.
        pictures.remove(correctPicture);
        Collections.shuffle(pictures);

        // Names lose their spaces so they match drawable names and compare equal to the picture
        // slot names.
        correctAnswer = stripSpaces(correctPicture);
        String picture2 = stripSpaces(pictures.get(0));
        String picture3 = stripSpaces(pictures.get(1));
        String picture4 = stripSpaces(pictures.get(2));

        Random random = new Random();
        // The correct picture goes to this slot, and the distractors rotate around it. Example:
        // position 3 gives the order picture3, picture4, correct, picture2.
        int probePosition = random.nextInt(4) + 1;

        if (probePosition == 1) {
            setPictures(correctAnswer, picture2, picture3, picture4);
        } else if (probePosition == 2) {
            setPictures(picture4, correctAnswer, picture2, picture3);
        } else if (probePosition == 3) {
            setPictures(picture3, picture4, correctAnswer, picture2);
        } else {
            setPictures(picture2, picture3, picture4, correctAnswer);
        }

        correctPosition = probePosition;

        showWord();

        // Listen becomes active here only if the sounds have already loaded; otherwise
        // onEffectLoaded enables it later.
        if ((modeOne || modeFour) && ready) {
            listenButton.setEnabled(true);
        }

        picButton1.setEnabled(true);
        picButton2.setEnabled(true);
        picButton3.setEnabled(true);
        picButton4.setEnabled(true);

    }

    /**
     * Loads the next question of a picture-to-word quiz: the picture and four
     * text options, one of them correct.
     */
    public final void loadTextQuestion() {
        // Builds a mode-two question: the question picture and four word buttons. Four of the
        // other items are drawn at random, then the one at a random position is swapped for the
        // correct item, so three distractors are shown.
        questionText = quizItems.get(questionIndex).get(appLanguage) + "\n"
                + quizItems.get(questionIndex).get(languageCode);
        // Spaces are removed from the picture name, as stripSpaces does in the picture modes, so
        // it matches a drawable name.
        pictureName = quizItems.get(questionIndex).get("pc").replace(" ", "");
        picture.setBackgroundResource(getResources().getIdentifier(pictureName, "drawable", getPackageName()));

        ArrayList<HashMap<String, String>> probeItems = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < itemCount; i++) {
            probeItems.add(quizItems.get(i));
        }

        correctItem = quizItems.get(questionIndex);
        // remove takes out the first map equal to correctItem, so the correct item is never drawn
        // as a distractor. This needs at least five items among the first itemCount.
        probeItems.remove(correctItem);
        Collections.shuffle(probeItems);

        optionA = probeItems.get(0);
        optionB = probeItems.get(1);
        optionC = probeItems.get(2);
        optionD = probeItems.get(3);

        ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                optionA.get(appLanguage),
                buttonA);
        ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                optionB.get(appLanguage),
                buttonB);
        ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                optionC.get(appLanguage),
                buttonC);
        ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                optionD.get(appLanguage),
                buttonD);
        // Labels are first set in the app language, then replaced by the phonetics when the
        // language has them and romanisation is off.
        if (usesPhonetics && !romanisation) {
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    optionA.get("ph"),
                    buttonA);
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    optionB.get("ph"),
                    buttonB);
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    optionC.get("ph"),
                    buttonC);
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    optionD.get("ph"),
                    buttonD);
        }

        // Randomly replace one option with the correct answer
        Random randy = new Random();
        // Picks 1 to 4. The option field at that position is replaced by correctItem, which
        // checkOption and the romanisation toggle rely on.
        correctPosition = randy.nextInt(4) + 1;
        if (correctPosition == 1) {
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    correctItem.get(appLanguage),
                    buttonA);
            if (usesPhonetics && !romanisation) {
                ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                        correctItem.get("ph"),
                        buttonA);
            }
            optionA = correctItem;
        } else if (correctPosition == 2) {
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    correctItem.get(appLanguage),
                    buttonB);
            if (usesPhonetics && !romanisation) {
                ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                        correctItem.get("ph"),
                        buttonB);
            }
            optionB = correctItem;
        } else if (correctPosition == 3) {
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    correctItem.get(appLanguage),
                    buttonC);
            if (usesPhonetics && !romanisation) {
                ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                        correctItem.get("ph"),
                        buttonC);
            }
            optionC = correctItem;
        } else if (correctPosition == 4) {
            ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                    correctItem.get(appLanguage),
                    buttonD);
            if (usesPhonetics && !romanisation) {
                ResourceHelper.setButtonLabel(new StringBuilder().append(separator),
                        correctItem.get("ph"),
                        buttonD);
            }
            optionD = correctItem;
        }

        // Resets all four buttons to the neutral background after the colours of the last answer.
        buttonA.setBackgroundResource(R.drawable.a_multi_b);
        buttonB.setBackgroundResource(R.drawable.a_multi_b);
        buttonC.setBackgroundResource(R.drawable.a_multi_b);
        buttonD.setBackgroundResource(R.drawable.a_multi_b);

        // Clearing answered re-enables the word buttons for the new question.
        answered = false;

    }

    /**
     * Counts a loaded feedback sound; once both are loaded the quiz is ready
     * and the listen button is enabled where used.
     */
    public static void onEffectLoaded(PicQuiz quiz) {
        // Static so the load listener classes can call it with this activity. Only the count
        // reaching exactly 2 sets ready and, in modes one and four, enables listen, so later loads
        // change nothing.
        quiz.loadCount++;
        if (quiz.loadCount == 2) {
            quiz.ready = true;
            if (quiz.modeOne || quiz.modeFour) {
                quiz.listenButton.setEnabled(true);
            }
        }
    }

    /**
     * Requests a fresh ad into the existing interstitialAd, which is null for sets 0 to 2.
     */
    public static void requestNewInterstitial(PicQuiz quiz) {
        InterstitialAd ad = quiz.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    /**
     * Loads the next question, or leaves the quiz when all questions are done.
     */
    public static void nextQuestion(PicQuiz quiz) {
        // Mode two is the case with none of the other mode flags set. While questionIndex is below
        // itemCount, the next question of the matching kind loads. Example: after the eighth
        // answer questionIndex is 8, so finishing is set and onBackPressed takes its exit branch.
        if (!quiz.modeOne && !quiz.modeThree && !quiz.modeFour) {
            if (quiz.questionIndex < quiz.itemCount) {
                quiz.loadTextQuestion();
                return;
            }
        } else if (quiz.questionIndex < quiz.itemCount) {
            quiz.loadPictureQuestion();
            return;
        }
        quiz.finishing = true;
        quiz.onBackPressed();
    }

    /**
     * Sets exiting and returns the same value, so a caller can use it in an expression.
     */
    public static boolean setExiting(PicQuiz quiz, boolean value) {
        quiz.exiting = value;
        return value;
    }

    public static AlertDialog getInfoDialog(PicQuiz quiz) {
        return quiz.infoDialog;
    }

    public static String getSetNoKey(PicQuiz quiz) {
        return quiz.setNoKey;
    }

    public static int getSetNo(PicQuiz quiz) {
        return quiz.setNo;
    }

    public static String getXmlFileName(PicQuiz quiz) {
        return quiz.xmlFileName;
    }

    public static AlertDialog getToastDialog(PicQuiz quiz) {
        return quiz.toastDialog;
    }

    public static boolean isReady(PicQuiz quiz) {
        return quiz.ready;
    }

    public static SoundPool getSoundPool(PicQuiz quiz) {
        return quiz.soundPool;
    }

    public static int getCorrectSoundId(PicQuiz quiz) {
        return quiz.correctSoundId;
    }

    public static int getWrongSoundId(PicQuiz quiz) {
        return quiz.wrongSoundId;
    }

    public static int getPendingCount(PicQuiz quiz) {
        return quiz.pendingCount;
    }

    public static int incrementPendingCount(PicQuiz quiz) {
        // Post-increment: returns pendingCount as it was before this call, so the first call
        // returns 0.
        return quiz.pendingCount++;
    }

    public static AlertDialog getGoBackDialog(PicQuiz quiz) {
        return quiz.goBackDialog;
    }

    public static void callSuperBackPressed(PicQuiz quiz) {
        // Reaches Activity's own back handling and skips this class's override and its
        // confirmation dialog.
        quiz.superBackPressed();
    }

    public static AlertDialog getAnswerDialog(PicQuiz quiz) {
        return quiz.answerDialog;
    }

    public static String getQuestionLog(PicQuiz quiz) {
        return quiz.questionLog;
    }

    public static String getCorrectLog(PicQuiz quiz) {
        return quiz.correctLog;
    }

    public static String getAnswerLog(PicQuiz quiz) {
        return quiz.answerLog;
    }

    public static String getScoreKey(PicQuiz quiz) {
        return quiz.scoreKey;
    }

    public static int getScore(PicQuiz quiz) {
        return quiz.score;
    }

    public static String getSetNameKey(PicQuiz quiz) {
        return quiz.setNameKey;
    }

    /**
     * Only this instance method can call super.onBackPressed, which is why the static helper goes
     * through it.
     */
    private void superBackPressed() {
        super.onBackPressed();
    }

}
