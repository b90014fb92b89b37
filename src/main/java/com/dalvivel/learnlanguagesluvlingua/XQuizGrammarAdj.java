/*
 * Runs a short adjective quiz for one set. An info screen shows four sentences from the set's
 * data. Then come four fill-the-blank questions with two choices each, and four phrase questions
 * where the user taps word buttons in order, for eight answers worth ten points each. onCreate
 * reads preferences, intent extras and entries and sizes the views; the Next button starts stage
 * 2, and every OK press goes through submitAnswer, which scores the answer and hands off to
 * runnables and listeners given this activity. advanceStage moves between questions and stages
 * and, after the last phrase, stores the percentage and leaves through onBackPressed with finished
 * set. The sound pool is rebuilt on each resume and released on each pause, and helpers read the
 * shared state through the static accessors.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;
import app.listeners.CloseDialogSlideListener;
import app.listeners.DismissGrammarAdjListener;
import app.listeners.GrammarAdjSoundReadyListener;
import app.listeners.GrammarAdjSoundLoadListener;
import app.listeners.GrammarAdjStartRunnable;
import app.listeners.XQuizGrammarAdjShowRunnable;
import app.listeners.XQuizGrammarAdjCloseListener;
import app.listeners.OpenGrammarAnswersTask;
import app.listeners.GrammarSoundPlayTask;
import app.listeners.DismissGrammarDialogTask;
import app.listeners.GrammarAdjCallback;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * The icons, the Next, OK and Cancel images and the ten answer buttons all register this activity
 * as their click listener, so onClick is the entry point for their taps.
 */
public class XQuizGrammarAdj extends Activity implements View.OnClickListener {

    public boolean spacelessAnswers=false; // always false here; when set, phrase answers are built without spaces

    // dialogs
    public AlertDialog answerDialog;
    public AlertDialog extraDialog;
    public AlertDialog popupDialog;
    public AlertDialog toastDialog;
    public AlertDialog goBackDialog;

    // get data & saved data
    public SharedPreferences prefs;
    /**
     * Rows of the set's data; the keys read here are "s", "q", "a1", "a2" and "p". The info text
     * comes from rows 0 to 3 before the shuffle, and only rows 0 to 3 of the shuffled list become
     * questions, so a set needs at least four rows.
     */
    public ArrayList<HashMap<String, String>> entries;
    public int setIndex;    // number of set from the menu
    public String premium;

    // string constants
    public String titleText;
    /**
     * Four "s" values from the unshuffled rows, separated and wrapped by blank lines, shown on the
     * info screen.
     */
    public String infoText;
    public String dataKey;
    /**
     * Taken from the "GRAMMAR_TYPE" intent extra with "simp_pres" as default; only the value
     * "adjectives" makes onCreate set titleText and dataKey.
     */
    public String grammarType;

    // up to ten answer buttons
    public Button[] answerButtons = new Button[10];
    /**
     * Eight segments match the eight answers (four two-choice plus four phrase questions), so the
     * bar reaches full width with the last answer.
     */
    public int segmentCount=8;
    /**
     * Width in pixels of one bar segment: a third of the screen width divided by segmentCount, in
     * integer division.
     */
    public int segmentWidth;
    public int barInnerHeight;
    public int barPadding;
    /**
     * Grows by segmentWidth with each submitted answer, starting from zero; updateScoreBar turns
     * it into the filled width.
     */
    public int progressWidth;
    /**
     * Full bar width, all segments plus barPadding; the background bar always uses this width.
     */
    public int barWidth;

    public int baseSize; // base for the dialog button size
    public int bigButtonSize;
    public int smallButtonSize;
    /**
     * Side length of the icons inside dialogs: a quarter of the screen width, or a fifth on the
     * large layout.
     */
    public int dialogIconSize;

    // views of the grammar layout
    public ImageView goBackIcon;
    public ImageView popupIcon;
    public ImageView cancelButton;
    public ImageView okButton;
    public ImageView soundIcon;
    public ImageView nextButton;
    public RelativeLayout grammarLayout;
    public RelativeLayout scoreBar;
    public TextView scoreText;
    public TextView titleView;
    public TextView topView;
    public TextView infoView;
    public TextView exampleView;
    public TextView sentenceText;
    public TextView wordView;
    public TextView totalBar;
    public TextView backgroundBar;

    //sound effects
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load for the correct and wrong effects; they are reassigned
     * on every resume because the pool itself is rebuilt.
     */
    public int soundCorrect;
    public int soundWrong;

    /**
     * The answer being built. In stage 2 it starts as the question sentence with its blank, in
     * stage 3 as an empty string, and OK compares it with correctAnswer by exact string equality.
     */
    public String currentAnswer;
    public String question;
    /**
     * Ten points per correct answer, so eight answers give at most 80, the divisor used for the
     * percentage.
     */
    public int score;
    /**
     * 1 while the info screen shows, 2 during the two-choice questions, 3 during the phrase
     * questions; onOptionPicked, Cancel and advanceStage branch on it.
     */
    public int stage=1;

    /**
     * Index i here matches index i of answerButtons and the i-th button case in onClick.
     */
    public int[] buttonIds= {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};
    /**
     * Counted up by countAdEvent; adReady turns true when it reaches adEventTotal.
     */
    public int adEventCount;

    /**
     * Buttons picked since the question was shown or reset; in stage 3 it decides whether a space
     * follows the picked word.
     */
    public int clickCount;
    public boolean largeLayout; //used to set display size in the class

