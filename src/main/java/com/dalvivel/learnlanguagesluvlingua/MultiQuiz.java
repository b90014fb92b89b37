/*
 * Runs a ten-question vocabulary quiz in one of three modes chosen from a stored question type:
 * multiple choice, listening or typed answers. onCreate loads exactly ten word entries and
 * shuffles them. It builds one QuizItem2 per word with three random distractors, sizes the views
 * from the screen metrics and draws the first question. Each answer goes through checkChoice or
 * the submit case of onClick, which update the score, progress bar and answer logs, advance
 * questionIndex, and then show an answer dialog or post a refresh after answerDelay. onResume
 * builds a SoundPool and loads the sounds, and onPause releases it. After the last question
 * nextQuestion sets exiting, so onBackPressed skips the confirmation, may show an interstitial ad,
 * and posts the results runnable.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;
import app.listeners.MultiQuizResultsRunnable;
import app.listeners.MultiQuizCountdownListener;
import app.listeners.MultiQuizCloseListener;
import app.listeners.MultiQuizDismissListener;
import app.listeners.MultiQuizSoundReadyListener;
import app.listeners.MultiQuizSoundReadyHandler;
import app.listeners.MultiQuizDismissClick;
import app.listeners.MultiQuizRefreshRunnable;
import app.listeners.MultiQuizSoundRunnable;
import app.listeners.MultiQuizDismissIfShowing;
import app.listeners.MultiQuizRefresh;
import app.listeners.MultiQuizShowDialog;
import app.listeners.MultiQuizDismissAndRefresh;
import app.listeners.QuizItem2;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MultiQuiz extends Activity implements View.OnClickListener {

    /**
     * Exactly one of multiChoiceMode, listenMode and writeMode is set in onCreate. soundOn and
     * showAnswers hold the values stored under the sound-off and answers-off keys, so true
     * silences feedback sounds in scheduleNext and skips the answer dialog. When romanisation is
     * true, app-language text replaces phonetic text.
     */
    public boolean multiChoiceMode, answered, exiting, soundOn, showAnswers, romanisation, largeLayout, hintShown, hasPhonetics,
            listenUnlocked, writeMode, listenMode, backPending, loadFailed, nativeQuestion;
    /**
     * Incremented by countLoadedSound; listening stays locked until it reaches 4.
     */
    public int counter;

    /**
     * One slot per question, indexed like questions; a slot left at 0 means no sound was loaded
     * for that question, and playQuestionSound reports this with a toast.
     */
    public int[] answerSoundIds = new int[10];
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;
    /**
     * answerDelay delays the answer dialog, the refresh and the results runnable; onBackPressed
     * lowers it to 300 ms on the ad exit path. scheduleNext overwrites nextDelay on every answer.
     */
    public long answerDelay = 1200, nextDelay = 200;

    public SharedPreferences prefs;
    /**
     * answersLog, correctLog and wrongLog are accumulated with the ",," separator across the whole
     * quiz and exposed through the static getters below.
     */
    public String scoreKey, setNoKey, setNameKey, xmlKey, answersOffKey, soundOffKey, toastText, romanKey, answersLog = "",
            correctLog = "", wrongLog = "", questionType, setName, appLanguage, correctAnswer = "", currentAnswer = "",
            langCode, premiumValue, xmlFile;

    /**
     * The size fields are pixel values computed once from DisplayMetrics in onCreate. score gains
     * 10 per correct answer, while earnedPoints gains pointsPerQuestion for every answer, right or
     * wrong, and drives the progress bar.
     */
    public int questionIndex, feedbackImage, tenthHeight, fifthHeight, fifteenPercentHeight, setNo, barHeight, score, pointsPerQuestion,
            earnedPoints, barWidth, barPadding, wrongCount, iconSize, fifthWidth, eighthWidth;

    /**
     * wordMaps is shuffled in place during onCreate, so its order matches questions. In write mode
     * nextQuestion uses its size as the question count.
     */
    public ArrayList<HashMap<String, String>> wordMaps;
    public ArrayList<QuizItem2> questions;
    public ImageView goBackIcon, listenIcon, soundIcon, romanIcon, popupIcon, submitButton;
    public TextView questionText, scoreText, totalText, barBackground, topText;
    public Button hintButton, buttonA, buttonB, buttonC, buttonD;
    public EditText answerInput;
    public AlertDialog answerDialog, instructionsDialog, toastDialog, goBackDialog;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scoreKey = ResourceHelper.keyFor(this, 1, 1024, 1024, R.string.intent_key_score);

        String quizTypeKey = getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlKey = getString(R.string.intent_key_xml_file);

        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        romanKey = getString(R.string.sp_keyro);

        // All three toggles are read here and written back through saveSoundPref to the same
        // private preferences file.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        showAnswers = prefs.getBoolean(answersOffKey, false);
        romanisation = prefs.getBoolean(romanKey, false);
        soundOn = prefs.getBoolean(soundOffKey, false);

        langCode = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

        appLanguage = getString(R.string.app_language);
        if (getString(R.string.uses_phonetics).equals("yes")) {
            hasPhonetics = true;
        }

        premiumValue = getString(R.string.is_premium);
        if (premiumValue.equals("no")) {
            premiumValue = prefs.getString(getString(R.string.i_premium), "no");
        }

        // Any value other than lq1, lq2 or wq2, including the default "0", falls through to
        // multiple-choice mode.
        questionType = prefs.getString(getString(R.string.key_qt), "0");

        if (questionType.equals("lq1") || questionType.equals("lq2")) {
            listenMode = true;
        } else if (questionType.equals("wq2")) {
            writeMode = true;
        } else {
            multiChoiceMode = true;
        }

        // Missing extras fall back to the defaults given, for example set number 0, which later
        // shows the instructions dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            xmlFile = bundle.getString(xmlKey, "zgre_1");
            setName = bundle.getString(setNameKey, "greetings1");
            setNo = bundle.getInt(setNoKey, 0);
        }

        // Spaces are removed and the text lowercased before lookup, so "Greetings 1" becomes
        // "greetings1".
        String setNameLc = setName.replace(" ", "").toLowerCase();

        wordMaps = DataHelper.loadQuestions(this, xmlFile, setNameLc);

        // Exactly ten entries are required. Each question needs nine other words to draw three
        // distractors from, and loadSounds indexes a fixed 0 to 9.
        if (wordMaps != null && wordMaps.size() == 10) {
            // For lq1, mq1 and wq2 the prompt is in the app language and the choices are in
            // langCode. Every other type reverses this, which updateQuestionView and the button
            // handlers follow.
            if (questionType.equals("lq1") || questionType.equals("mq1") || questionType.equals("wq2")) {
                nativeQuestion = false;
            } else {
                nativeQuestion = true;
            }

            // These are aliases, not copies, so the shuffle below also reorders wordMaps itself.
            ArrayList<HashMap<String, String>> wordMapsTmp = wordMaps;
            String langCodeTmp = langCode;
            String appLanguageTmp = appLanguage;
            boolean hasPhoneticTmp = hasPhonetics;

            Collections.shuffle(wordMapsTmp);

            ArrayList<QuizItem2> questionsTmp = new ArrayList<>();

            for (int i = 0; i < wordMapsTmp.size(); i++) {
                // Builds a fresh copy for each word so that removing and trimming entries never
                // touches wordMapsTmp.
                ArrayList<HashMap<String, String>> tmpList = new ArrayList<>(wordMapsTmp);

                // remove(Object) drops the first map equal to the current word, leaving nine
                // candidates.
                tmpList.remove(wordMapsTmp.get(i));
                Collections.shuffle(tmpList);

                // Removing the first six of the nine shuffled maps leaves three random
                // distractors. Adding the correct word gives four choices, and the second shuffle
                // puts it at a random position, e.g. 10 → 9 → 3 → 4.
                for (int k = 0; k < 6; k++) {
                    tmpList.remove(0);
                }

                tmpList.add(wordMapsTmp.get(i));

                Collections.shuffle(tmpList);

                QuizItem2 q = new QuizItem2();

                // With phonetics, each word map must carry a "ph" entry. Its first character
                // becomes the hint, and it is added as a second line to both the answer and the
                // choice texts.
                if (hasPhoneticTmp) {
                    q.phoneticInitial = wordMapsTmp.get(i).get("ph").substring(0, 1);

                    q.answerDisplay = wordMapsTmp.get(i).get(appLanguageTmp)
                            + "\n"
                            + wordMapsTmp.get(i).get("ph")
                            + "\n"
                            + wordMapsTmp.get(i).get(langCodeTmp);

                    q.phoneticAnswer = wordMapsTmp.get(i).get("ph");

                    q.phoneticChoice1 = tmpList.get(0).get("ph");
                    q.phoneticChoice2 = tmpList.get(1).get("ph");
                    q.phoneticChoice3 = tmpList.get(2).get("ph");
                    q.phoneticChoice4 = tmpList.get(3).get("ph");

                    q.choiceDisplay1 = tmpList.get(0).get(appLanguageTmp)
                            + "\n" + tmpList.get(0).get("ph");

                    q.choiceDisplay2 = tmpList.get(1).get(appLanguageTmp)
                            + "\n" + tmpList.get(1).get("ph");

                    q.choiceDisplay3 = tmpList.get(2).get(appLanguageTmp)
                            + "\n" + tmpList.get(2).get("ph");

                    q.choiceDisplay4 = tmpList.get(3).get(appLanguageTmp)
                            + "\n" + tmpList.get(3).get("ph");
                } else {
                    q.answerDisplay = wordMapsTmp.get(i).get(appLanguageTmp)
                            + "\n"
                            + wordMapsTmp.get(i).get(langCodeTmp);

                    q.choiceDisplay1 = tmpList.get(0).get(appLanguageTmp);
                    q.choiceDisplay2 = tmpList.get(1).get(appLanguageTmp);
                    q.choiceDisplay3 = tmpList.get(2).get(appLanguageTmp);
                    q.choiceDisplay4 = tmpList.get(3).get(appLanguageTmp);
                }

                // The first character of the app-language text is the hint used when phonetics are
                // absent or romanisation is on.
                q.appInitial = wordMapsTmp.get(i).get(appLanguageTmp).substring(0, 1);

                q.langAnswer = wordMapsTmp.get(i).get(langCodeTmp);
                q.appAnswer = wordMapsTmp.get(i).get(appLanguageTmp);

                q.soundFile = wordMapsTmp.get(i).get("sf");

                String engAnswerStr = wordMapsTmp.get(i).get("en");

                q.langChoice1 = tmpList.get(0).get(langCodeTmp);
                q.langChoice2 = tmpList.get(1).get(langCodeTmp);
                q.langChoice3 = tmpList.get(2).get(langCodeTmp);
                q.langChoice4 = tmpList.get(3).get(langCodeTmp);

                q.appChoice1 = tmpList.get(0).get(appLanguageTmp);
                q.appChoice2 = tmpList.get(1).get(appLanguageTmp);
                q.appChoice3 = tmpList.get(2).get(appLanguageTmp);
                q.appChoice4 = tmpList.get(3).get(appLanguageTmp);

                // answerIndex maps the correct word to button A through D by comparing
                // app-language text. If none of the first three choices match, it defaults to 4.
                if (q.appAnswer.equals(q.appChoice1)) {
                    q.answerIndex = 1;
                } else if (q.appAnswer.equals(q.appChoice2)) {
                    q.answerIndex = 2;
                } else if (q.appAnswer.equals(q.appChoice3)) {
                    q.answerIndex = 3;
                } else {
                    q.answerIndex = 4;
                }

                questionsTmp.add(q);
            }

            questions = questionsTmp;

            // Seeds the logs with every question before any answer. When the prompt is in
            // langCode, the langCode words go to wrongLog and the app-language text, with
            // phonetics when present, goes to correctLog. The other prompt direction reverses the
            // two logs.
            for (int i = 0; i < questions.size(); i++) {
                if (nativeQuestion) {
                    wrongLog = ResourceHelper.joinWith(new StringBuilder(wrongLog), questions.get(i).langAnswer, ",,");

                    if (hasPhonetics) {
                        correctLog = ResourceHelper.joinWith(new StringBuilder(correctLog),
                                questions.get(i).appAnswer + "\n" + questions.get(i).phoneticAnswer, ",,");
                    } else {
                        correctLog = ResourceHelper.joinWith(new StringBuilder(correctLog), questions.get(i).appAnswer, ",,");
                    }
                } else {
                    correctLog = ResourceHelper.joinWith(new StringBuilder(correctLog), questions.get(i).langAnswer, ",,");

                    if (hasPhonetics) {
                        wrongLog = ResourceHelper.joinWith(new StringBuilder(wrongLog),
                                questions.get(i).appAnswer + "\n" + questions.get(i).phoneticAnswer, ",,");
                    } else {
                        wrongLog = ResourceHelper.joinWith(new StringBuilder(wrongLog), questions.get(i).appAnswer, ",,");
                    }
                }
            }
        } else {
            loadFailed = true;
        }

        // Interstitials are only created for sets above 2. The ad is requested right away so it
        // has time to load before the quiz ends, and loadNewAd relies on this field being
        // non-null.
        if (setNo > 2) {
            interstitialAd = new InterstitialAd(this);

            // The dev_mode string selects between the live ad unit resource and the test one.
            if (getString(R.string.dev_mode).equals("no")) {
                ResourceHelper.setAdUnit(this, R.string.i_mquiz,
                        ResourceHelper.startBuilder("ca-app-pub-"), interstitialAd);
            } else {
                ResourceHelper.setAdUnit(this, R.string.i_test,
                        ResourceHelper.startBuilder("ca-app-pub-"), interstitialAd);
            }
            interstitialAd.setAdListener(new MultiQuizCountdownListener(this));
            AdRequest.Builder intBuilder = new AdRequest.Builder();
            AdRequest intAdRequest = intBuilder.build();
            interstitialAd.loadAd(intAdRequest);
        }

        // Example on a 1080 × 1920 screen: fifthWidth 216, eighthWidth 135, tenthHeight 192,
        // fifthHeight 384, barHeight 131, iconSize 270 (216 with the large layout).
        if (!loadFailed) {
            Resources exploreResources = getResources();
            DisplayMetrics min = exploreResources.getDisplayMetrics();
            int elvh = min.heightPixels;
            int elvw = min.widthPixels;
            int elvf = (elvw / 4);

            fifthWidth = elvw / 5;
            eighthWidth = elvw / 8;
            fifthHeight = elvh / 5;
            tenthHeight = elvh / 10;
            int twelvePercentHeight = elvh * 12 / 100;
            barHeight = eighthWidth - 4;

            if (largeLayout) {
                iconSize = fifthWidth;
            } else {
                iconSize = elvf;
            }

            // Example at width 1080: maxBarWidth 360, pointsPerQuestion 36, barPadding 80, so
            // barWidth = 80 + 10 × 36 = 440, the bar length after all ten answers.
            int maxBarWidth = elvw / 3;
            pointsPerQuestion = maxBarWidth / 10;
            barPadding = elvw < 800 ? 40 : 80;
            barWidth = barPadding + (10 * pointsPerQuestion);

            fifteenPercentHeight = elvh * 15 / 100;

            // Each mode has its own layout, and the view lookups below depend on which IDs that
            // layout contains.
            if (multiChoiceMode) {
                setContentView(R.layout.quiz_multi);
            } else if (listenMode) {
                setContentView(R.layout.quiz_listen);
            } else {
                setContentView(R.layout.quiz_write);
            }

            goBackIcon = findViewById(R.id.iGoBack);
            soundIcon = findViewById(R.id.iSound);
            romanIcon = findViewById(R.id.iRoman);
            popupIcon = findViewById(R.id.iPopup);
            topText = findViewById(R.id.tTop);

            // Views absent from the current layout stay null, so every later use of the buttons,
            // hint, submit button or input is guarded by the mode flags.
            if (listenMode || multiChoiceMode) {
                listenIcon = findViewById(R.id.bListen);
                buttonA = findViewById(R.id.buttonA);
                buttonB = findViewById(R.id.buttonB);
                buttonC = findViewById(R.id.buttonC);
                buttonD = findViewById(R.id.buttonD);
            }

            if (multiChoiceMode) {
                questionText = findViewById(R.id.tQuestion);
                hintButton = findViewById(R.id.bHint);
            }

            if (writeMode) {
                questionText = findViewById(R.id.tQuestion);
                hintButton = findViewById(R.id.bHintW);
                listenIcon = findViewById(R.id.bListenW);
                submitButton = findViewById(R.id.bAnswer);
                answerInput = findViewById(R.id.eAnswer);
            }

            goBackIcon.requestLayout();
            goBackIcon.getLayoutParams().height = eighthWidth;
            goBackIcon.getLayoutParams().width = eighthWidth;

            soundIcon.requestLayout();
            soundIcon.getLayoutParams().height = eighthWidth;
            soundIcon.getLayoutParams().width = eighthWidth;

            romanIcon.requestLayout();
            romanIcon.getLayoutParams().height = eighthWidth;
            romanIcon.getLayoutParams().width = eighthWidth;

            popupIcon.requestLayout();
            popupIcon.getLayoutParams().height = eighthWidth;
            popupIcon.getLayoutParams().width = eighthWidth;

            // The p/o backgrounds show each toggle's state and are swapped again by the matching
            // click case.
            if (!showAnswers) {
                popupIcon.setBackgroundResource(R.drawable.a_square_p);
            } else {
                popupIcon.setBackgroundResource(R.drawable.a_square_o);
            }

            if (!soundOn) {
                soundIcon.setBackgroundResource(R.drawable.a_square_p);
            } else {
                soundIcon.setBackgroundResource(R.drawable.a_square_o);
            }

            // The romanisation toggle is hidden when there is no phonetic text, and also for lq1.
            // Otherwise its image is looked up by name from the app language.
            if (!hasPhonetics || questionType.equals("lq1")) {
                romanIcon.setVisibility(ImageView.INVISIBLE);
            } else {
                String roman = ResourceHelper.startBuilder("mi_changelanguage_").append(appLanguage).toString();
                int romanId = getResources().getIdentifier(roman, "drawable", getPackageName());
                romanIcon.setImageResource(romanId);
                updateRomanIcon();
            }

            RelativeLayout rScoreBar = findViewById(R.id.rScoreBar);

            scoreText = rScoreBar.findViewById(R.id.tScoreText);
            totalText = rScoreBar.findViewById(R.id.tTotal);
            barBackground = rScoreBar.findViewById(R.id.tBkgd);

            // The container is 4 px wider than the full bar, matching the 4 px that barHeight is
            // shorter than the container height.
            rScoreBar.getLayoutParams().width = barWidth + 4;
            rScoreBar.getLayoutParams().height = eighthWidth;

            totalText.setHeight(barHeight);
            barBackground.setHeight(barHeight);
            // The score text starts hidden; only the bar widths show progress during the quiz.
            scoreText.setVisibility(TextView.INVISIBLE);
            updateScoreBar();

            // Text sizes are in dip and come in two sets, one for the normal layout and one for
            // the large layout; scoreText is sized in every mode.
            if (!largeLayout) {
                if (multiChoiceMode) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    hintButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                }

                if (multiChoiceMode || listenMode) {
                    buttonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    buttonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    buttonD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                }
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            } else {
                if (multiChoiceMode) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                    hintButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                }

                if (multiChoiceMode || listenMode) {
                    buttonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    buttonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    buttonD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                }
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            }

            // Multi-choice and write layouts size the prompt and the hint, listen and submit
            // icons; listen mode has no prompt text and gets a larger square listen icon instead.
            if (multiChoiceMode) {
                topText.requestLayout();
                topText.getLayoutParams().height = tenthHeight;

                questionText.requestLayout();
                questionText.getLayoutParams().height = fifthHeight;

                hintButton.requestLayout();
                hintButton.getLayoutParams().height = fifthWidth;
                hintButton.getLayoutParams().width = fifthWidth;

                listenIcon.requestLayout();
                listenIcon.getLayoutParams().height = fifthWidth;
                listenIcon.getLayoutParams().width = fifthWidth;
            } else if (listenMode) {
                topText.requestLayout();
                topText.getLayoutParams().height = fifteenPercentHeight;

                listenIcon.requestLayout();
                listenIcon.getLayoutParams().height = fifthHeight;
                listenIcon.getLayoutParams().width = fifthHeight;
            } else {
                topText.requestLayout();
                topText.getLayoutParams().height = tenthHeight;

                questionText.requestLayout();
                questionText.getLayoutParams().height = fifthHeight;

                hintButton.requestLayout();
                hintButton.getLayoutParams().height = tenthHeight;
                hintButton.getLayoutParams().width = tenthHeight;

                listenIcon.requestLayout();
                listenIcon.getLayoutParams().height = tenthHeight;
                listenIcon.getLayoutParams().width = tenthHeight;

                submitButton.requestLayout();
                submitButton.getLayoutParams().height = tenthHeight;
                submitButton.getLayoutParams().width = tenthHeight;
            }

            // Right gravity is used for Arabic or Persian choice text in lq1/mq1, where the
            // choices are in langCode. It is also used for Persian app-language choices in lq2/mq2
            // with romanisation on, since those choices then show app text rather than phonetics.
            if ((questionType.equals("lq1") || questionType.equals("mq1"))
                    && (langCode.equals("ar") || langCode.equals("fa"))) {
                buttonA.setGravity(Gravity.RIGHT);
                buttonB.setGravity(Gravity.RIGHT);
                buttonC.setGravity(Gravity.RIGHT);
                buttonD.setGravity(Gravity.RIGHT);
            } else {
                if (appLanguage.equals("fa") && romanisation
                        && (questionType.equals("lq2") || questionType.equals("mq2"))) {
                    buttonA.setGravity(Gravity.RIGHT);
                    buttonB.setGravity(Gravity.RIGHT);
                    buttonC.setGravity(Gravity.RIGHT);
                    buttonD.setGravity(Gravity.RIGHT);
                }
            }

            // Draws question 0 and resets the hint and input state before any listener is
            // attached.
            resetQuestionViews();

            goBackIcon.setOnClickListener(this);
            soundIcon.setOnClickListener(this);
            popupIcon.setOnClickListener(this);
            romanIcon.setOnClickListener(this);

            // Listen mode wires no hint, and write mode wires the submit button instead of the
            // four choice buttons, matching the views each layout provides.
            if (listenMode) {
                listenIcon.setOnClickListener(this);
                buttonA.setOnClickListener(this);
                buttonB.setOnClickListener(this);
                buttonC.setOnClickListener(this);
                buttonD.setOnClickListener(this);
            } else if (multiChoiceMode) {
                hintButton.setOnClickListener(this);
                listenIcon.setOnClickListener(this);
                buttonA.setOnClickListener(this);
                buttonB.setOnClickListener(this);
                buttonC.setOnClickListener(this);
                buttonD.setOnClickListener(this);
            } else if (writeMode) {
                hintButton.setOnClickListener(this);
                listenIcon.setOnClickListener(this);
                submitButton.setOnClickListener(this);
            }

            // Instructions are shown only for set numbers 0 and 1.
            if (setNo < 2) {
                LayoutInflater popupInflater = getLayoutInflater();
                View popupLayout = popupInflater.inflate(R.layout.d_1button, null);

                RelativeLayout rLayout = popupLayout.findViewById(R.id.rLayout);
                ImageView iPic = popupLayout.findViewById(R.id.iPic);
                ImageView iClose = popupLayout.findViewById(R.id.iButton);

                if (multiChoiceMode || listenMode) {
                    rLayout.setBackgroundResource(R.drawable.a_dialog_w);
                    iPic.setBackgroundResource(R.drawable.a_inst_course_m);
                } else {
                    iPic.setBackgroundResource(R.drawable.a_inst_wq);
                }

                // The dialog is not cancelable, so only its close button, wired after show(),
                // dismisses it.
                instructionsDialog = ResourceHelper.createDialog(this);
                instructionsDialog.setCancelable(false);

                // Sets the custom view on the dialog with zero spacing
                instructionsDialog.setView(popupLayout, 0, 0, 0, 0);
                instructionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                instructionsDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                instructionsDialog.show();

                iClose.setOnClickListener(new MultiQuizDismissClick(this));
            }
        } else {
            // When loading fails, no views are set up; this asks whether to leave, since exiting
            // is still false.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press during the quiz only opens a confirmation dialog; the yes and no listeners
        // decide what follows.
        if (!exiting) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popupLayout = popupInflater.inflate(R.layout.d_goback, null);

            ImageView iByes = popupLayout.findViewById(R.id.byes);
            ImageView iBno = popupLayout.findViewById(R.id.bno);

            iByes.requestLayout();
            iByes.getLayoutParams().height = iconSize;
            iByes.getLayoutParams().width = iconSize;

            iBno.requestLayout();
            iBno.getLayoutParams().height = iconSize;
            iBno.getLayoutParams().width = iconSize;

            goBackDialog = ResourceHelper.createDialog(this);
            goBackDialog.setCancelable(true);

            goBackDialog.setView(popupLayout);
            goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            goBackDialog.show();

            iByes.setOnClickListener(new MultiQuizCloseListener(this));
            iBno.setOnClickListener(new MultiQuizDismissListener(this));
        } else {
            // Exit path after the last question. For sets above 2, the first call sets backPending
            // and shortens answerDelay before showing the interstitial.
            if (setNo > 2 && !backPending) {
                backPending = true;
                answerDelay = 300;

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // With no ad ready, this call re-enters with backPending already true and goes
                    // to the else branch, posting the results runnable after 300 ms.
                    onBackPressed();
                }
            } else {
                // Sets 0 to 2 never show an ad and post the results after the current answerDelay,
                // 1200 ms unless changed.
                new Handler().postDelayed(new MultiQuizResultsRunnable(this), answerDelay);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iGoBack:
                onBackPressed();
                break;
            // The multi-choice hint works only before answering. The write-mode hint and listen
            // button check the submit button instead, which stays disabled from submit until
            // resetQuestionViews.
            case R.id.bHint:
                if (multiChoiceMode && !answered) {
                    showHintText();
                }
                break;
            case R.id.bHintW:
                if (writeMode && submitButton.isEnabled()) {
                    showHintText();
                }
                break;
            case R.id.bListen:
                if (!answered) {
                    playQuestionSound();
                }
                break;
            case R.id.bListenW:
                if (writeMode && submitButton.isEnabled()) {
                    playQuestionSound();
                }
                break;
            // Toggles the flag, picks a toast string named by the new state and langCode, stores
            // it under the sound-off key, and updates the icon before showing the toast.
            case R.id.iSound:
                if (soundOn) {
                    soundOn = false;
                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_gamesounds_on_" + langCode, "string");
                    saveSoundPref(soundOffKey, false);
                    soundIcon.setBackgroundResource(R.drawable.a_square_p);
                } else {
                    soundOn = true;
                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_gamesounds_off_" + langCode, "string");
                    saveSoundPref(soundOffKey, true);
                    soundIcon.setBackgroundResource(R.drawable.a_square_o);
                }
                showToast();
                break;
            // Stores showAnswers under the answers-off key; true makes later answers post a
            // refresh instead of opening the answer dialog.
            case R.id.iPopup:
                if (showAnswers) {
                    showAnswers = false;
                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_showanswers_on_" + langCode, "string");

                    saveSoundPref(answersOffKey, showAnswers);
                    popupIcon.setBackgroundResource(R.drawable.a_square_p);
                } else {
                    showAnswers = true;
                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_showanswers_off_" + langCode, "string");

                    saveSoundPref(answersOffKey, showAnswers);
                    popupIcon.setBackgroundResource(R.drawable.a_square_o);
                }
                showToast();
                break;
            // After storing the new value, the icon is updated and the current question redrawn so
            // prompt and choices switch between phonetic and app-language text.
            case R.id.iRoman:
                if (romanisation) {
                    romanisation = false;

                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_romanisation_on_" + langCode, "string");

                    saveSoundPref(romanKey, romanisation);
                } else {
                    romanisation = true;

                    toastText = ResourceHelper.resourceString(this, getResources(),
                            "inst_romanisation_off_" + langCode, "string");

                    saveSoundPref(romanKey, romanisation);
                }
                updateRomanIcon();
                showToast();
                // Redraws only while the question is open. updateQuestionView clears answered and
                // the button highlights, and after an answer questionIndex already points to the
                // next question, so a redraw then would show it early.
                if (writeMode ? submitButton.isEnabled() : !answered) {
                    updateQuestionView();
                }
                break;
            // The logged text is the displayed choice: app text plus phonetics for langCode
            // prompts, or the langCode word otherwise. The button number is what gets checked
            // against answerIndex.
            case R.id.buttonA:
                if (!answered) {
                    String mcStrA;
                    if (nativeQuestion) {
                        mcStrA = questions.get(questionIndex).choiceDisplay1;
                    } else {
                        mcStrA = questions.get(questionIndex).langChoice1;
                    }
                    checkChoice(mcStrA, buttonA, 1);
                }
                break;
            case R.id.buttonB:
                if (!answered) {
                    String mcStrB;
                    if (nativeQuestion) {
                        mcStrB = questions.get(questionIndex).choiceDisplay2;
                    } else {
                        mcStrB = questions.get(questionIndex).langChoice2;
                    }
                    checkChoice(mcStrB, buttonB, 2);
                }
                break;
            case R.id.buttonC:
                if (!answered) {
                    String mcStrC;
                    if (nativeQuestion) {
                        mcStrC = questions.get(questionIndex).choiceDisplay3;
                    } else {
                        mcStrC = questions.get(questionIndex).langChoice3;
                    }
                    checkChoice(mcStrC, buttonC, 3);
                }
                break;
            case R.id.buttonD:
                if (!answered) {
                    String mcStrD;
                    if (nativeQuestion) {
                        mcStrD = questions.get(questionIndex).choiceDisplay4;
                    } else {
                        mcStrD = questions.get(questionIndex).langChoice4;
                    }
                    checkChoice(mcStrD, buttonD, 4);
                }
                break;
            case R.id.bAnswer:
                // Disabling submit blocks a second scoring of the same question and also locks the
                // write-mode hint and listen buttons until resetQuestionViews enables it again.
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.a_circle_g);

                String answerTxt = currentAnswer = answerInput.getText().toString();

                // Typed and expected answers both go through QuizItem2.normalize before
                // comparison; correctAnswer was set by updateQuestionView for this question.
                if (QuizItem2.normalize(answerInput.getText().toString()).equals(QuizItem2.normalize(correctAnswer))) {
                    score = score + 10;
                    feedbackImage = R.drawable.i_bunnysml;

                    scheduleNext(true);

                    correctLog = ResourceHelper.joinWith(new StringBuilder(correctLog), correctAnswer, ",,");
                    answersLog = ResourceHelper.joinWith(new StringBuilder(answersLog), correctAnswer, ",,");
                } else {
                    feedbackImage = R.drawable.i_bunnysad;
                    scheduleNext(false);

                    correctLog = ResourceHelper.joinWith(new StringBuilder(correctLog), correctAnswer, ",,");

                    // An empty wrong answer is logged as a single space, and wrong answers are
                    // followed by " ,," rather than ",,".
                    if (answerTxt.length() == 0) {
                        answerTxt = " ";
                    }

                    answersLog = answersLog + answerTxt + " ,,";
                }

                // The bar advances for every answer, correct or not; example with
                // pointsPerQuestion 36: after 3 answers earnedPoints is 108.
                earnedPoints = earnedPoints + pointsPerQuestion;
                updateScoreBar();

                // The index moves on before the dialog is built. Write mode's dialog uses
                // currentAnswer and correctAnswer, so it does not depend on the index.
                questionIndex = questionIndex + 1;

                if (!showAnswers) {
                    showAnswerDialog();
                } else {
                    new Handler().postDelayed(new MultiQuizRefreshRunnable(this), answerDelay);
                }
                break;
        }
    }

    public final void playQuestionSound() {
        // Does nothing until countLoadedSound has unlocked listening.
        if (listenUnlocked) {
            if (soundPool != null) {
                if (answerSoundIds[questionIndex] != 0) {
                    soundPool.play(answerSoundIds[questionIndex], 1, 1, 0, 0, 1);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
                }
            } else {
                // A null pool means onPause released it; this leaves through Activity's own back
                // handling, bypassing the confirmation dialog.
                super.onBackPressed();
                overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
            }
        }
    }

    public final void checkChoice(String answer, Button button, int answerChoice) {
        // Set first so further button taps are ignored until updateQuestionView clears it for the
        // next question.
        answered = true;

        int index = questions.get(questionIndex).answerIndex;

        // A correct choice turns its button to the o background. A wrong one turns the tapped
        // button to p and still marks the correct button, chosen by answerIndex, with o.
        if (index == answerChoice) {
            score = score + 10;
            feedbackImage = R.drawable.i_bunnysml;
            button.setBackgroundResource(R.drawable.a_multi_o);

            scheduleNext(true);
        } else {
            feedbackImage = R.drawable.i_bunnysad;
            button.setBackgroundResource(R.drawable.a_multi_p);

            if (index == 1) {
                buttonA.setBackgroundResource(R.drawable.a_multi_o);
            } else if (index == 2) {
                buttonB.setBackgroundResource(R.drawable.a_multi_o);
            } else if (index == 3) {
                buttonC.setBackgroundResource(R.drawable.a_multi_o);
            } else {
                buttonD.setBackgroundResource(R.drawable.a_multi_o);
            }

            scheduleNext(false);
        }

        // The chosen text is logged whether it is right or wrong, always followed by ",,".
        answersLog = answersLog + answer + ",,";

        earnedPoints = earnedPoints + pointsPerQuestion;
        updateScoreBar();

        // Both choice modes read questions.get(questionIndex - 1).answerDisplay in
        // showAnswerDialog, so the increment must happen before that call.
        questionIndex = questionIndex + 1;

        if (!showAnswers) {
            showAnswerDialog();
        } else {
            new Handler().postDelayed(new MultiQuizRefresh(this), answerDelay);
        }
    }

    public final void showHintText() {
        // The hint is revealed once per question; resetQuestionViews clears hintShown and puts "?"
        // back.
        if (!hintShown) {
            hintShown = true;

            // Phonetic text is the default when available; the romanisation toggle switches the
            // hint to the app-language initial.
            if (hasPhonetics && !romanisation) {
                hintButton.setText(questions.get(questionIndex).phoneticInitial);
            } else {
                hintButton.setText(questions.get(questionIndex).appInitial);
            }
        }
    }

    public final void updateQuestionView() {
        QuizItem2 currentQuestion = questions.get(questionIndex);

        // In write mode the expected typed answer is always the langCode word, and submit compares
        // against it.
        if (writeMode) {
            correctAnswer = currentQuestion.langAnswer;
        }

        String questionStr;
        String mcStr1;
        String mcStr2;
        String mcStr3;
        String mcStr4;

        // With a langCode prompt, the choices are phonetic or app text. Otherwise the choices are
        // langCode words and the prompt is phonetic or app text, following the romanisation flag.
        if (nativeQuestion) {
            questionStr = currentQuestion.langAnswer;

            if (hasPhonetics && !romanisation) {
                mcStr1 = currentQuestion.phoneticChoice1;
                mcStr2 = currentQuestion.phoneticChoice2;
                mcStr3 = currentQuestion.phoneticChoice3;
                mcStr4 = currentQuestion.phoneticChoice4;
            } else {
                mcStr1 = currentQuestion.appChoice1;
                mcStr2 = currentQuestion.appChoice2;
                mcStr3 = currentQuestion.appChoice3;
                mcStr4 = currentQuestion.appChoice4;
            }
        } else {
            mcStr1 = currentQuestion.langChoice1;
            mcStr2 = currentQuestion.langChoice2;
            mcStr3 = currentQuestion.langChoice3;
            mcStr4 = currentQuestion.langChoice4;

            if (hasPhonetics && !romanisation) {
                questionStr = currentQuestion.phoneticAnswer;
            } else {
                questionStr = currentQuestion.appAnswer;
            }
        }

        // Choice text, backgrounds and answered are reset only in the button modes. Write mode has
        // no choice buttons, and listen mode has no prompt text.
        if (multiChoiceMode || listenMode) {
            buttonA.setText(" •   " + mcStr1);
            buttonB.setText(" •   " + mcStr2);
            buttonC.setText(" •   " + mcStr3);
            buttonD.setText(" •   " + mcStr4);

            buttonA.setBackgroundResource(R.drawable.a_multi_b);
            buttonB.setBackgroundResource(R.drawable.a_multi_b);
            buttonC.setBackgroundResource(R.drawable.a_multi_b);
            buttonD.setBackgroundResource(R.drawable.a_multi_b);

            answered = false;
        }

        if (multiChoiceMode || writeMode) {
            questionText.setText(questionStr);
        }
    }

    public final void updateScoreBar() {
        // Example with barPadding 80 and pointsPerQuestion 36: 0 points gives width 0, 108 gives
        // 188, and 360 after ten answers gives 440, equal to barWidth.
        barBackground.setWidth(barWidth);

        if (earnedPoints == 0) {
            totalText.setWidth(0);
        } else if (earnedPoints == barWidth) {
            totalText.setWidth(barWidth);
        } else {
            totalText.setWidth(barPadding + earnedPoints);
        }
    }

    public final void updateRomanIcon() {
        // The p background means phonetics are in use; o means romanisation is on or there are no
        // phonetics.
        if (!romanisation && hasPhonetics) {
            romanIcon.setBackgroundResource(R.drawable.a_square_p);
        } else {
            romanIcon.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Used for all three toggles, not just sound; it reloads the preferences file before writing
     * the key.
     */
    public final void saveSoundPref(String carKey, boolean value) {
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, carKey, value);
    }

    public final void scheduleNext(boolean playCorrect) {
        // The pause before the feedback sound is 200 ms when the answer dialog is skipped, and
        // 1200 ms when it is shown.
        nextDelay = showAnswers ? 200 : 1200;

        // true here means sound was switched off, so the feedback sound is only posted while the
        // flag is false.
        if (!soundOn) {
            new Handler().postDelayed(new MultiQuizSoundRunnable(this, playCorrect), nextDelay);
        }
    }

    public final void showToast() {
        // Inflates a fresh toast layout on every toggle. The dismiss runnable is posted with a
        // 1000 ms delay on whatever prepareDialog returns.
        LayoutInflater popupInflater = getLayoutInflater();
        View popupLayout = popupInflater.inflate(R.layout.d_toast, null);
        TextView toastTextView = popupLayout.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createToast(toastTextView, toastText, this);
        toastDialog.setCancelable(false);
        toastDialog.setView(popupLayout);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ResourceHelper.prepareDialog(toastDialog).postDelayed(new MultiQuizDismissIfShowing(this), 1000);
    }

    public final void showAnswerDialog() {
        LayoutInflater popupInflater = getLayoutInflater();
        View popupLayout = popupInflater.inflate(R.layout.d_answer2, null);
        ImageView feedback = popupLayout.findViewById(R.id.iBunny);
        TextView answerText = popupLayout.findViewById(R.id.tAnswer);
        ImageView buttonNext = popupLayout.findViewById(R.id.bNext);

        // Text sizes follow the same normal/large split as the quiz buttons.
        if (!largeLayout) {
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        } else {
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        }

        feedback.setImageResource(feedbackImage);

        // Write mode shows the typed answer above the expected one; the choice modes show the
        // stored answerDisplay of the question just answered.
        if (!listenMode && !multiChoiceMode) {
            answerText.setText(currentAnswer + "\n" + correctAnswer);
        } else {
            answerText.setText(questions.get(questionIndex - 1).answerDisplay);
        }

        buttonNext.requestLayout();
        buttonNext.getLayoutParams().height = iconSize;
        buttonNext.getLayoutParams().width = iconSize;

        // Not cancelable, so the Next button is the way on. MultiQuizShowDialog is posted after
        // answerDelay, letting the button highlights show first.
        answerDialog = ResourceHelper.createDialog(this);
        answerDialog.setCancelable(false);
        answerDialog.setView(popupLayout);

        ResourceHelper.prepareDialogWithBackground(answerDialog, android.R.color.transparent)
                .postDelayed(new MultiQuizShowDialog(this), answerDelay);
        buttonNext.setOnClickListener(new MultiQuizDismissAndRefresh(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!loadFailed) {
            // If both data lists are gone, the activity leaves straight away using Activity's own
            // back handling.
            if (questions == null && wordMaps == null) {
                super.onBackPressed();
                overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
            } else {
                // Before Lollipop the deprecated SoundPool constructor is used; later versions
                // build the pool from AudioAttributes. A new pool is built on each resume because
                // onPause releases the old one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                    soundPool.setOnLoadCompleteListener(new MultiQuizSoundReadyListener(this));
                    loadSounds();
                } else {
                    AudioAttributes audioAttrib = ResourceHelper.audioAttributes(1, 1);
                    soundPool = ResourceHelper.buildSoundPool(audioAttrib, 1);
                    soundPool.setOnLoadCompleteListener(new MultiQuizSoundReadyHandler(this));
                    loadSounds();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The correct and wrong feedback sounds are loaded first, then one sound per question. Each
     * load adds to counter through countLoadedSound once it completes.
     */
    public final void loadSounds() {
        correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);

        for (int i = 0; i < 10; i++) {
            // A question whose sound file name has no raw resource is skipped; getIdentifier
            // returns 0 for it, leaving its slot at 0.
            if (questions.size() > 0
                    && getResources().getIdentifier(questions.get(i).soundFile, "raw", getPackageName()) != 0) {
                answerSoundIds[i] = soundPool.load(this, getResources()
                        .getIdentifier(questions.get(i).soundFile, "raw", getPackageName()), 1);
            }
        }
    }

    public final void resetQuestionViews() {
        // Redraws first so that, in write mode, correctAnswer is updated before submit is enabled
        // again.
        updateQuestionView();

        if (multiChoiceMode || writeMode) {
            hintButton.setText("?");
            hintShown = false;
        }

        if (writeMode) {
            // Re-enabling submit also reopens the write-mode hint and listen buttons, which check
            // isEnabled.
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.a_circle_o);
            answerInput.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Any dialog still showing is dismissed before the window goes away, so none is left
        // attached to a destroyed activity.
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialog.dismiss();
        }

        if (instructionsDialog != null && instructionsDialog.isShowing()) {
            instructionsDialog.dismiss();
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
        // Releasing and nulling the pool frees its native resources; playQuestionSound treats a
        // null pool as a signal to leave the quiz.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    // Enables the listen button once the fourth load has completed
    public static void countLoadedSound(MultiQuiz quiz) {
        quiz.counter++;
        if (quiz.counter == 4) {
            quiz.listenUnlocked = true;
            // listenIcon is looked up in all three layouts, so this is valid in every mode.
            quiz.listenIcon.setEnabled(true);
        }
    }

    public static void loadNewAd(MultiQuiz quiz) {
        // Only valid for sets above 2, the only case where onCreate creates interstitialAd.
        InterstitialAd ad = quiz.interstitialAd;
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
    }

    // Shows the next question, or leaves the quiz after the last one
    public static void nextQuestion(MultiQuiz quiz) {
        // Write mode counts against wordMaps and the button modes against questions; onCreate
        // requires both to hold 10 entries, so either way the quiz has ten questions.
        if (!quiz.multiChoiceMode && !quiz.listenMode) {
            if (quiz.questionIndex < quiz.wordMaps.size()) {
                quiz.resetQuestionViews();
                return;
            }
            // Disabling the controls keeps the last question from being replayed or hinted while
            // the exit runs.
            quiz.listenIcon.setEnabled(false);
            quiz.hintButton.setEnabled(false);
        } else {
            if (quiz.questionIndex < quiz.questions.size()) {
                quiz.resetQuestionViews();
                return;
            }
            quiz.listenIcon.setEnabled(false);
        }
        // Setting exiting first makes onBackPressed take the ad/results path instead of showing
        // the confirmation dialog.
        quiz.exiting = true;
        quiz.onBackPressed();
    }

    public static AlertDialog getToastDialog(MultiQuiz quiz) {
        return quiz.toastDialog;
    }

    public static boolean setBackPending(MultiQuiz quiz, boolean value) {
        quiz.backPending = value;
        return value;
    }

    public static AlertDialog getAnswerDialog(MultiQuiz quiz) {
        return quiz.answerDialog;
    }

    public static String getWrongLog(MultiQuiz quiz) {
        return quiz.wrongLog;
    }

    public static String getCorrectLog(MultiQuiz quiz) {
        return quiz.correctLog;
    }

    public static String getAnswersLog(MultiQuiz quiz) {
        return quiz.answersLog;
    }

    public static String getScoreKey(MultiQuiz quiz) {
        return quiz.scoreKey;
    }

    public static int getScore(MultiQuiz quiz) {
        return quiz.score;
    }

    public static String getSetNameKey(MultiQuiz quiz) {
        return quiz.setNameKey;
    }

    public static String getSetName(MultiQuiz quiz) {
        return quiz.setName;
    }

    public static String getSetNoKey(MultiQuiz quiz) {
        return quiz.setNoKey;
    }

    public static int getSetNo(MultiQuiz quiz) {
        return quiz.setNo;
    }

    public static String getXmlKey(MultiQuiz quiz) {
        return quiz.xmlKey;
    }

    public static String getXmlFile(MultiQuiz quiz) {
        return quiz.xmlFile;
    }

    public static int getWrongCount(MultiQuiz quiz) {
        return quiz.wrongCount;
    }

    // Returns the count before incrementing it
    public static int incrementWrongCount(MultiQuiz quiz) {
        return quiz.wrongCount++;
    }

    public static AlertDialog getGoBackDialog(MultiQuiz quiz) {
        return quiz.goBackDialog;
    }

    /**
     * Static code cannot call super on an instance, so this routes through the private helper
     * below.
     */
    public static void superOnBackPressed(MultiQuiz quiz) {
        quiz.callSuperBackPressed();
    }

    public static AlertDialog getInstructionsDialog(MultiQuiz quiz) {
        return quiz.instructionsDialog;
    }

    public static boolean isListenUnlocked(MultiQuiz quiz) {
        return quiz.listenUnlocked;
    }

    public static SoundPool getSoundPool(MultiQuiz quiz) {
        return quiz.soundPool;
    }

    public static int getCorrectSoundId(MultiQuiz quiz) {
        return quiz.correctSoundId;
    }

    public static int getWrongSoundId(MultiQuiz quiz) {
        return quiz.wrongSoundId;
    }

    /**
     * Calls Activity's own back handling, skipping the confirmation and results logic of the
     * override above.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
