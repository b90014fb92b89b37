/*
 * Runs a sentence-ordering quiz. onCreate loads the phrases for one level from an XML resource,
 * shuffles them, sizes the views to the screen and shows the first question, with its words
 * shuffled onto up to ten buttons. Tapping word buttons builds the answer and Cancel clears it. OK
 * compares the answer with the sentence, updates the score, logs and progress bar, then either
 * posts a delayed task or builds an answer dialog. finishQuiz shows the next question, or after
 * maxWords questions stores scores in SharedPreferences and sets quizFinished so onBackPressed
 * moves on to results. The sound pool and dialogs follow onResume and onPause.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.PhraseDismissClickListener;
import app.listeners.PhraseResultsIntentRunnable;
import app.listeners.PhraseSoundPlayer;
import app.listeners.XQuizPhraseDismissTask;
import app.listeners.XQuizPhraseNextListener;
import app.listeners.XQuizPhraseDismissListener;
import app.listeners.PhraseSoundLoadListener;
import app.listeners.PhraseSoundReadyListener;
import app.listeners.PhraseFinishQuizTask;
import app.listeners.PhraseDialogRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as the click listener for every word button, the OK and Cancel buttons and the three icon
 * buttons, and switches on the view id in onClick.
 */
public class XQuizPhrase extends Activity implements View.OnClickListener {