    public InterstitialAd interstitialAd; // full screen ads
    public boolean adReady; // set after four ad events
    public boolean adShown; // set once the ad has been tried on leaving
    public boolean finished; // checked in onBackPressed()

    /**
     * Read from the preference under soundKey; while this is true, scheduleNext posts no sound
     * task and the sound icon uses the a_square_o background.
     */
    public boolean soundOn;
    /**
     * Read from the preference under answersKey; while this is true, submitAnswer skips the answer
     * dialog and posts GrammarAdjStartRunnable instead.
     */
    public boolean showAnswers;

    /**
     * Milliseconds before the task after each answer and before OpenGrammarAnswersTask on leaving;
     * onBackPressed lowers it to 300 when it takes the ad path.
     */
    public long feedbackDelay = 1200;
    public long answerDelay = 200;
    /**
     * Changed only by nextCounter and read by getCounter.
     */
    public int counter;
    public long animDuration=500;
    /**
     * The three histories hold one item per question, each followed by the ",," separator, so two
     * answers give "a,,b,,".
     */
    public String correctHistory="";
    public String answerHistory="";
    public String answersKey;
    public String soundKey;
    public String toastText;
    public String language;
    public int bunnyImage;
    public int optionCount; // number of answer buttons in use for the current question
    public String lastClicked=""; // text of the last clicked answer button
    public String correctAnswer;
    /**
     * Row of entries for the current question. submitAnswer increments it, so it reaches 4 after
     * the fourth answer of a stage; advanceStage resets it to 0 when stage 3 begins.
     */
    public int questionIndex;
    public String questionHistory = "";
    /**
     * Number of countAdEvent calls after which adReady is set.
     */
    private static int adEventTotal = 4;
    public String extraKey;
    public int percent;
    public String adjKey;
    /**
     * Set by onPause when it dismisses a visible answer dialog, so that onResume can show that
     * dialog again.
     */
    private boolean answerDialogPending;


    /**
     * Counts one ad event; the equality test sets adReady only on the call that reaches
     * adEventTotal, and later calls leave it true.
     */
    public static void countAdEvent(XQuizGrammarAdj activity){
        activity.adEventCount ++;
        if (activity.adEventCount == adEventTotal) {
            activity.adReady = true;
        }
    }

    /**
     * Moves on after an answer, using questionIndex as already incremented by submitAnswer. In
     * stage 2 it shows the next blank question until four are done, then switches to stage 3. In
     * stage 3 it shows the next phrase until four are done, then saves the scores and leaves. In
     * stage 1 it does nothing.
     */
    public static void advanceStage(XQuizGrammarAdj activity) {
        if (activity.stage ==2){
            if(activity.questionIndex<4){
                activity.showQuestion();
            }
            else{
                // the two-choice questions are done, continue with the phrase questions
                activity.questionIndex = 0;
                // Stage 3 starts again at row 0, so the four phrase questions come from the same
                // four rows as the blanks, read through their "p" field.
                activity.stage=3;
                activity.showPhraseQuestion();
            }
        }
        else if(activity.stage ==3){
            if(activity.questionIndex<4){
                activity.showPhraseQuestion();
            }
            else{
                // all questions answered: save the scores and leave
                activity.okButton.setEnabled(false);
                // Every input is disabled so no tap can change state while the scores are saved
                // and the activity leaves.
                activity.cancelButton.setEnabled(false);
                for (int i = 0; i< activity.buttonIds.length; i++){
                    activity.answerButtons[i].setEnabled(false);
                }

                // updating the score
                if (activity.score > 0)
                {
                    // Integer percentage of the 80-point maximum: score 60 gives 6000 / 80 = 75.
                    // With a score of 0 this block is skipped, percent stays 0 and the per-set
                    // value is not written.
                    activity.percent = activity.score*100 / 80;
                    activity.prefs = activity.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
                    // The value stored for this set under adjKey, "0" when absent, goes with the
                    // percent and set index through DataHelper.updateScores, and the result is
                    // written back synchronously with commit.
                    String thisSetscoreList = activity.prefs.getString(activity.adjKey,"0");
                    String newScoreCSV = DataHelper.updateScores(thisSetscoreList, activity.percent, activity.setIndex);
                    SharedPreferences.Editor prefEditorScoreText = activity.prefs.edit();
                    prefEditorScoreText.putString(activity.adjKey, newScoreCSV);
                    prefEditorScoreText.commit();
                }

                // Record the new top 5 scores
                String scorePrefKey = activity.getString(R.string.sp_fivescores);
                // Keeps a five-value CSV: the first value is dropped, the other four move one
                // place left and the new percent goes last.
                int[] scoreList = new int[5];
                String savedCsv = activity.prefs.getString(scorePrefKey, "0,0,0,0,0");

                String[] valueList = savedCsv.split(",");

                // When values 1 to 4 are all zero, as in the default "0,0,0,0,0", the list is
                // seeded instead: with percent 75 it becomes "10,20,30,40,75". Value 0 is not
                // tested.
                if(((activity.parseScore(valueList[1]) == 0) && (activity.parseScore(valueList[2]) == 0 ))&&
                        ((activity.parseScore(valueList[3]) == 0) &&(activity.parseScore(valueList[4]) == 0)))
                {
                    scoreList[0] = 10;
                    scoreList[1] = 20;
                    scoreList[2] = 30;
                    scoreList[3] = 40;
                }
                else {
                    // Unparsable values count as 0. With "50,60,70,80,90" and percent 75 the
                    // result is "60,70,80,90,75".
                    for (int i = 0; i < 4; i++) {
                        int val = 0;
                        try { val = Integer.parseInt(valueList[i + 1]); } catch (NumberFormatException e) { val = 0; }
                        scoreList[i] = val;
                    }
                }
                scoreList[4] = activity.percent;

                // Replacing the whole string with the new text simply yields the rebuilt CSV.
                savedCsv = savedCsv.replace(savedCsv, scoreList[0]+","+scoreList[1]+","+scoreList[2]+","+scoreList[3]+","+scoreList[4]);

                activity.prefs.edit().putString(scorePrefKey, savedCsv).apply();

                activity.finished=true; // will be checked in onBackPressed()
                // With finished set, onBackPressed skips the go-back dialog and takes the leaving
                // path.
                activity.onBackPressed();
            }
        }
    }