    public int buttonSize;
    /**
     * maxWords is both the number of questions per quiz and the number of word buttons; wordCount
     * is the word count of the current sentence.
     */
    public int maxWords = 10, wordCount;
    /**
     * score grows by 10 for each correct answer. earnedScore copies it at the end only when it is
     * positive, so a run that scores zero leaves earnedScore at 0.
     */
    public int score, earnedScore;
    /**
     * Delays are in milliseconds. shortDelay is recomputed in advanceAfterAnswer before each
     * sound, and longDelay times the answer dialog, the next-question task and the results task.
     */
    public long shortDelay = 200, longDelay = 1200;
    /**
     * Both flags are read from preferences stored under answersOffKey and soundOffKey. Sounds play
     * only when soundEnabled is false, and the answer dialog is built only when showAnswers is
     * false.
     */
    public boolean showAnswers, soundEnabled;
    public boolean soundsLoaded, quizFinished, largeLayout;
    public int questionIndex, levelIndex;
    public SharedPreferences prefs;
    public String answersOffKey, soundOffKey, language, scoreKey, setNoKey;
    public TextView topView, sentenceView, scoreText, backgroundView, totalView;
    public ImageView okButton, cancelButton, soundButton, popupButton,goBackButton;
    public RelativeLayout scoreBar;
    public AlertDialog answerDialog, pendingDialog, extraDialog, toastDialog, goBackDialog;
    public int bunnyImage, dialogIconSize, iconBarSize;
    /**
     * Field initialisers run in declaration order, so maxWords is already 10 when this array is
     * sized; its length must match buttonIds.
     */
    public Button[] wordButtons = new Button[maxWords];
    public int[] buttonIds = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};
    /**
     * Pixel sizes are computed once in onCreate from the display size; a worked example is given
     * there.
     */
    public int unitWidth, barPadding, barWidth, progressWidth, barHeight, widthQuarter;
    /**
     * typedAnswer holds the tapped words joined with no spaces, so it can be compared with
     * correctAnswer, which is the sentence with every space removed. displayedSentence holds the
     * same words, each followed by a space, for display.
     */
    public String typedAnswer, displayedSentence, correctAnswer, popupMessage;
    public String currentSentence = "", clickedWord = "";
    /**
     * Each log gains one entry per answered question, ending in ",,". premiumState comes from a
     * string resource, or from preferences when that resource reads "no".
     */
    public String answerLog = "", scoreLog = "", wrongLog = "", premiumState;
    public SoundPool soundPool;
    /**
     * soundCorrect and soundWrong are the pool ids of the two answer sounds; loadedSounds counts
     * finished loads.
     */
    public int soundCorrect, soundWrong, loadedSounds;
    /**
     * Each map holds a single entry taken from the first attribute of one XML tag;
     * showNextQuestion reads its "ph" key.
     */
    public ArrayList<HashMap<String, String>> phrases;
    public String grammarType;
    /**
     * Set in onPause when an answer dialog that was showing gets dismissed, so onResume can show
     * it again.
     */
    private boolean answerDialogPending;

    // Four sounds are loaded in loadSounds(); they are ready once all of them have completed.
    public static void countLoadedSound(XQuizPhrase phrase) {
        phrase.loadedSounds++;
        if (phrase.loadedSounds == 4) {
            phrase.soundsLoaded = true;
        }
    }

    /**
     * Expects questionIndex to be already incremented for the question just answered, as the OK
     * branch of onClick does. Fewer than maxWords answers leads to the next question; otherwise
     * the quiz is closed.
     */
    public static void finishQuiz(XQuizPhrase phrase) {
        if (phrase.questionIndex < phrase.maxWords) {
            phrase.showNextQuestion();
        } else {
            // Locking every input stops further answers while the results are stored.
            phrase.okButton.setEnabled(false);
            phrase.cancelButton.setEnabled(false);
            for (int i = 0; i < phrase.buttonIds.length; i++) {
                phrase.wordButtons[i].setEnabled(false);
            }
            if (phrase.score > 0) {
                phrase.earnedScore = phrase.score;
                // Per-level scores are kept as one string under scoreKey and merged by
                // DataHelper.updateScores with this run's score and level.
                phrase.prefs = phrase.getSharedPreferences("prefs_string", MODE_PRIVATE);
                String date = phrase.prefs.getString(phrase.scoreKey, "0");
                date = DataHelper.updateScores(date, phrase.earnedScore, phrase.levelIndex);
                SharedPreferences.Editor editor = phrase.prefs.edit();
                editor.putString(phrase.scoreKey, date);
                editor.commit();
            }
            // The five-score history is a rolling window: entry 0 is dropped, entries 1 to 4 shift
            // down and this run's score becomes the last. For example, "5,10,20,30,40" with a
            // score of 50 becomes "10,20,30,40,50". The stored string is expected to hold five
            // comma-separated fields, as the default does.
            String key = phrase.getString(R.string.sp_fivescores);
            int[] topScores = new int[5];
            String saved = phrase.prefs.getString(key, "0,0,0,0,0");
            String[] savedArray = saved.split(",");
            // When entries 1 to 4 are all zero or unparsable, as with the default "0,0,0,0,0", the
            // first four slots are seeded with 10, 20, 30 and 40 instead, so a score of 50 gives
            // "10,20,30,40,50".
            if ((phrase.parseScore(savedArray[1]) == 0) && (phrase.parseScore(savedArray[2]) == 0) && (phrase.parseScore(savedArray[3]) == 0) && (phrase.parseScore(savedArray[4]) == 0)) {
                topScores[0] = 10;
                topScores[1] = 20;
                topScores[2] = 30;
                topScores[3] = 40;
            } else {
                for (int x = 0; x < 4; x++) {
                    topScores[x] = phrase.parseScore(savedArray[x + 1]);
                }
            }
            topScores[4] = phrase.earnedScore;
            saved = topScores[0] + "," + topScores[1] + "," + topScores[2] + "," + topScores[3] + "," + topScores[4];
            ResourceHelper.putString(phrase.prefs, key, saved);

            // quizFinished must be set before onBackPressed so that it takes the results branch
            // instead of asking for confirmation.
            phrase.quizFinished = true;
            phrase.onBackPressed();
        }
    }

    /**
     * These static accessors take the activity as a parameter and only read its fields.
     */
    public static boolean areSoundsLoaded(XQuizPhrase phrase) {
        return phrase.soundsLoaded;
    }

    public static SoundPool getSoundPool(XQuizPhrase phrase) {
        return phrase.soundPool;
    }

    public static int getSoundCorrect(XQuizPhrase phrase) {
        return phrase.soundCorrect;
    }

    public static int getSoundWrong(XQuizPhrase phrase) {
        return phrase.soundWrong;
    }

    public static AlertDialog getToastDialog(XQuizPhrase phrase) {
        return phrase.toastDialog;
    }

    public static AlertDialog getGoBackDialog(XQuizPhrase phrase) {
        return phrase.goBackDialog;
    }

    /**
     * Runs the inherited back behaviour directly, bypassing this class's onBackPressed override
     * and its confirmation dialog.
     */
    public static void goBack(XQuizPhrase phrase) {
        phrase.superOnBackPressed();
    }

    public static AlertDialog getAnswerDialog(XQuizPhrase phrase) {
        return phrase.answerDialog;
    }

    public static int getEarnedScore(XQuizPhrase phrase) {
        return phrase.earnedScore;
    }

    public static String getAnswerLog(XQuizPhrase phrase) {
        return phrase.answerLog;
    }

    public static String getScoreLog(XQuizPhrase phrase) {
        return phrase.scoreLog;
    }

    public static String getWrongLog(XQuizPhrase phrase) {
        return phrase.wrongLog;
    }

    public static String getSetNoKey(XQuizPhrase phrase) {
        return phrase.setNoKey;
    }

    public static int getLevelIndex(XQuizPhrase phrase) {
        return phrase.levelIndex;
    }

    public static String getGrammarType(XQuizPhrase phrase) {
        return phrase.grammarType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned string is the extras key under which the level index is passed.
        setNoKey = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.intent_key_set_no);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        getString(R.string.sp_keyro);
        scoreKey = getString(R.string.sp_keyphq);
        getString(R.string.app_language);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // Missing preferences default to false, so by default the answer dialog is built and
        // sounds play.
        showAnswers = prefs.getBoolean(answersOffKey, false);
        soundEnabled = prefs.getBoolean(soundOffKey, false);
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        premiumState = getString(R.string.is_premium);
        // A resource value other than "no" is used as it is; only "no" falls back to the stored
        // value, itself defaulting to "no".
        if (premiumState.equals("no")) {
            premiumState = prefs.getString(getString(R.string.i_premium), "no");
        }
        String squizKey = "";
        Bundle extras = getIntent().getExtras();
        // Without extras, levelIndex stays 0 and grammarType stays null.
        if (extras != null) {
            levelIndex = extras.getInt(setNoKey, 0);
            grammarType = extras.getString("GRAMMAR_TYPE", "phrase_quiz");
        }

        Resources res = getResources();
        String[] squizKeys = ResourceHelper.getStringArrayByName(this, getResources(), "squiz_en", "array", res);
        // The level index selects an entry of the squiz_en array; with its spaces removed, that
        // entry is the XML tag name whose elements form this quiz. The index must lie within the
        // array.
        squizKey = squizKeys[levelIndex];
        squizKey = squizKey.replace(" ", "");
        // Pull-parses the whole document once and collects only start tags named squizKey. Each
        // such tag adds a map from its first attribute's name to that attribute's value; other
        // tags and events are skipped.
        XmlResourceParser xpp = res.getXml(res.getIdentifier("game_phrasequiz", "xml", getPackageName()));
        ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
        int eventType;
        try {
            eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals(squizKey)) {
                        HashMap<String, String> s = new HashMap<String, String>();
                        s.put(xpp.getAttributeName(0), xpp.getAttributeValue(0));
                        temp.add(s);
                    }
                }
                eventType = xpp.next();
            }
        } catch (IOException e) {
            // keep the phrases read so far
        } catch (XmlPullParserException e) {
            // keep the phrases read so far
        } finally {
            xpp.close();
        }
        phrases = temp;
        // Shuffling here fixes the question order for the run. showNextQuestion takes phrases in
        // order by questionIndex, so the list needs at least maxWords entries.
        Collections.shuffle(phrases);

        // For a 1080-pixel-wide screen: widthQuarter is 270, dialogIconSizeHalf is 216 and
        // iconBarSize is 135. unitWidth is 360 / 10 = 36, barHeight is 131, barPadding is 80 and
        // barWidth is 36 * 10 + 80 = 440.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        widthQuarter = screenWidth / 4;
        int dialogIconSizeHalf = screenWidth / 5;
        iconBarSize = screenWidth / 8;
        buttonSize = screenHeight / 10;
        if (largeLayout) {
            dialogIconSize = dialogIconSizeHalf;
        } else {
            dialogIconSize = widthQuarter;
        }
        // The progress bar spans a third of the screen width plus padding, with one unit per
        // question.
        unitWidth = (screenWidth / 3) / maxWords;
        barHeight = iconBarSize - 4;
        barPadding = (screenWidth < 800) ? 40 : 80;
        barWidth = (unitWidth * maxWords) + barPadding;

        setContentView(R.layout.z_phrase_q_en);
        goBackButton = (ImageView) findViewById(R.id.iGoBack);
        soundButton = (ImageView) findViewById(R.id.iSound);
        popupButton = (ImageView) findViewById(R.id.iPopup);
        topView = (TextView) findViewById(R.id.tTop);
        okButton = (ImageView) findViewById(R.id.bOk);
        cancelButton = (ImageView) findViewById(R.id.bCancel);
        sentenceView = (TextView) findViewById(R.id.tSentence);
        scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
        totalView = (TextView) scoreBar.findViewById(R.id.tTotal);
        backgroundView = (TextView) scoreBar.findViewById(R.id.tBkgd);
        // The container is four pixels wider than the bar, and the bar layers are four pixels
        // shorter than it.
        scoreBar.getLayoutParams().width = barWidth + 4;
        scoreBar.getLayoutParams().height = iconBarSize;
        totalView.setHeight(barHeight);
        backgroundView.setHeight(barHeight);
        scoreText.setVisibility(View.INVISIBLE);
        // progressWidth is still 0 here, so the filled layer starts with zero width.
        updateProgressBar();

        // Icon backgrounds reflect the flags just read from preferences.
        updatePopupIcon();
        updateSoundIcon();
        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = iconBarSize;
        goBackButton.getLayoutParams().width = iconBarSize;
        soundButton.requestLayout();
        soundButton.getLayoutParams().height = iconBarSize;
        soundButton.getLayoutParams().width = iconBarSize;
        popupButton.requestLayout();
        popupButton.getLayoutParams().height = iconBarSize;
        popupButton.getLayoutParams().width = iconBarSize;
        topView.requestLayout();
        topView.getLayoutParams().height = buttonSize;
        topView.getLayoutParams().width = buttonSize;
        topView.setVisibility(View.INVISIBLE);
        okButton.requestLayout();
        okButton.getLayoutParams().height = buttonSize;
        okButton.getLayoutParams().width = buttonSize;
        cancelButton.requestLayout();
        cancelButton.getLayoutParams().height = buttonSize;
        cancelButton.getLayoutParams().width = buttonSize;
        // Text sizes are in dp: 20 and 28 normally, 30 and 34 with the large layout.
        if (!largeLayout) {
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        } else {
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
        }

        // All ten buttons are looked up and wired once; showNextQuestion later hides the ones a
        // sentence does not need.
        for (int i = 0; i < buttonIds.length; i++) {
            wordButtons[i] = (Button) findViewById(buttonIds[i]);
            if (!largeLayout) {
                wordButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            } else {
                wordButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            }
            wordButtons[i].setOnClickListener(this);
        }
        // Runs only after the buttons are found, because it writes to them and to sentenceView.
        showNextQuestion();
        goBackButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pools are created here and released in onPause, so the sounds reload every time the
        // activity resumes. Below API 21 the legacy constructor is used; newer versions get the
        // pool from ResourceHelper with AudioAttributes.
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new PhraseSoundLoadListener(this));
            loadSounds();
        } else {
            AudioAttributes audioAttributes = ResourceHelper.buildAudioAttributes(1, 1);
            soundPool = ResourceHelper.buildSoundPool(audioAttributes, 1);
            soundPool.setOnLoadCompleteListener(new PhraseSoundReadyListener(this));
            loadSounds();
        }
        // Restores an answer dialog that onPause dismissed while it was showing.
        if (answerDialogPending && answerDialog != null) {
            answerDialogPending = false;
            answerDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each settings toggle saves the new value, refreshes its icon and shows a short message.
        // The message resource name is a prefix plus the language code, such as
        // "inst_gamesounds_on_en".
        switch (v.getId()) {
            case R.id.iSound:
                if (soundEnabled) {
                    // Switching soundEnabled to false picks the "on" message, since sounds play
                    // only while the flag is false.
                    soundEnabled = false;
                    popupMessage = ResourceHelper.getStringByName(this, getResources(), "inst_gamesounds_on_" + language, "string");
                } else {
                    soundEnabled = true;
                    popupMessage = ResourceHelper.getStringByName(this, getResources(), "inst_gamesounds_off_" + language, "string");
                }
                saveSetting(soundOffKey, soundEnabled);
                updateSoundIcon();
                showToast();
                break;
            case R.id.iPopup:
                if (showAnswers) {
                    // In the same way, showAnswers false means the answer dialog is built, so the
                    // "on" message is chosen.
                    showAnswers = false;
                    popupMessage = ResourceHelper.getStringByName(this, getResources(), "inst_showanswers_on_" + language, "string");
                } else {
                    showAnswers = true;
                    popupMessage = ResourceHelper.getStringByName(this, getResources(), "inst_showanswers_off_" + language, "string");
                }
                saveSetting(answersOffKey, showAnswers);
                updatePopupIcon();
                showToast();
                break;
            case R.id.iGoBack:
                onBackPressed();
                break;
            case R.id.bCancel:
                // Clears the answer and re-enables only the buttons that the current sentence
                // uses, at most ten.
                typedAnswer = "";
                displayedSentence = typedAnswer;
                sentenceView.setText(displayedSentence);
                for (int i = 0; i < Math.min(wordCount, buttonIds.length); i++) {
                    wordButtons[i].setBackgroundResource(R.drawable.a_multi_o);
                    wordButtons[i].setEnabled(true);
                }
                break;
            case R.id.button1:
                selectWord(wordButtons[0]);
                break;
            case R.id.button2:
                selectWord(wordButtons[1]);
                break;
            case R.id.button3:
                selectWord(wordButtons[2]);
                break;
            case R.id.button4:
                selectWord(wordButtons[3]);
                break;
            case R.id.button5:
                selectWord(wordButtons[4]);
                break;
            case R.id.button6:
                selectWord(wordButtons[5]);
                break;
            case R.id.button7:
                selectWord(wordButtons[6]);
                break;
            case R.id.button8:
                selectWord(wordButtons[7]);
                break;
            case R.id.button9:
                selectWord(wordButtons[8]);
                break;
            case R.id.button10:
                selectWord(wordButtons[9]);
                break;
            case R.id.bOk:
                // Both stay disabled until showNextQuestion enables them again, so each question
                // is answered once.
                okButton.setEnabled(false);
                cancelButton.setEnabled(false);
                if (typedAnswer.equals(correctAnswer)) {
                    // answerLog and scoreLog both record the correct sentence. wrongLog records it
                    // too for a right answer, but for a wrong one it records the user's own
                    // arrangement with its trailing spaces.
                    answerLog = answerLog + currentSentence + ",,";
                    scoreLog = scoreLog + currentSentence + ",,";
                    wrongLog = wrongLog + currentSentence + ",,";
                    score = score + 10;
                    bunnyImage = R.drawable.i_bunnysml;
                    advanceAfterAnswer(true);
                } else {
                    answerLog = answerLog + currentSentence + ",,";
                    scoreLog = scoreLog + currentSentence + ",,";
                    wrongLog = wrongLog + displayedSentence + " ,,";
                    bunnyImage = R.drawable.i_bunnysad;
                    advanceAfterAnswer(false);
                }
                // In the 1080-pixel example, progressWidth is 360 after ten answers, and
                // updateProgressBar draws 360 + 80 = 440, the full barWidth.
                progressWidth = progressWidth + unitWidth;
                updateProgressBar();
                // The index advances before finishQuiz runs, so finishQuiz sees the number of
                // questions answered.
                questionIndex = ++questionIndex;
                // When showAnswers is true, no dialog is built and a task is posted after
                // longDelay. Otherwise an answer dialog is built that shows the correct sentence
                // and the happy or sad image.
                if (showAnswers) {
                    new Handler().postDelayed(new PhraseFinishQuizTask(this), longDelay);
                } else {
                    View toastLayout = getLayoutInflater().inflate(R.layout.d_answer, null);
                    ImageView bunnyIcon = (ImageView) toastLayout.findViewById(R.id.iBunny);
                    ImageView thumbs = (ImageView) toastLayout.findViewById(R.id.iPic);
                    TextView answerText = (TextView) toastLayout.findViewById(R.id.tAnswer);
                    ImageView nextButton = (ImageView) toastLayout.findViewById(R.id.bNext);
                    if (!largeLayout) {
                        // The helper receives the text view, a size of 30 (42 with the large
                        // layout) and the thumbs image. The layout params it returns get zero
                        // height, and thumbs' width is zeroed on the next line.
                        ResourceHelper.setTextSizeAndGetParams(answerText, 1, 30.0F, thumbs).height = 0;
                    } else {
                        ResourceHelper.setTextSizeAndGetParams(answerText, 1, 42.0F, thumbs).height = 0;
                    }
                    thumbs.getLayoutParams().width = 0;
                    bunnyIcon.setImageResource(bunnyImage);
                    answerText.setText(currentSentence);
                    nextButton.requestLayout();
                    nextButton.getLayoutParams().height = dialogIconSize;
                    nextButton.getLayoutParams().width = dialogIconSize;
                    // Kept in the field so that onPause can dismiss it and onResume can show it
                    // again. It is not cancelable, so the back key does not close it.
                    answerDialog = ResourceHelper.createDialog(this);
                    answerDialog.setCancelable(false);
                    answerDialog.setView(toastLayout);
                    // The helper prepares the dialog with a transparent background, and a
                    // PhraseDialogRunnable is posted on its result to run after longDelay.
                    ResourceHelper.prepareDialogWithBackground(answerDialog, android.R.color.transparent).postDelayed(new PhraseDialogRunnable(this), longDelay);
                    nextButton.setOnClickListener(new PhraseDismissClickListener(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 for any string that Integer.parseInt rejects, including empty, non-numeric or null
     * input, so a damaged score entry reads as zero.
     */
    public final int parseScore(String score) {
        int value = 0;
        try {
            value = Integer.parseInt(score);
        } catch (NumberFormatException ignored) {
        }
        return value;
    }

    /**
     * A tapped button is recoloured and disabled, so each word is used at most once until Cancel
     * or the next question.
     */
    public final void selectWord(Button wordButton) {
        wordButton.setBackgroundResource(R.drawable.a_multi_p);
        wordButton.setEnabled(false);
        clickedWord = wordButton.getText().toString();
        typedAnswer = typedAnswer + clickedWord;
        displayedSentence = displayedSentence + clickedWord + " ";
        sentenceView.setText(displayedSentence);
    }

    public final void saveSetting(String setting, boolean value) {
        // Fetches the same preferences file used in onCreate again before writing.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, setting, value);
    }

    /**
     * The sound follows 200 ms after the answer when showAnswers is true, and 1200 ms otherwise.
     * Nothing is played while soundEnabled is true, and the posted task receives whether the
     * answer was correct.
     */
    public final void advanceAfterAnswer(boolean correct) {
        shortDelay = (showAnswers) ? 200 : 1200;
        if (!soundEnabled) {
            new Handler().postDelayed(new PhraseSoundPlayer(this,correct), shortDelay);
        }
    }

    /**
     * Starts four loads, the count that countLoadedSound waits for; only the ids of the correct
     * and wrong sounds are kept. Must run after soundPool is created, as onResume does.
     */
    public final void loadSounds() {
        soundPool.load(this, R.raw.a_win, 1);
        soundPool.load(this, R.raw.a_defeat, 1);
        soundCorrect = soundPool.load(this, R.raw.a_correct, 1);
        soundWrong = soundPool.load(this, R.raw.a_wrong, 1);
    }


    /**
     * Zero progress draws an empty bar; otherwise padding is added. For example, one answer at
     * unitWidth 36 with padding 80 draws 116 pixels.
     */
    public final void updateProgressBar() {
        backgroundView.setWidth(barWidth);
        if (progressWidth == 0) {
            totalView.setWidth(0);
        } else if (progressWidth == barWidth) {
            totalView.setWidth(barWidth);
        } else {
            totalView.setWidth(progressWidth + barPadding);
        }
    }

    /**
     * Reads the sentence at questionIndex, so questionIndex must be below phrases.size(). The
     * sentence is split on single spaces, and the shuffled words go onto the buttons.
     */
    public final void showNextQuestion() {
        currentSentence = phrases.get(questionIndex).get("ph");
        correctAnswer = "";
        displayedSentence = "";
        typedAnswer = "";
        // Builds the expected answer one character at a time, dropping each space.
        for (int i = 0; i < currentSentence.length(); i++) {
            if (!currentSentence.substring(i, i + 1).equals(" ")) {
                correctAnswer = correctAnswer + currentSentence.substring(i, i + 1);
            }
        }
        String[] sentenceArray = currentSentence.split(" ");
        ArrayList<String> sentenceList = new ArrayList<String>(Arrays.asList(sentenceArray));
        Collections.shuffle(sentenceList);
        // Sentences are expected to have at most ten words, one for each button.
        wordCount = sentenceArray.length;
        for (int i = 0; i < buttonIds.length; i++) {
            if (i < wordCount) {
                wordButtons[i].setVisibility(View.VISIBLE);
                wordButtons[i].setEnabled(true);
                wordButtons[i].setText(sentenceList.get(i));
                wordButtons[i].setBackgroundResource(R.drawable.a_multi_o);
            } else {
                // Unused buttons become invisible but keep their old text and state.
                wordButtons[i].setVisibility(View.INVISIBLE);
            }
        }
        // Clears the shown sentence and re-enables OK and Cancel, which were disabled after the
        // previous answer.
        sentenceView.setText(displayedSentence);
        okButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    /**
     * Chooses a_square_p while showAnswers is false, the state in which answer dialogs are built,
     * and a_square_o otherwise.
     */
    public final void updatePopupIcon() {
        if (!showAnswers) {
            popupButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            popupButton.setBackgroundResource(R.drawable.a_square_o);
        }

    }

    /**
     * Chooses a_square_p while soundEnabled is false, the state in which sounds play, and
     * a_square_o otherwise.
     */
    public final void updateSoundIcon() {
        if (!soundEnabled) {
            soundButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            soundButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Shows popupMessage in a transparent, non-cancelable dialog and posts an
     * XQuizPhraseDismissTask to run one second later.
     */
    public final void showToast() {
        View toastLayout = getLayoutInflater().inflate(R.layout.d_toast, null);
        TextView appMessage = (TextView) toastLayout.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createToastDialog(appMessage, popupMessage, this);
        toastDialog.setCancelable(false);
        toastDialog.setView(toastLayout);
        Window dialogWindow = toastDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        ResourceHelper.showWithHandler(toastDialog).postDelayed(new XQuizPhraseDismissTask(this), 1000L);
    }

    @Override
    public void onPause() {
        // The pool is released and cleared on every pause, and onResume builds a new one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Only the answer dialog is remembered for onResume; the other dialogs are just dismissed
        // and not restored.
        if (answerDialog != null) {
            if (answerDialog.isShowing()) {
                answerDialogPending = true;
                answerDialog.dismiss();
            }
        }
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
        }
        if (extraDialog != null) {
            if (extraDialog.isShowing()) {
                extraDialog.dismiss();
            }
        }
        if (toastDialog != null) {
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
        if (goBackDialog != null) {
            if (goBackDialog.isShowing()) {
                goBackDialog.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Before the quiz ends, back asks for confirmation with yes and no icons sized like the
        // answer dialog's next button; this dialog is cancelable, so back closes it.
        if (!quizFinished) {
            View question = getLayoutInflater().inflate(R.layout.d_goback, null);
            ImageView yes = (ImageView) question.findViewById(R.id.byes);
            ImageView no = (ImageView) question.findViewById(R.id.bno);
            yes.requestLayout();
            yes.getLayoutParams().height = dialogIconSize;
            yes.getLayoutParams().width = dialogIconSize;
            no.requestLayout();
            no.getLayoutParams().height = dialogIconSize;
            no.getLayoutParams().width = dialogIconSize;
            goBackDialog = ResourceHelper.createDialog(this);
            goBackDialog.setCancelable(true);
            goBackDialog.setView(question);
            Window dialogWindow = goBackDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.getAttributes().windowAnimations = R.style.dialog_animation;
            goBackDialog.show();
            yes.setOnClickListener(new XQuizPhraseNextListener(this));
            no.setOnClickListener(new XQuizPhraseDismissListener(this));
        } else {
            // Once finishQuiz has set quizFinished, a results task is posted after longDelay
            // instead.
            new Handler().postDelayed(new PhraseResultsIntentRunnable(this), longDelay);
        }
    }

    /**
     * Gives the static goBack method access to the inherited implementation, which a static method
     * cannot reach through super.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