    /**
     * Same request as loadAd, for static callers; interstitialAd exists only when setIndex is
     * above 2.
     */
    public static void loadNextAd(XQuizGrammarAdj activity) {
        AdRequest request = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(request);
    }

    /**
     * Shows toastText in a non-cancelable dialog with a transparent window, then posts
     * DismissGrammarDialogTask one second later; onPause also dismisses it if it is still showing.
     */
    public final void showToast(){
        LayoutInflater layoutInflater = getLayoutInflater();
        View toastView = layoutInflater.inflate(R.layout.d_toast, null);
        TextView toastTextView = (TextView)toastView.findViewById(R.id.toast_text);
        toastTextView.setText(toastText);
        toastDialog = new AlertDialog.Builder(this).create();
        toastDialog.setCancelable(false);
        toastDialog.setView(toastView);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        toastDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new DismissGrammarDialogTask(this), 1000);
    }

    /**
     * Requests a new interstitial; interstitialAd is created in onCreate only when setIndex is
     * above 2.
     */
    public final void loadAd() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    /**
     * Before the quiz is finished, a back press opens a confirmation dialog whose yes and no icons
     * get CloseDialogSlideListener and DismissGrammarAdjListener. After it is finished, sets
     * beyond the third try the interstitial once, and OpenGrammarAnswersTask is then posted after
     * feedbackDelay.
     */
    @Override
    public void onBackPressed(){
        if (!finished){
            // ask whether to leave without saving
            LayoutInflater layoutInflater = getLayoutInflater();
            // The icons' layout params are sized before the dialog is shown, so the yes and no
            // images use dialogIconSize.
            View cancelDialogView = layoutInflater.inflate(R.layout.d_goback, null);
            ImageView yes = (ImageView) cancelDialogView.findViewById(R.id.byes);
            ImageView no = (ImageView) cancelDialogView.findViewById(R.id.bno);

            yes.requestLayout();
            yes.getLayoutParams().height=dialogIconSize;
            yes.getLayoutParams().width=dialogIconSize;
            no.requestLayout();
            no.getLayoutParams().height=dialogIconSize;
            no.getLayoutParams().width=dialogIconSize;
            goBackDialog = new AlertDialog.Builder(this).create();
            goBackDialog.setCancelable(true);
            goBackDialog.setView(cancelDialogView);
            Window cancelDialogWindow = goBackDialog.getWindow();
            cancelDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            cancelDialogWindow.getAttributes().windowAnimations = R.style.dialog_animation;
            goBackDialog.show();
            yes.setOnClickListener(new CloseDialogSlideListener(this));
            no.setOnClickListener(new DismissGrammarAdjListener(this));
        }
        else {
            if (setIndex>2 && !adShown){
                // try the ad once before leaving
                adShown=true;

                // The shorter delay applies to the answer task that follows the ad path.
                feedbackDelay=300;

                InterstitialAd interstitialAd = this.interstitialAd;
                // The ad is shown only if it has loaded. Otherwise the method calls itself, and
                // because adShown is already true, the repeat goes straight to posting
                // OpenGrammarAnswersTask with the 300 ms delay.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                } else {
                    onBackPressed();
                }
            }else{
                // Reached for sets 0 to 2, and for later sets once adShown is true.
                new Handler().postDelayed(new OpenGrammarAnswersTask(this), feedbackDelay);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the three icons, the ten answer buttons, Cancel, OK and Next.
        switch (v.getId()) {
            case R.id.iGoBack:
                onBackPressed();
                break;

            case R.id.iSound:
                // Switching soundOn to false shows the "inst_gamesounds_on_" text and switching it
                // to true the "_off_" text. The new value is saved before the icon and toast
                // update.
                if (soundOn){
                    soundOn = false;
                    // The resource name ends in the language code from preferences, so "en" gives
                    // "inst_gamesounds_on_en"; getIdentifier returns 0 when no such string exists,
                    // and getString then throws.
                    toastText = getResources().getString(getResources().getIdentifier(
                            "inst_gamesounds_on_" + language, "string", getPackageName()));
                }else{
                    soundOn = true;
                    toastText = getResources().getString(getResources().getIdentifier(
                            "inst_gamesounds_off_" + language, "string", getPackageName()));
                }
                saveAnswersPref(soundKey, soundOn);
                updateSoundIcon();
                showToast();
                break;

            case R.id.iPopup:
                // Same pattern for showAnswers: false picks "inst_showanswers_on_", true picks
                // "inst_showanswers_off_", and the value is saved under answersKey.
                if (showAnswers) {
                    showAnswers = false;
                    toastText = getResources().getString(getResources().getIdentifier(
                            "inst_showanswers_on_" + language, "string", getPackageName()));
                } else {
                    showAnswers = true;
                    toastText = getResources().getString(getResources().getIdentifier(
                            "inst_showanswers_off_" + language, "string", getPackageName()));
                }
                saveAnswersPref(answersKey, showAnswers);
                updatePopupIcon();
                showToast();
                break;

            // Each button case passes the answerButtons element whose index equals the position of
            // its id in buttonIds.
            case R.id.button1:
                onOptionPicked(answerButtons[0]);
                break;
            case R.id.button2:
                onOptionPicked(answerButtons[1]);
                break;
            case R.id.button3:
                onOptionPicked(answerButtons[2]);
                break;
            case R.id.button4:
                onOptionPicked(answerButtons[3]);
                break;
            case R.id.button5:
                onOptionPicked(answerButtons[4]);
                break;
            case R.id.button6:
                onOptionPicked(answerButtons[5]);
                break;
            case R.id.button7:
                onOptionPicked(answerButtons[6]);
                break;
            case R.id.button8:
                onOptionPicked(answerButtons[7]);
                break;
            case R.id.button9:
                onOptionPicked(answerButtons[8]);
                break;
            case R.id.button10:
                onOptionPicked(answerButtons[9]);
                break;

            case R.id.bCancel: // reset the sentence and the answer buttons of this question
                clickCount = 0;
                // Stage 2 goes back to the sentence with its blank, stage 3 to an empty phrase;
                // clickCount is reset so stage 3 spacing starts over.
                currentAnswer = stage == 2 ? question : "";
                sentenceText.setText(currentAnswer);
                // Only the buttons in use for this question are re-enabled; the min keeps the loop
                // inside the ten-element arrays.
                for (int i = 0; i < Math.min(optionCount, buttonIds.length); i++) {
                    answerButtons[i].setBackgroundResource(R.drawable.a_multi_b);
                    answerButtons[i].setEnabled(true);
                }
                break;

            case R.id.bOk: //check & show correct or wrong
                // Every input is locked before checking, so a second OK tap cannot submit the same
                // answer twice.
                okButton.setEnabled(false);
                cancelButton.setEnabled(false);
                for (int i = 0; i< buttonIds.length; i++){
                    answerButtons[i].setEnabled(false);
                }
                // Exact equality: in stage 3, a phrase built in another order, or OK pressed
                // before every word is picked (leaving a trailing space), counts as wrong.
                boolean correct;
                if(stage==2){
                    correct = currentAnswer.equals(correctAnswer);
                }
                else
                {
                    correct = currentAnswer.equals(correctAnswer);
                }

                if(correct){
                    submitAnswer(currentAnswer, true);
                }
                else{
                    submitAnswer(currentAnswer, false);
                }
                break;

            case R.id.bNext:
                // hide the grammar info and show the question screen
                nextButton.setEnabled(false);
                // Stage 2 must be set before showQuestion so that answer picks fill the blank
                // instead of appending.
                stage=2; // ready for the question screen

                titleView.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                grammarLayout.setVisibility(View.INVISIBLE);
                infoView.setVisibility(View.INVISIBLE);
                exampleView.setVisibility(View.INVISIBLE);
                wordView.setVisibility(View.INVISIBLE);

                // Each question-screen view starts transparent, becomes visible and fades to full
                // alpha over animDuration; setListener(null) clears any listener left on the
                // view's animator.
                scoreBar.setAlpha(0);
                totalBar.setAlpha(0);
                backgroundBar.setAlpha(0);
                soundIcon.setAlpha(0);
                popupIcon.setAlpha(0);

                scoreBar.setVisibility(View.VISIBLE);
                totalBar.setVisibility(View.VISIBLE);
                backgroundBar.setVisibility(View.VISIBLE);
                soundIcon.setVisibility(View.VISIBLE);
                popupIcon.setVisibility(View.VISIBLE);

                scoreBar.animate().alpha(1).setDuration(animDuration).setListener(null);
                totalBar.animate().alpha(1).setDuration(animDuration).setListener(null);
                backgroundBar.animate().alpha(1).setDuration(animDuration).setListener(null);
                soundIcon.animate().alpha(1).setDuration(animDuration).setListener(null);
                popupIcon.animate().alpha(1).setDuration(animDuration).setListener(null);

                okButton.setAlpha(0);
                cancelButton.setAlpha(0);
                sentenceText.setAlpha(0);

                okButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                sentenceText.setVisibility(View.VISIBLE);

                okButton.animate().alpha(1).setDuration(animDuration).setListener(null);
                cancelButton.animate().alpha(1).setDuration(animDuration).setListener(null);
                sentenceText.animate().alpha(1).setDuration(animDuration).setListener(null);

                // All ten buttons fade in here; showQuestion then hides the eight it does not use.
                for (int i = 0; i< buttonIds.length; i++){
                    answerButtons[i].setAlpha(0);
                    answerButtons[i].setVisibility(View.VISIBLE);
                    answerButtons[i].animate().alpha(1).setDuration(animDuration).setListener(null);
                }
                showQuestion();
                break;
        }
    }

    /**
     * requestWindowFeature has to run before setContentView, as Android requires. After it come
     * preferences, the intent extras that choose the data, the info text and shuffle, ads, size
     * calculations, view lookups and sizing, and finally the info screen with click listeners
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        extraKey = getString(R.string.intent_key_set_no);
        answersKey = getString(R.string.sp_key_answers_off);
        soundKey = getString(R.string.sp_key_sound_off);
        String ro_key = getString(R.string.sp_keyro);
        adjKey = getString(R.string.sp_keyadj);

        final String displayLevel =this.getString(R.string.app_language);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // Both flags default to false on a first run.
        showAnswers = prefs.getBoolean(answersKey, false);
        soundOn = prefs.getBoolean(soundKey, false);

        String dataLanguage = getString(R.string.sp_keylang);
        language = prefs.getString(dataLanguage, "en");

        String largeLayoutString = getString(R.string.sp_lgelayout);
        largeLayout = prefs.getBoolean(largeLayoutString, false);

        // also check if the user has premium status
        premium = getString(R.string.is_premium);
        // When the built-in string is "no", the preference under i_premium decides instead, with
        // "no" as default.
        if(premium.equals("no")){
            String premiumCheckString = getString(R.string.i_premium);
            premium = prefs.getString(premiumCheckString,"no");
        }

        // get which set and which grammar type from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, setIndex stays 0 and grammarType stays null.
            setIndex = extras.getInt(extraKey, 0);
            grammarType = extras.getString("GRAMMAR_TYPE","simp_pres");
        }
        if(grammarType.equals("adjectives")){
            ArrayList<HashMap<String, String>> ar = DataHelper.loadMenuSets(this, "adjectives_sets");
            // The title is the set name under "en", then on a new line the name in the chosen
            // language in parentheses, from row setIndex of the menu sets.
            titleText = ar.get(setIndex).get("en") + "\n(" + ar.get(setIndex).get(language) + ")";
            dataKey = "adjectives_1";
            adjKey = getString(R.string.sp_keyadj);
            ro_key = getResources().getString(getResources().getIdentifier("verbsg1_en", "string", getPackageName()));
        }

        // get the entries of this set
        entries = DataHelper.loadQuestions(this, dataKey, "adj" + String.valueOf(setIndex + 1));

        // build info string
        infoText = "\n\n" + entries.get(0).get("s") + "\n\n" + entries.get(1).get("s") + "\n\n";
        // Rows 0 to 3 are read before the shuffle below, so the info screen keeps the data's order
        // while the questions do not.
        infoText = infoText + entries.get(2).get("s") + "\n\n" + entries.get(3).get("s");
        infoText =infoText +"\n\n" ;

        // questions come in random order
        Collections.shuffle(entries);

        // ads only from the fourth set on
        if (setIndex>2) {
            // Ads run only for sets from index 3 on. A dev_mode other than "no" selects the test
            // unit id resource, and GrammarAdjCallback receives the ad events.
            this.interstitialAd = new InterstitialAd(this);
            if(this.getString(R.string.dev_mode).equals("no")) {
                interstitialAd.setAdUnitId("ca-app-pub-" + getString(getResources().getIdentifier("i_grammar_adj", "string", getPackageName())));
            }
            else{
                interstitialAd.setAdUnitId("ca-app-pub-" + getString(R.string.i_test));
            }
            this.interstitialAd.setAdListener(new GrammarAdjCallback(this));
            loadAd();
        }

        // Screen dimension calculations
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 1080 x 1920 screen: baseSize 270, smallButtonSize 135, bigButtonSize 192, and
        // dialogIconSize 270, or 216 on the large layout.
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        baseSize = screenWidth/4;
        smallButtonSize = screenWidth/8;
        bigButtonSize = screenHeight/10;
        dialogIconSize = baseSize ;
        if (largeLayout){
            dialogIconSize = screenWidth/5;
        }
        // Same screen: segmentWidth = 1080 / 3 / 8 = 45, barInnerHeight 131, barPadding 80 since
        // the width is at least 800, barWidth = 45 * 8 + 80 = 440.
        segmentWidth = screenWidth/3/segmentCount;
        barInnerHeight=smallButtonSize-4;
        barPadding = 40;
        if(screenWidth>=800){
            barPadding = 80;
        }
        barWidth = segmentWidth*segmentCount+barPadding;
        // setContentView must come before the findViewById calls below, which return null
        // otherwise.
        setContentView(R.layout.x_grammar_adj_en);

        sentenceText = (TextView) findViewById(R.id.tSentence);
        goBackIcon = (ImageView) findViewById(R.id.iGoBack);
        soundIcon = (ImageView) findViewById(R.id.iSound);

        popupIcon = (ImageView) findViewById(R.id.iPopup);

        topView = (TextView) findViewById(R.id.tTop);
        titleView = (TextView) findViewById(R.id.tTitle);
        nextButton = (ImageView) findViewById(R.id.bNext);

        okButton = (ImageView) findViewById(R.id.bOk);
        cancelButton = (ImageView) findViewById(R.id.bCancel);
        grammarLayout = (RelativeLayout) findViewById(R.id.rGrammar);
        infoView = (TextView) grammarLayout.findViewById(R.id.tInfo);
        exampleView = (TextView) grammarLayout.findViewById(R.id.tExample);
        wordView = (TextView) findViewById(R.id.tWord);

        for(int i=0;i<buttonIds.length; i++){
            answerButtons[i] = (Button)findViewById(buttonIds[i]);
        }

        scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
        totalBar = (TextView) scoreBar.findViewById(R.id.tTotal);
        backgroundBar = (TextView) scoreBar.findViewById(R.id.tBkgd);
        // The container is 4 px wider than the bar and as tall as a small button, which leaves
        // room around the inner bars, themselves 4 px shorter.
        scoreBar.getLayoutParams().width = barWidth+4;
        scoreBar.getLayoutParams().height = smallButtonSize;
        totalBar.setHeight(barInnerHeight);
        backgroundBar.setHeight(barInnerHeight);

        scoreText.setVisibility(View.INVISIBLE);
        // progressWidth is still 0 here, so the filled bar starts with zero width.
        updateScoreBar();
        updatePopupIcon();
        updateSoundIcon();

        goBackIcon.requestLayout();
        goBackIcon.getLayoutParams().height=smallButtonSize;
        goBackIcon.getLayoutParams().width=smallButtonSize;
        soundIcon.requestLayout();
        soundIcon.getLayoutParams().height=smallButtonSize;
        soundIcon.getLayoutParams().width=smallButtonSize;
        popupIcon.requestLayout();
        popupIcon.getLayoutParams().height=smallButtonSize;
        popupIcon.getLayoutParams().width=smallButtonSize;
        topView.requestLayout();
        topView.getLayoutParams().height=bigButtonSize;
        topView.getLayoutParams().width=bigButtonSize;
        topView.setVisibility(View.INVISIBLE);
        nextButton.requestLayout();
        nextButton.getLayoutParams().height=smallButtonSize;
        nextButton.getLayoutParams().width=smallButtonSize;
        okButton.requestLayout();
        okButton.getLayoutParams().height=bigButtonSize;
        okButton.getLayoutParams().width=bigButtonSize;
        cancelButton.requestLayout();
        cancelButton.getLayoutParams().height=bigButtonSize;
        cancelButton.getLayoutParams().width=bigButtonSize;

        if(!largeLayout){
            // Text sizes are in dp: 20 and 28 on the normal layout, 30 and 34 on the large one.
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            sentenceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        }
        else{
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            sentenceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
        }

        for(int i=0; i<this.buttonIds.length; i++){
            if(!largeLayout){
                this.answerButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
            else{
                this.answerButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            }
        }

        // the question screen starts out hidden
        scoreBar.setVisibility(View.INVISIBLE);
        // The question screen stays hidden until Next is tapped; the info views remain visible.
        totalBar.setVisibility(View.INVISIBLE);
        backgroundBar.setVisibility(View.INVISIBLE);
        soundIcon.setVisibility(View.INVISIBLE);
        popupIcon.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        sentenceText.setVisibility(View.INVISIBLE);

        for(int i=0; i <buttonIds.length; i++){
            answerButtons[i].setVisibility(View.INVISIBLE);
        }

        // display the info
        titleView.setText(titleText);
        infoView.setText(infoText);

        goBackIcon.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        popupIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        for(int i=0; i<buttonIds.length; i++){
            answerButtons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        // The sound pool is built on every resume because onPause releases it.
        super.onResume();
        // SoundPool.Builder and AudioAttributes need API 21; older devices use the deprecated
        // constructor with one stream on the music channel. Each path registers its own load
        // listener.
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new GrammarAdjSoundReadyListener(this));
            loadSounds();
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(1).build();
            soundPool.setOnLoadCompleteListener(new GrammarAdjSoundLoadListener(this));
            loadSounds();
        }
        // Brings back an answer dialog that onPause dismissed, so an answer's feedback survives a
        // pause.
        if (answerDialogPending && answerDialog != null) {
            answerDialogPending = false;
            answerDialog.show();
        }
    }

    //helper method for when you check the answer
    public final void submitAnswer(String answer, boolean correct){

        // Scores the answer against this.correctAnswer, the field, which a local of the same name
        // shadows below. It then schedules the sound, records the answer, advances the bar and
        // questionIndex, and either posts GrammarAdjStartRunnable or shows the answer dialog.
        okButton.setEnabled(false);
        cancelButton.setEnabled(false);

        final boolean correctAnswer;
        String scoredAnswer;

        if(answer.equals(this.correctAnswer)) {
            scoredAnswer=this.correctAnswer;
            score = score+10;
            this.bunnyImage = R.drawable.i_bunnysml;
            correctAnswer =true;
            scheduleNext(correctAnswer);
        }
        else{
            correctAnswer=false;
            // A wrong answer is stored as currentAnswer with a trailing space.
            scoredAnswer = currentAnswer + " ";
            this.bunnyImage = R.drawable.i_bunnysad;

            scheduleNext(correctAnswer);
        }
        // ",," separates answers, as in the other two histories.
        answerHistory = answerHistory+scoredAnswer+",,";
        progressWidth = progressWidth+segmentWidth;
        updateScoreBar();

        // Incremented before the follow-up tasks run; advanceStage relies on this when it compares
        // against 4.
        this.questionIndex++;

        // While showAnswers is true no dialog is built, and GrammarAdjStartRunnable takes over
        // after feedbackDelay.
        if (this.showAnswers == true){
            new Handler().postDelayed(new GrammarAdjStartRunnable(this), feedbackDelay);
        }else {

            LayoutInflater layoutInflater = getLayoutInflater();
            View answerDialogView = layoutInflater.inflate(R.layout.d_answer, null);
            ImageView bunny = (ImageView) answerDialogView.findViewById(R.id.iBunny);
            ImageView pic = (ImageView) answerDialogView.findViewById(R.id.iPic);
            TextView tc= (TextView) answerDialogView.findViewById(R.id.tAnswer);

            ImageView nextButton = (ImageView) answerDialogView.findViewById(R.id.bNext);
            // 30 dp, or 42 dp on the large layout.
            tc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, !largeLayout ? 30f:42f);
            pic.requestLayout();
            // Zero size keeps the picture slot of the dialog layout from taking space.
            pic.getLayoutParams().height=0;
            pic.getLayoutParams().width=0;
            bunny.setImageResource(bunnyImage);
            // The dialog always shows the expected answer, with a happy or sad bunny image for the
            // result.
            tc.setText(this.correctAnswer);
            nextButton.requestLayout();
            nextButton.getLayoutParams().height=dialogIconSize;
            nextButton.getLayoutParams().width=dialogIconSize;

            // Non-cancelable, so a back press or outside tap does not close it.
            answerDialog = new AlertDialog.Builder(this).create();
            answerDialog.setCancelable(false);
            answerDialog.setView(answerDialogView);

            answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            answerDialog.show();
            // XQuizGrammarAdjShowRunnable is posted for after feedbackDelay once the dialog shows,
            // and the dialog's next icon gets XQuizGrammarAdjCloseListener.
            new Handler().postDelayed(new XQuizGrammarAdjShowRunnable(this), this.feedbackDelay);

            nextButton.setOnClickListener(new XQuizGrammarAdjCloseListener(this));

        }
    }

    /**
     * Marks the tapped button as picked and disables it, then adds its text to currentAnswer in
     * the way the current stage needs.
     */
    public final void onOptionPicked(Button answerButton){
        clickCount++;
        answerButton.setBackgroundResource(R.drawable.a_multi_p);
        answerButton.setEnabled(false);
        this.lastClicked = answerButton.getText().toString();
        if (stage == 2)
        {
            // put the picked word in place of the blank that starts with "("
            for (int i = 0; i< this.currentAnswer.length(); i++){
                // The blank is taken as four characters starting at the first "(": with "a (__)
                // day" and "nice" picked, i is 2 and the result is "a " + "nice" + " day". Once
                // the blank is filled no "(" remains, so later picks leave the text unchanged
                // until Cancel restores the question.
                if(this.currentAnswer.substring(i,i+1).equals("(")){
                    this.currentAnswer = this.currentAnswer.substring(0,i)+this.lastClicked+this.currentAnswer.substring(i+4);
                    break;
                }
            }

            sentenceText.setText(this.currentAnswer);
            return;
        }

        // Stage 3 appends the word and, except on the last expected pick, one space: picking
        // "big", "red", "car" gives "big ", "big red ", then "big red car", which matches
        // correctAnswer when the order is right.
        currentAnswer=currentAnswer+lastClicked;
        if(!spacelessAnswers && clickCount<optionCount){
            currentAnswer=currentAnswer+" ";
        }
        sentenceText.setText(currentAnswer);
    }

    /**
     * Posts GrammarSoundPlayTask with the result after answerDelay only when soundOn is false;
     * with soundOn true no sound task is posted.
     */
    public final void scheduleNext(boolean correctAnswer) {
        answerDelay = !showAnswers ? 1200 : 200; //longer delay if there's no dialog to look at
        if (!this.soundOn) {
            new Handler().postDelayed(new GrammarSoundPlayTask(this, correctAnswer), answerDelay);
        }
    }

    /**
     * Parses s as a decimal int; a NumberFormatException, which Integer.parseInt also throws for
     * null, gives 0, so "abc" returns 0.
     */
    public final int parseScore(String s) {
        int r = 0;
        try { r = Integer.parseInt(s); } catch (NumberFormatException e) { r = 0; }
        return r;
    }

    /**
     * Reopens the "prefs_string" file and writes the flag asynchronously with apply; both toggle
     * icons use it.
     */
    public final void saveAnswersPref(String key, boolean value) {
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * a_square_p while showAnswers is false, a_square_o while true; runs at start and after each
     * toggle.
     */
    public final void updatePopupIcon(){
        if(this.showAnswers == false){
            popupIcon.setBackgroundResource(R.drawable.a_square_p);
        }else{
            popupIcon.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    public final void updateSoundIcon(){
        if(!this.soundOn){
            soundIcon.setBackgroundResource(R.drawable.a_square_p);
        }else{
            soundIcon.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * SoundPool.load returns ids at once while loading goes on in the background, so a sound plays
     * only after its load completes; only the correct and wrong ids are kept.
     */
    public final void loadSounds(){
        soundPool.load(this, R.raw.a_win, 1);
        soundPool.load(this, R.raw.a_defeat, 1);
        soundCorrect = soundPool.load(this, R.raw.a_correct, 1);
        soundWrong = soundPool.load(this, R.raw.a_wrong, 1);
    }


    /**
     * Sets up a two-choice blank question from row questionIndex. "q" is the sentence with the
     * blank, "a1" and "a2" the choices, and "s" the expected sentence. It also appends question
     * and answer to their histories and re-enables OK and Cancel.
     */
    public final void showQuestion() {
        String a1Text = entries.get(this.questionIndex).get("a1");
        String a2Text = entries.get(this.questionIndex).get("a2");
        String q = entries.get(this.questionIndex).get("q");
        this.question = q;
        this.correctAnswer=entries.get(this.questionIndex).get("s");
        currentAnswer=q;

        clickCount=0;
        questionHistory =questionHistory+q+",,";
        correctHistory=correctHistory+correctAnswer+",,";
        // the two choices in random order
        ArrayList<String> buttonArray = new ArrayList<>();
        buttonArray.add(a1Text);
        buttonArray.add(a2Text);
        // optionCount 2 limits Cancel's re-enable loop to the two visible buttons.
        Collections.shuffle(buttonArray);optionCount=2;
        for (int i = 0; i< buttonIds.length; i++){
            if(i<2){
                answerButtons[i].setVisibility(View.VISIBLE);
                answerButtons[i].setEnabled(true);
                answerButtons[i].setText(buttonArray.get(i));
                answerButtons[i].setBackgroundResource(R.drawable.a_multi_b);
            }
            else {answerButtons[i].setVisibility(View.INVISIBLE);}
        }

        sentenceText.setText(currentAnswer);

        okButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    /**
     * Sets up a phrase question from the "p" field of row questionIndex. Its comma-separated parts
     * become shuffled buttons, and the expected answer is the parts joined by spaces, or joined
     * with nothing when spacelessAnswers is set.
     */
    public final void showPhraseQuestion(){

        String fullAnswer = entries.get(this.questionIndex).get("p");
        // "big,red,car" gives correctAnswer "big red car", or "bigredcar" without spaces.
        if(spacelessAnswers){this.correctAnswer= fullAnswer.replace(",","");}
        else{this.correctAnswer= fullAnswer.replace(","," ");}

        String buttonString= entries.get(this.questionIndex).get("p");

        this.currentAnswer = "";
        this.clickCount=0;

        this.questionHistory =this.questionHistory+fullAnswer+",,";
        this.correctHistory=this.correctHistory+this.correctAnswer+",,";

        // one answer button per comma separated part of the phrase, in random order
        String[] fulfills = buttonString.split(",");
        // Each part becomes one button in shuffled order; optionCount is the number of parts,
        // which also tells onOptionPicked when the last pick omits the space.
        ArrayList<String> buttonArray = new ArrayList<>(Arrays.asList(fulfills));
        Collections.shuffle(buttonArray);
        this.optionCount = fulfills.length;
        for (int i = 0; i< this.buttonIds.length; i++){
            if(i<this.optionCount){
                this.answerButtons[i].setVisibility(View.VISIBLE);
                this.answerButtons[i].setEnabled(true);
                this.answerButtons[i].setText(buttonArray.get(i));
                this.answerButtons[i].setBackgroundResource(R.drawable.a_multi_b);
            }
            else {
                this.answerButtons[i].setVisibility(View.INVISIBLE);}
        }

        sentenceText.setText(currentAnswer);

        this.okButton.setEnabled(true);
        this.cancelButton.setEnabled(true);
    }



    /**
     * Releases the sound pool and closes open dialogs; only the answer dialog is marked to show
     * again in onResume, the others are just dismissed.
     */
    @Override
    public void onPause() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialogPending = true;
            answerDialog.dismiss();
        }
        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        if (goBackDialog != null && goBackDialog.isShowing()) {
            goBackDialog.dismiss();
        }

        super.onPause();
    }

    /**
     * Filled width is zero at the start and progressWidth plus barPadding after that. On the
     * 1080-wide example, 3 answers give 135 + 80 = 215 px and all 8 give 360 + 80 = 440, the full
     * barWidth.
     */
    public final void updateScoreBar() {
        backgroundBar.setWidth(barWidth);
        if (progressWidth == barWidth) {
            totalBar.setWidth(barWidth);
        } else if (progressWidth == 0) {
            totalBar.setWidth(0);
        } else
            totalBar.setWidth(progressWidth+barPadding);
    }

    /**
     * The static accessors below expose dialogs, counters, sound ids, scores, histories and intent
     * data to code holding a reference to this activity.
     */
    public static AlertDialog getGoBackDialog(XQuizGrammarAdj activity) {
        return activity.goBackDialog;
    }

    /**
     * Lets outside code run the default back handling, which finishes the activity without the
     * confirmation dialog or the ad step.
     */
    public static void callSuperOnBackPressed(XQuizGrammarAdj activity) {
        activity.superOnBackPressed();
    }

    public static AlertDialog getToastDialog(XQuizGrammarAdj activity) {
        return activity.toastDialog;
    }

    public static AlertDialog getAnswerDialog(XQuizGrammarAdj activity) {
        return activity.answerDialog;
    }

    public static int getCounter(XQuizGrammarAdj activity) {
        return activity.counter;
    }

    public static void nextCounter(XQuizGrammarAdj activity) {
        activity.counter++;
    }

    public static void setAdShown(XQuizGrammarAdj activity, boolean shown) {
        activity.adShown = shown;
    }

    public static boolean isAdReady(XQuizGrammarAdj activity) {
        return activity.adReady;
    }

    public static SoundPool getSoundPool(XQuizGrammarAdj activity) {
        return activity.soundPool;
    }

    public static int getCorrectSound(XQuizGrammarAdj activity) {
        return activity.soundCorrect;
    }

    public static int getWrongSound(XQuizGrammarAdj activity) {
        return activity.soundWrong;
    }

    public static int getPercent(XQuizGrammarAdj activity) {
        return activity.percent;
    }

    public static String getQuestionHistory(XQuizGrammarAdj activity) {
        return activity.questionHistory;
    }

    public static String getCorrectHistory(XQuizGrammarAdj activity) {
        return activity.correctHistory;
    }

    public static String getAnswerHistory(XQuizGrammarAdj activity) {
        return activity.answerHistory;
    }

    public static String getIntentKey(XQuizGrammarAdj activity) {
        return activity.extraKey;
    }

    public static int getSetIndex(XQuizGrammarAdj activity) {
        return activity.setIndex;
    }

    public static String getGrammarType(XQuizGrammarAdj activity) {
        return activity.grammarType;
    }

    /**
     * Activity's own back handling, for listeners that must skip the go-back dialog above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
