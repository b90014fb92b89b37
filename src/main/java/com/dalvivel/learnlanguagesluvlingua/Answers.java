/*
 * Shows the results screen that follows a finished quiz or course set: it lists each question with
 * the user's answer and the correct one, scores the run, stores the score and pops up a results
 * dialog. onCreate does all the work in one pass. It reads settings from the shared preferences
 * file and quiz data from the launching intent, and turns the ",,"-joined question, correct and
 * answer strings into row maps. It then computes the percent score and bonus points, writes the
 * per-set scores and the five-run history back to preferences, builds a LevelProgress from the
 * summed scores, and sizes and fills the list and the dialog. One of five ArrayAdapter subclasses,
 * chosen by the quiz type, draws the rows. onResume builds a SoundPool that onPause releases, and
 * static methods taking the activity as an argument let the listener objects built with this read
 * and change its state.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.BuyOkClickListener;
import app.listeners.AnswersClickListener;
import app.listeners.AnswersCloseClickListener;
import app.listeners.AnswersDismissClickListener;
import app.listeners.AnswersAchievementDismissClick;
import app.listeners.AnswersMenuClick;
import app.listeners.AnswersNextSetIntroClick;
import app.listeners.AnswersPlaySoundRunnable;
import app.listeners.AnswersRateClick;
import app.listeners.AnswersStartActivityClickListener;
import app.listeners.LevelProgress;

import app.data.DataHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

/*
This activity displays answers below questions in form of lists
There are 5 list types which display answers in different way
*/

public class Answers extends Activity {

    /**
     * One map per list row with the keys "question", "correct" and "user_answer", filled in
     * onCreate before any adapter is set and shared with the adapters, which read it by position.
     */
    public ArrayList<HashMap<String, String>> answerList;

    /**
     * The three strings hold the intent's ",,"-joined lists and start empty, so the splits in
     * onCreate still work when the intent carries no extras; the key fields hold resource strings
     * used as intent extra and preference keys.
     */
    public String questionsString = "", correctsString = "", answersString = "", quizType, setNameKey, setNoKey;
    public String soundOffKey, fileType, answersOffKey, rightToLeftKey;

    /**
     * fiveScores is the comma list of the last five percent scores read from preferences;
     * storedScores is the comma list of per-set percents for the current quiz type.
     */
    public String fiveScoresKey, fiveScores, setName, nextSetName, appLanguage, appRatedKey;
    public String xmlFileKey, userLanguage, premiumFlag, storedScores, ctValue;

    /**
     * rated gates the rate-the-app dialog in onAnswerSelected and is changed through setRated;
     * lgeLayout switches text sizes and icon sizes to their large-layout values.
     */
    public boolean soundOff, rated, lgeLayout;

    /**
     * Kept as fields so onDestroy can dismiss whichever of the three is still showing and the
     * listeners can reach them through the accessors.
     */
    public AlertDialog achievementDialog, buyProDialog, resultDialog;

    /**
     * Built once in onCreate from the summed points; the results dialog reads its level, points,
     * label, icon name and flags.
     */
    public LevelProgress achievement;

    public SharedPreferences prefs;
    
    /**
     * Rebuilt in every onResume and released in every onPause, so the two sound ids are only valid
     * between those calls.
     */
    public SoundPool soundPool;
    public int winSoundId, defeatSoundId;

    /**
     * Five bars of the score graph in the results dialog; entry i of each array belongs to bar i,
     * with scorePercents[4] always holding this run's percent.
     */
    public ImageView[] answerIcons = new ImageView[5];
    public TextView[] answerLabels = new TextView[5];
    public int[] scoreIconIds = {R.id.iScore1, R.id.iScore2, R.id.iScore3, R.id.iScore4, R.id.iScore5};
    public int[] scoreLabelIds = {R.id.tScore1, R.id.tScore2, R.id.tScore3, R.id.tScore4, R.id.tScore5};
    public int[] scorePercents = new int[5];

    /**
     * levelPercent is this run's score as a percent; bonusPoints is ten times any gain over the
     * stored score for the same set; nextSetIndex is the set offered by the next-set button.
     */
    public int setNumber, scoreValue, bonusPoints, pointsGained, levelPercent, nextSetIndex;
    /**
     * Pixel sizes derived from the screen size in onCreate and reused by the dialogs built later
     * in onAnswerSelected.
     */
    public int squareSize, halfSquareSize, smallSize, tinySize, iconSize;
    public int height4, width2, width4;

    /**
     * Computes the score, updates the stored scores, builds the list and shows the results dialog.
     * The previous score must be read before updateScores overwrites it, and the preferences must
     * be committed before the achievement sums are read, so the steps can't be reordered freely.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        answerList = new ArrayList<HashMap<String, String>>();

        quizType = getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlFileKey = getString(R.string.intent_key_xml_file);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        rightToLeftKey = getString(R.string.sp_keyro);

        // All settings and scores live in this one private preferences file; the same name is used
        // again before the scores are written.
        prefs = getSharedPreferences("prefs_string", Activity.MODE_PRIVATE);
        boolean answersOff = prefs.getBoolean(answersOffKey, false);
        boolean rightToLeft = prefs.getBoolean(rightToLeftKey, false);
        soundOff = prefs.getBoolean(soundOffKey, false);

        userLanguage = prefs.getString(getString(R.string.sp_keylang), "en");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

        // Replaces the resource string assigned above with the stored quiz type, default "0";
        // every later branch on "course", "tg", "wq1" and so on tests this stored value.
        quizType = prefs.getString(getString(R.string.key_qt), "0");
        appLanguage = getString(R.string.app_language);
        boolean usesPhonetics = getString(R.string.uses_phonetics).equals("yes");
        premiumFlag = getString(R.string.is_premium);

        // A build whose resource flag is "no" falls back to the flag kept in preferences, so a
        // premium state saved at run time unlocks the same paths as a premium build.
        if (premiumFlag.equals("no")) {
            premiumFlag = prefs.getString(getString(R.string.i_premium), "no");
        }

        fiveScoresKey = getString(R.string.sp_fivescores);
        appRatedKey = getString(R.string.sp_apprated);

        // The all-zero default makes the score graph below show its placeholder bars on first use.
        fiveScores = prefs.getString(fiveScoresKey, "0,0,0,0,0");
        ctValue = prefs.getString(getString(R.string.key_ct), "0");

        rated = prefs.getBoolean(appRatedKey, false);

        // Without extras the three list strings stay empty and scoreValue, setNumber and the other
        // values keep their field defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            questionsString = extras.getString(getString(R.string.intent_key_questions));
            correctsString = extras.getString(getString(R.string.intent_key_corrects));
            answersString = extras.getString(getString(R.string.intent_key_answers));
            scoreValue = extras.getInt(getString(R.string.intent_key_score));
            setName = extras.getString(setNameKey);
            setNumber = extras.getInt(setNoKey);
            fileType = extras.getString(xmlFileKey);
        }

        // Entries are separated by a double comma, so "cat,,dog,,sun" splits into three entries; a
        // single comma inside an entry stays part of it.
        String[] questions = questionsString.split(",,");
        String[] corrects = correctsString.split(",,");
        String[] answers = answersString.split(",,");

        int length;
        // These eight app languages have 21 course questions and all others 20; the same split
        // sets the 210 or 200 divisor of the course percent below.
        if (appLanguage.equals("en") || appLanguage.equals("chs") || appLanguage.equals("fr") ||
                appLanguage.equals("de") || appLanguage.equals("it") || appLanguage.equals("ja") ||
                appLanguage.equals("ko") || appLanguage.equals("es")) length = 21;
        else length = 20;

        // The course loop runs a fixed number of rows, so each of the three arrays must hold at
        // least length entries.
        if (quizType.equals("course")) {
            for (int i = 0; i < length; i++) {
                HashMap<String, String> singleAnswer = new HashMap<String, String>();

                if (questions[i] != null) singleAnswer.put("question", questions[i]);
                else singleAnswer.put("question", " ");

                if (corrects[i] != null) singleAnswer.put("correct", corrects[i]);
                else singleAnswer.put("correct", " ");

                if (answers[i] != null) singleAnswer.put("user_answer", answers[i]);
                else singleAnswer.put("user_answer", " ");

                answerList.add(singleAnswer);
            }
        }
        else {
            // Other quiz types take their row count from the questions list, and corrects and
            // answers must have at least that many entries.
            for (int i = 0; i < questions.length; i++) {
                HashMap<String, String> singleAnswer = new HashMap<String, String>();
                singleAnswer.put("question", questions[i]);
                singleAnswer.put("correct", corrects[i]);
                singleAnswer.put("user_answer", answers[i]);
                answerList.add(singleAnswer);
            }
        }

        if (quizType.equals("course")) {

            // Each set map is keyed by language code, so get(userLanguage) returns the set name in
            // the user's language.
            ArrayList<HashMap<String, String>> allSets = DataHelper.loadMenuSets(this, "menu_course_sets");

            // Moves to the following set unless this is the last one, where the button names the
            // current set again; with 40 sets, setNumber 39 keeps nextSetIndex at 39.
            if (setNumber < allSets.size() - 1) nextSetIndex = setNumber + 1;
            else nextSetIndex = setNumber;

            // The set name is followed by a space and an arrow character and becomes the next-set
            // button's text.
            nextSetName = allSets.get(nextSetIndex).get(userLanguage) + " " + '‣';
        }
        else if (fileType.equals("no_file")) {

            // Same choice for quizzes started without a quiz file, using the quiz menu list; with
            // any other file type nextSetName stays unset and the button is hidden further down.
            ArrayList<HashMap<String, String>> allSets = DataHelper.loadMenuSets(this, "menu_quiz_sets");

            if (setNumber < allSets.size() - 1) nextSetIndex = setNumber + 1;
            else nextSetIndex = setNumber;

            nextSetName = allSets.get(nextSetIndex).get(userLanguage) + " " + '‣';
        }

        // One comma-separated percent per set index, stored under "scores_" plus the quiz type,
        // default "0".
        storedScores = prefs.getString("scores_" + quizType, "0");

        //Now calculates percent of questions answered correctly
        if (quizType.equals("course")) {
            if (appLanguage.equals("en") || appLanguage.equals("chs") || appLanguage.equals("fr") ||
                    appLanguage.equals("de") || appLanguage.equals("it") || appLanguage.equals("ja") ||
                    appLanguage.equals("ko") || appLanguage.equals("es")) {
                // Each course question is worth 10 points, so 21 questions give at most 210: a
                // score of 168 gives 100 * 168 / 210 = 80, and integer division drops fractions,
                // so 205 gives 97.
                levelPercent = 100 * scoreValue / 210;
            }
            else levelPercent = 100 * scoreValue / 200;
        }
        else if (quizType.equals("tg") || quizType.equals("wq1") || quizType.equals("pq1") ||
                quizType.equals("pq2") || quizType.equals("pq3") || quizType.equals("pq4")) {
            // These types are scored out of 80, so a score of 60 gives 75 percent.
            levelPercent = 100 * scoreValue / 80;
        }
        else if (quizType.equals("mq1") || quizType.equals("mq2") || quizType.equals("lq1") ||
                quizType.equals("lq2") || quizType.equals("wq2")) {
            // These types already pass a percent as the score; any type not named in these
            // branches leaves levelPercent at 0.
            levelPercent = scoreValue;
        }

        //Now gets previous score from shared preferences

        if (levelPercent > 0 && storedScores.length() > 0) {

            // The stored list is indexed by set number, so a set with no entry yet gets no bonus.
            String[] parsedStoredScores = storedScores.split(",");

            if (parsedStoredScores.length > setNumber) {

                // Non-numeric entries count as 0, so a first attempt earns a bonus for the whole
                // percent.
                int prevScore = parseIntSafe(parsedStoredScores[setNumber]);

                // Only improvement earns bonus points: a stored 60 and a new 85 give a gain of 25
                // and 250 bonus points, while a lower score gives none.
                pointsGained = levelPercent - prevScore;
                if (pointsGained > 0) {
                    bonusPoints = 10 * pointsGained;
                }
            }
        }

        //Now updates quiz scores shared preferences

        String newScores = DataHelper.updateScores(storedScores, levelPercent, setNumber);

        // The per-set scores are written back here, after the old score for this set has already
        // been read into the bonus.
        prefs = getSharedPreferences("prefs_string", Activity.MODE_PRIVATE);

        SharedPreferences.Editor edit1 = prefs.edit();

        edit1.putString("scores_" + quizType, newScores);
        // commit writes synchronously, so the sums read from the same preferences below already
        // include this run's score.
        edit1.commit();

        // The history must hold five comma-separated entries; entries 1 to 4 move one place left
        // and this run's percent becomes the fifth.
        String[] fiveScoresParsed = fiveScores.split(",");

        if (parseIntSafe(fiveScoresParsed[1]) == 0 &&
                parseIntSafe(fiveScoresParsed[2]) == 0 &&
                parseIntSafe(fiveScoresParsed[3]) == 0 &&
                parseIntSafe(fiveScoresParsed[4]) == 0) {
            // While the four kept entries are all zero, as with the default, the graph shows
            // rising placeholder bars of 10, 20, 30 and 40 percent next to this run.
            scorePercents[0] = 10;
            scorePercents[1] = 20;
            scorePercents[2] = 30;
            scorePercents[3] = 40;
        }
        else {
            // With a history of "50,60,70,80,90" and a new 75 percent, the bars become 60, 70, 80,
            // 90 and 75.
            for (int i = 0; i < 4; i++) {
                scorePercents[i] = parseIntSafe(fiveScoresParsed[i + 1]);
            }
        }

        scorePercents[4] = levelPercent;

        // Stored back so the next results screen drops the oldest score and shifts the rest.
        String fiveScores2 = scorePercents[0] + "," + scorePercents[1] + "," + scorePercents[2] + ","
                + scorePercents[3] + "," + scorePercents[4];

        SharedPreferences.Editor edit2 = prefs.edit();

        edit2.putString(fiveScoresKey, fiveScores2);
        edit2.commit();

        // Course and "tg" progress each have their own achievement arrays; all other quiz types
        // share one total.
        if (quizType.equals("course") || quizType.equals("tg")) {

            String[] quizTypes = {"course", "tg"};
            // Array names are built from the quiz type, so resources named achievement_course,
            // achievement_images_course and achievement_pt_req_course, and the same three for
            // "tg", must exist.
            String[] achLabels = getResources().getStringArray(getResources().getIdentifier("achievement_" + quizType, "array", getPackageName()));
            String[] achIcons = getResources().getStringArray(getResources().getIdentifier("achievement_images_" + quizType, "array", getPackageName()));
            int[] reqPt = getResources().getIntArray(getResources().getIdentifier("achievement_pt_req_" + quizType, "array", getPackageName()));

            // The loop only finds the entry equal to quizType, which always exists in this branch,
            // and reads that type's freshly written scores.
            for (int i = 0; i < quizTypes.length; i++) {
                if (quizTypes[i].equals(quizType)) {

                    String qtScores = prefs.getString("scores_" + quizTypes[i], "0");

                    // Percents convert to points at 10 per percent, so per-set scores of 80 and 95
                    // give 1750 points.
                    int points = sumScores(qtScores) * 10;

                    // The same total is passed as both of the first two arguments, with this run's
                    // bonus points.
                    achievement = new LevelProgress(points, points, bonusPoints, achLabels, achIcons, reqPt, false, 0);
                    break;
                }
            }

        }
        else {

            // The total for all other quiz types sums the stored per-set scores of these ten keys.
            String[] quizTypes = {"scores_wq1", "scores_pq1", "scores_pq2", "scores_pq3", "scores_pq4",
                "scores_lq1", "scores_lq2", "scores_mq1", "scores_mq2", "scores_wq2"};

            String[] achLabels = getResources().getStringArray(R.array.achievement_total);
            String[] achIcons = getResources().getStringArray(R.array.achievement_images_total);
            int[] reqPt = getResources().getIntArray(R.array.achievement_pt_req_total);

            int points = 0;

            for (int i = 0; i < quizTypes.length; i++) {

                String qtScores = prefs.getString(quizTypes[i], "0");

                points = points + sumScores(qtScores);

            }

            // With a summed percent of 430 across all ten lists, the total is 4300 points.
            points = points * 10;

            achievement = new LevelProgress(points, points, bonusPoints, achLabels, achIcons, reqPt, false, 0);
        }

        // Sizes below are fractions of the screen in pixels; on a 1080 by 1920 screen height4 is
        // 384, smallSize 192, tinySize 96, squareSize 135, halfSquareSize 67, width2 270 and
        // width4 216.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        int tinyHeight = height / 4;
        height4 = height / 5;
        smallSize = height / 10;
        tinySize = 5 * height / 100;
        int gap = 4;
        int gap3 = 8;

        squareSize = width / 8;
        halfSquareSize = width / 16;
        int smallSquareSize = width / 32;

        width2 = width / 4;
        width4 = width / 5;

        // The large layout uses a fifth of the width for dialog icons and the normal one a
        // quarter, so icons are 216 or 270 pixels on a 1080-pixel-wide screen.
        int largeIconSize = lgeLayout ? width4 : width2;
        iconSize = largeIconSize;

        setContentView(R.layout.list_answers);

        // The views exist only after setContentView above, so these lookups must follow it.
        ImageView bMenu = (ImageView)findViewById(R.id.bMenu);
        ImageView bReplay = (ImageView)findViewById(R.id.bReplay);

        final ListView listView = (ListView)findViewById(R.id.listView1);

        Button bNextSet = (Button)findViewById(R.id.bNextSet);

        // The layout params are changed in place before the first layout pass, which then applies
        // these sizes.
        bMenu.requestLayout();
        bMenu.getLayoutParams().height = smallSize;
        bMenu.getLayoutParams().width = smallSize;

        bReplay.requestLayout();
        bReplay.getLayoutParams().height = smallSize;
        bReplay.getLayoutParams().width = smallSize;

        bNextSet.requestLayout();
        bNextSet.getLayoutParams().height = smallSize;
        // Shows the next set's name, which is unset unless one of the two lookups above ran.
        bNextSet.setText(nextSetName);

        // The menu and replay buttons get listeners built with this activity, so the listeners can
        // reach its state through the static accessors.
        bMenu.setOnClickListener(new AnswersMenuClick(this));

        bReplay.setOnClickListener(new AnswersStartActivityClickListener(this));

        //Shows the "next set" button only for a score above 49; outside the course, only when no quiz file was given

        if (quizType.equals("course")) {

            // A score of 50 shows the button and 49 hides it; the course and other quizzes attach
            // different listeners.
            if (levelPercent > 49) bNextSet.setOnClickListener(new AnswersClickListener(this));
            else bNextSet.setVisibility(View.GONE);
        }
        else {

            if (fileType.equals("no_file") && levelPercent > 49) {
                bNextSet.setOnClickListener(new AnswersNextSetIntroClick(this));
            }
            else bNextSet.setVisibility(View.GONE);
        }

        // Rows already alternate background colors, so list dividers are turned off.
        listView.setDivider(null);
        listView.setDividerHeight(0);

        // The course uses its three-band row adapter; other quiz types pick one of four adapters,
        // and a type matching none of them leaves the list without an adapter.
        if (quizType.equals("course")) {

            CourseRowAdapter cr = new CourseRowAdapter(this, R.layout.row_answers_c, answerList);

            listView.setAdapter(cr);
        }
        else {

            // Rows with text answers under a text question.
            if (quizType.equals("mq1") || quizType.equals("mq2") || quizType.equals("lq1") || quizType.equals("lq2") || quizType.equals("wq2")) {
                int layoutId = R.layout.row_answers;
                RowAdapter rs = new RowAdapter(this, layoutId, answerList);
                listView.setAdapter(rs);
            }
            else if (quizType.equals("tg") || quizType.equals("pq1") | quizType.equals("pq3") | quizType.equals("pq4")) {
                // Rows whose answers are shown as pictures.
                int layoutId = R.layout.row_answers2;
                Row2Adapter rs = new Row2Adapter(this, layoutId, answerList);
                listView.setAdapter(rs);
            }
            else if (quizType.equals("wq1") || quizType.equals("pq2")) {
                // Rows whose question is a picture and whose answers are text.
                int layoutId = R.layout.row_answers3;
                Row3Adapter r3 = new Row3Adapter(this, layoutId, answerList);
                listView.setAdapter(r3);
            }
            else if (quizType.equals("quiz4")) {
                // Rows with a picture, a text question and text answers.
                int layoutId = R.layout.row_answers4;
                Row4Adapter r4 = new Row4Adapter(this, layoutId, answerList);
                listView.setAdapter(r4);
            }
        }

        // onResume runs after onCreate and builds the sound pool, so posting with a 400 ms delay
        // lets the pool exist and start loading both sounds before the runnable uses it.
        if (!soundOff) new Handler().postDelayed(new AnswersPlaySoundRunnable(this), 400);

        LayoutInflater factory = getLayoutInflater();
        // Inflated with no parent because the dialog takes the view through setView.
        View levelUpLayout = factory.inflate(R.layout.d_achievement, null);

        final ImageView bExit = (ImageView)levelUpLayout.findViewById(R.id.bExit);

        TextView tAchievementText = (TextView)levelUpLayout.findViewById(R.id.tAchievementText);
        ImageView iAchievement = (ImageView)levelUpLayout.findViewById(R.id.iAchievement);
        TextView tAchievementLabel = (TextView)levelUpLayout.findViewById(R.id.tAchievementLabel);

        TextView tLevel2 = (TextView)levelUpLayout.findViewById(R.id.tLevel);
        ImageView iLevelIcon2 = (ImageView)levelUpLayout.findViewById(R.id.iLevelIcon);
        ImageView iLevelInc2 = (ImageView)levelUpLayout.findViewById(R.id.iLevelInc);

        TextView tPoints2 = (TextView)levelUpLayout.findViewById(R.id.tPoints);
        ImageView iPointsIcon2 = (ImageView)levelUpLayout.findViewById(R.id.iPointsIcon);
        TextView tPointsInc2 = (TextView)levelUpLayout.findViewById(R.id.tPointsInc);

        TextView tScore2 = (TextView)levelUpLayout.findViewById(R.id.tScore);
        ImageView iScoreIcon2 = (ImageView)levelUpLayout.findViewById(R.id.iScoreIcon);
        ImageView iScorePrize2 = (ImageView)levelUpLayout.findViewById(R.id.iScorePrize);

        RelativeLayout rGraph2 = (RelativeLayout)levelUpLayout.findViewById(R.id.rGraph);
        ImageView iGraphY2 = (ImageView)rGraph2.findViewById(R.id.iGraphY);
        ImageView iGraphX2 = (ImageView)rGraph2.findViewById(R.id.iGraphX);

        // The achievement image is a square of a fifth of the screen height.
        iAchievement.requestLayout();
        iAchievement.getLayoutParams().height = height4;
        iAchievement.getLayoutParams().width = height4;

        //The following code resizes different elements in this dialog
        tAchievementLabel.requestLayout();
        tAchievementLabel.getLayoutParams().height = tinySize;

        tLevel2.requestLayout();
        tLevel2.getLayoutParams().height = tinySize;
        tLevel2.getLayoutParams().width = width2;

        iLevelIcon2.requestLayout();
        iLevelIcon2.getLayoutParams().height = tinySize;
        iLevelIcon2.getLayoutParams().width = tinySize;

        iLevelInc2.requestLayout();
        iLevelInc2.getLayoutParams().height = tinySize;
        iLevelInc2.getLayoutParams().width = tinySize;

        tPoints2.requestLayout();
        tPoints2.getLayoutParams().height = tinySize;
        tPoints2.getLayoutParams().width = width2;

        iPointsIcon2.requestLayout();
        iPointsIcon2.getLayoutParams().height = tinySize;
        iPointsIcon2.getLayoutParams().width = tinySize;

        tPointsInc2.requestLayout();
        tPointsInc2.getLayoutParams().height = tinySize;

        tScore2.requestLayout();
        tScore2.getLayoutParams().height = tinySize;
        tScore2.getLayoutParams().width = width2;

        iScoreIcon2.requestLayout();
        iScoreIcon2.getLayoutParams().height = tinySize;
        iScoreIcon2.getLayoutParams().width = tinySize;

        iScorePrize2.requestLayout();
        iScorePrize2.getLayoutParams().height = tinySize;
        iScorePrize2.getLayoutParams().width = tinySize;

        //If a new achievement is reached, shows a congratulation text in the dialog

        if (achievement.newAchievement) {

            // Both strings are looked up by name with the user language appended, so each language
            // needs congratulations_ and new_achievement_ strings.
            String congrats = getString(getResources().getIdentifier("congratulations_" + userLanguage, "string", getPackageName()));
            String newAchievement = getString(getResources().getIdentifier("new_achievement_" + userLanguage, "string", getPackageName()));

            tAchievementText.setText(congrats + "\n" + newAchievement);
        }
        else {

            // Without a new achievement the text view is shrunk to 16 pixels, so it adds little
            // empty space at the top of the dialog.
            tAchievementText.requestLayout();
            tAchievementText.getLayoutParams().height = 16;
        }

        //Now displays levels, points and scores

        String achievementImg = achievement.iconName;
        String achievementDrawable = "drawable";
        // The icon name from LevelProgress must name a drawable; getIdentifier turns that name
        // into a resource id.
        iAchievement.setImageResource(getResources().getIdentifier(achievementImg, achievementDrawable, getPackageName()));
        tAchievementLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        tAchievementLabel.setText(achievement.label);

        tLevel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        tLevel2.setText(String.valueOf(achievement.level));
        // The increase icon is only set when the level went up; otherwise the view keeps whatever
        // background the layout gives it.
        if (achievement.levelIncreased) {

            String iIncrease = "a_increase";
            String iLevelDrawable = "drawable";
            iLevelInc2.setBackgroundResource(getResources().getIdentifier(iIncrease, iLevelDrawable, getPackageName()));
        }

        tPoints2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        tPoints2.setText(String.valueOf(achievement.points));
        tPointsInc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        // The plus line only shows when this run beat the stored score for the set.
        if (bonusPoints > 0) tPointsInc2.setText("+" + bonusPoints);

        tScore2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        tScore2.setText(levelPercent + "%");

        // The prize image name depends only on this run's percent.
        String scorePrizeImg = DataHelper.getPrizeImage(levelPercent);
        String scorePrizeDrawable = "drawable";
        iScorePrize2.setBackgroundResource(getResources().getIdentifier(scorePrizeImg, scorePrizeDrawable, getPackageName()));

        iGraphY2.requestLayout();
        // The vertical axis is a bar's full height plus half a square, and the horizontal one
        // spans five squares plus a small gap: 384 + 67 = 451 and 5 * 135 + 8 = 683 pixels on a
        // 1080 by 1920 screen.
        iGraphY2.getLayoutParams().height = height4 + halfSquareSize;
        iGraphY2.getLayoutParams().width = gap * 2;

        iGraphX2.requestLayout();
        iGraphX2.getLayoutParams().height = gap * 2;
        iGraphX2.getLayoutParams().width = 5 * squareSize + gap3;

        //next code displays results graph
        for (int i = 0; i < scoreIconIds.length; i++) {

            answerIcons[i] = (ImageView)rGraph2.findViewById(scoreIconIds[i]);
            answerLabels[i] = (TextView)rGraph2.findViewById(scoreLabelIds[i]);

            answerIcons[i].requestLayout();
            // Bar height scales with the percent: 75 percent of a 384-pixel maximum gives 288
            // pixels, and a 0 percent bar has no height.
            answerIcons[i].getLayoutParams().height = scorePercents[i] * height4 / 100;
            answerIcons[i].getLayoutParams().width = squareSize;

            answerLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            answerLabels[i].setText(scorePercents[i] + "%");
        }

        // The results and achievement dialog is shown on every start. It can be cancelled with the
        // back key.
        achievementDialog = new AlertDialog.Builder(this).create();

        achievementDialog.setCancelable(true);    //Lets the back key dismiss the dialog
        // The dialog window gets a transparent background so only the inflated layout is drawn.
        achievementDialog.setView(levelUpLayout);
        achievementDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        achievementDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        achievementDialog.show();

        // The exit image in the dialog layout closes it through a listener holding this activity.
        bExit.setOnClickListener(new AnswersAchievementDismissClick(this));
    }

    /**
     * Builds a fresh pool on each resume because onPause releases the previous one; sound ids
     * change with each reload.
     */
    @Override
    public void onResume() {

        super.onResume();

        // The SoundPool constructor with a stream type is the only option before Lollipop; both
        // paths allow two streams at once and then load the sounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            loadSounds();
        }
        else {
            // Newer versions describe the sounds with audio attributes and use the builder instead
            // of the stream type.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(2)
                    .build();
            loadSounds();
        }
    }

    /**
     * Decides what happens when the user picks an action for a set: buttonNumber 0 goes back, 1
     * starts the course quiz at position, 2 does the same but only for premium or unlocked sets,
     * and any other number opens the premium dialog. For sets 2 and 29 the unrated app first asks
     * for a rating and stops there.
     */
    public static void onAnswerSelected(Answers activity, int position, int buttonNumber)
    {
        //After set 2 or 29, asks the user to rate the app unless it is already rated
        if ((activity.setNumber == 2 || activity.setNumber == 29) && !activity.rated) {

            // The message is found by name with the user language appended, so each language needs
            // a d_rateapp_ string.
            String rateAppHeader = "d_rateapp_" + activity.userLanguage;
            String rateApp = activity.getString(activity.getResources().getIdentifier(rateAppHeader, "string", activity.getPackageName()));

            LayoutInflater inflater = activity.getLayoutInflater();
            // Reuses the quiz result layout: the picture is hidden and the score text shows the
            // rating request, while its two buttons become close and rate.
            View dialoglayout = inflater.inflate(R.layout.d_quiz, null);
            ImageView iBunny = (ImageView)dialoglayout.findViewById(R.id.iBunny);
            TextView tScore = (TextView)dialoglayout.findViewById(R.id.tScore);
            ImageView bMenu = (ImageView)dialoglayout.findViewById(R.id.bMenu);
            ImageView bAnswers = (ImageView)dialoglayout.findViewById(R.id.bAnswers);

            iBunny.setVisibility(View.INVISIBLE);

            tScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,28f);

            bMenu.requestLayout();
            // The two buttons take the icon size worked out in onCreate.
            bMenu.getLayoutParams().height = activity.iconSize;
            bMenu.getLayoutParams().width = activity.iconSize;

            bAnswers.requestLayout();
            bAnswers.getLayoutParams().height = activity.iconSize;
            bAnswers.getLayoutParams().width = activity.iconSize;

            tScore.setText(rateApp);
            // Stored on the activity so onDestroy and the listeners can reach and dismiss it.
            activity.resultDialog = new AlertDialog.Builder(activity).create();

            // Not cancelable, so the back key doesn't close it and only its two buttons can.
            activity.resultDialog.setCancelable(false);
            activity.resultDialog.setView(dialoglayout);
            activity.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.resultDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            activity.resultDialog.show();

            bMenu.setOnClickListener(new AnswersCloseClickListener(activity));

            bAnswers.setOnClickListener(new AnswersRateClick(activity));

            // Returning here means the chosen action is not carried out while the rating dialog is
            // up.
            return;
        }

        //Next section starts selected quiz
        if (buttonNumber == 0) {
            // Goes through the activity's onBackPressed, so the slide-out animation runs.
            activity.onBackPressed();
            return;
        }
        else if (buttonNumber == 1) {

            // The new quiz only gets the set number as an extra, and finish removes this screen so
            // back doesn't return to it.
            Intent startQuiz = new Intent(activity, CourseQuiz.class);
            startQuiz.putExtra(activity.setNoKey, position);
            activity.startActivity(startQuiz);

            activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

            activity.finish();
            return;
        }
        else if (buttonNumber == 2) {

            // Premium users can start any set.
            if (activity.premiumFlag.equals("yes")) {
                Intent startQuiz = new Intent(activity, CourseQuiz.class);
                startQuiz.putExtra(activity.setNoKey, position);
                activity.startActivity(startQuiz);

                activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

                activity.finish();
                return;
            }
            else if (activity.nextSetIndex < 40) {
                // Without premium, the unlock test uses nextSetIndex, not position: any next index
                // below 40 starts the quiz.
                Intent startQuiz = new Intent(activity, CourseQuiz.class);
                startQuiz.putExtra(activity.setNoKey, position);
                activity.startActivity(startQuiz);

                activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

                activity.finish();
                return;
            }
            else if (activity.nextSetIndex < 50 && (activity.appLanguage.equals("chs")||
                    activity.appLanguage.equals("en") || activity.appLanguage.equals("fr") ||
                    activity.appLanguage.equals("de") || activity.appLanguage.equals("it") ||
                    activity.appLanguage.equals("ja") || activity.appLanguage.equals("ko") ||
                    activity.appLanguage.equals("es"))) {
                // Indices 40 to 49 stay free only in the eight app languages that have 21-question
                // courses; with appLanguage "fr" and nextSetIndex 45 the quiz starts, while in
                // other languages it falls through to the premium dialog.
                Intent startQuiz = new Intent(activity, CourseQuiz.class);
                startQuiz.putExtra(activity.setNoKey, position);
                activity.startActivity(startQuiz);

                activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

                activity.finish();
                return;
            }

            // Locked sets show the premium offer instead of starting.
            activity.showPremiumDialog();

            return;
        }

        // Any buttonNumber other than 0, 1 or 2 ends up here.
        activity.showPremiumDialog();
    }

    /**
     * Builds and shows the buy-premium dialog in the user's language, storing it in buyProDialog
     * so onDestroy and the listeners can dismiss it.
     */
    public final void showPremiumDialog() {

        LayoutInflater inflater;

        int finalLayoutId;

        // The user languages "ar" and "fa" use their own layout; all others use the first one.
        if (!userLanguage.equals("ar") && !userLanguage.equals("fa")) {
            finalLayoutId = R.layout.d_buypro1;
        }
        else finalLayoutId = R.layout.d_buypro2;

        String premiumHeader1 = "d_pro_" + userLanguage;
        String premiumHeader2 = "d_pro2_" + userLanguage;
        String premiumHeader3 = "d_pro3_" + userLanguage;

        // getIdentifier returns 0 for a missing name and getString then throws, so every user
        // language needs d_pro_, d_pro2_ and d_pro3_ strings.
        String buyPremium = getString(getResources().getIdentifier(premiumHeader1, "string", getPackageName()));
        String premiumMessage = getString(getResources().getIdentifier(premiumHeader2, "string", getPackageName()));
        String premiumMessage2 = getString(getResources().getIdentifier(premiumHeader3, "string", getPackageName()));

        // The string resource named icon_ plus the app language holds a drawable name; appending
        // "p" gives the name of the icon drawable shown in the dialog.
        String iconImage = getString(getResources().getIdentifier("icon_" + appLanguage, "string", getPackageName()));

        iconImage = iconImage + "p";

        inflater = getLayoutInflater();

        View dialoglayout = inflater.inflate(finalLayoutId, null);

        ImageView bExit = (ImageView)dialoglayout.findViewById(R.id.bExit);
        ImageView iIcon = (ImageView)dialoglayout.findViewById(R.id.iIcon);
        TextView tDialog = (TextView)dialoglayout.findViewById(R.id.tDialog);
        TextView tDialog2 = (TextView)dialoglayout.findViewById(R.id.tDialog2);
        ImageView bOk = (ImageView)dialoglayout.findViewById(R.id.bOk);

        String googlePlayBadgeS2 = "mi_google_play_badge";
        String googlePlayBadge2 = "drawable";

        // The OK button's background is the drawable found by this name.
        bOk.setBackgroundResource(getResources().getIdentifier(googlePlayBadgeS2, googlePlayBadge2, getPackageName()));

        float textSize = 24f;

        // For "fr" and "ru" only the first text shrinks to 22 sp while the second keeps 24 sp; for
        // the six languages listed below both texts grow to 26 sp, and all others use 24 sp.
        if (userLanguage.equals("fr") || userLanguage.equals("ru")) {
            tDialog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        }
        else {
            if (userLanguage.equals("ko") || userLanguage.equals("chs") || userLanguage.equals("cht") ||
                    userLanguage.equals("th") || userLanguage.equals("fa") || userLanguage.equals("ar")) {
                textSize = 26f;
            }
            tDialog.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The large layout puts the heading and the second message on separate lines; otherwise
        // they share one line with a space between them.
        String separator = lgeLayout ? "\n" : " ";

        tDialog.setText(buyPremium + separator + premiumMessage2);

        tDialog2.setText(premiumMessage);

        int resId = getResources().getIdentifier(iconImage, "drawable", getPackageName());

        iIcon.setBackgroundResource(resId);
        buyProDialog = new AlertDialog.Builder(this).create();

        // Cancelable, so the back key dismisses it as well as the exit button.
        buyProDialog.setCancelable(true);
        buyProDialog.setView(dialoglayout);
        buyProDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        buyProDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        buyProDialog.show();

        // Listeners are attached after show; both get this activity to act on it through its
        // methods.
        bOk.setOnClickListener(new BuyOkClickListener(this));

        bExit.setOnClickListener(new AnswersDismissClickListener(this));
    
    }

    //Accessors used by the click listeners and the sound runnable

    public static AlertDialog getAchievementDialog(Answers activity) {
        return activity.achievementDialog;
    }

    /**
     * Returns the value it was given, so a caller can store and use it in one expression.
     */
    public static boolean setRated(Answers activity, boolean rated) {
        activity.rated = rated;
        return rated;
    }

    public static String getQuizType(Answers activity) {
        return activity.quizType;
    }

    public static int getNextSetIndex(Answers activity) {
        return activity.nextSetIndex;
    }

    public static String getPremiumFlag(Answers activity) {
        return activity.premiumFlag;
    }

    public static String getAppLanguage(Answers activity) {
        return activity.appLanguage;
    }

    public static void openPremiumDialog(Answers activity) {
        activity.showPremiumDialog();
    }

    public static boolean isSoundOff(Answers activity) {
        return activity.soundOff;
    }

    public static SoundPool getSoundPool(Answers activity) {
        return activity.soundPool;
    }

    public static int getLevelPercent(Answers activity) {
        return activity.levelPercent;
    }

    public static int getDefeatSoundId(Answers activity) {
        return activity.defeatSoundId;
    }

    public static int getWinSoundId(Answers activity) {
        return activity.winSoundId;
    }

    public static boolean isLargeLayout(Answers activity) {
        return activity.lgeLayout;
    }

    /**
     * Returns the same list the adapters read, so changes made through it show up in the list
     * view.
     */
    public static ArrayList getAnswerList(Answers activity) {
        return activity.answerList;
    }

    public static AlertDialog getResultDialog(Answers activity) {
        return activity.resultDialog;
    }

    /**
     * Goes back without the slide animation added by onBackPressed.
     */
    public static void callSuperOnBackPressed(Answers activity) {
        activity.superBackPressed();
    }

    public static boolean isRated(Answers activity) {
        return activity.rated;
    }

    public static String getAppRatedKey(Answers activity) {
        return activity.appRatedKey;
    }

    public static int getSetNumber(Answers activity) {
        return activity.setNumber;
    }

    public static AlertDialog getBuyProDialog(Answers activity) {
        return activity.buyProDialog;
    }

    public static String getCtValue(Answers activity) {
        return activity.ctValue;
    }

    public static String getFileType(Answers activity) {
        return activity.fileType;
    }

    public static String getSetNoKey(Answers activity) {
        return activity.setNoKey;
    }

    public static String getSetNameKey(Answers activity) {
        return activity.setNameKey;
    }

    public static String getSetName(Answers activity) {
        return activity.setName;
    }

    public static String getXmlFileKey(Answers activity) {
        return activity.xmlFileKey;
    }

    /**
     * Draws text rows: the question, the user's answer with a right or wrong icon, and below it
     * the correct answer only when the user's answer differs.
     */
    private class RowAdapter extends ArrayAdapter<HashMap<String, String>> {
        /**
         * One holder field for the whole adapter; each getView call sets it to the holder of the
         * row being bound before using it.
         */
        public ViewHolder holder;

        /**
         * getView inflates its own layout, so the resource id passed here is only handed to
         * ArrayAdapter; the rows still come from the outer answerList, which is the same list
         * passed in.
         */
        public RowAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> answerList) {
            super(context, textViewResourceId, answerList);
        }

        /**
         * Caches a row's child views so a recycled row skips the findViewById lookups.
         */
        private class ViewHolder {
            public RelativeLayout layout;
            public TextView question, userAnswerText, correctAnswerText;
            public ImageView userAnswerIcon, correctAnswerIcon;
        }

        /**
         * Recycled rows keep the text size set when they were first inflated, so sizes are only
         * set on new views, while colors, texts and visibility are set on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_answers, null);

                holder = new ViewHolder();

                holder.layout = (RelativeLayout) v.findViewById(R.id.rLayout);
                holder.question = (TextView) v.findViewById(R.id.tQuestion);
                holder.userAnswerIcon = (ImageView) v.findViewById(R.id.iUAnswer);
                holder.userAnswerText = (TextView) v.findViewById(R.id.tUAnswer);
                holder.correctAnswerIcon = (ImageView) v.findViewById(R.id.iCAnswer);
                holder.correctAnswerText = (TextView) v.findViewById(R.id.tCAnswer);

                if (!lgeLayout) {
                    holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                }
                else {
                    holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                }

                // The holder rides on the view as its tag, so a recycled view brings its own
                // lookups back.
                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

            int mod  = 2;

            // Even positions get the first color and odd ones the second, so colors alternate down
            // the list.
            if (position % mod == 0) {
                holder.layout.setBackgroundColor(Color.parseColor("#03d5fb"));
            }
            else holder.layout.setBackgroundColor(Color.parseColor("#31a0ff"));

            String question = answerList.get(position).get("question");
            String correct = answerList.get(position).get("correct");
            String userAnswer = answerList.get(position).get("user_answer");

            holder.question.setText(question);

            // The two branches below are complements, so exactly one of them runs for each row.
            boolean isCorrect = userAnswer.equals(correct);

            if (isCorrect) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.userAnswerText.setText(correct);
                // A recycled row may still show the correct-answer line from a wrong answer, so it
                // is hidden here and shown again in the other branch.
                holder.correctAnswerIcon.setVisibility(View.GONE);
                holder.correctAnswerText.setVisibility(View.GONE);
            }
            else if (!userAnswer.equals(correct)) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_wrong);
                holder.userAnswerText.setText(userAnswer);
                holder.correctAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.correctAnswerIcon.setVisibility(View.VISIBLE);
                holder.correctAnswerText.setText(correct);
                holder.correctAnswerText.setVisibility(View.VISIBLE);
            }

            return v;
        }
    }

    /**
     * Draws picture rows: the answers are drawable names, lower-cased before lookup, shown next to
     * right or wrong icons.
     */
    private class Row2Adapter extends ArrayAdapter<HashMap<String, String>> {
        public ViewHolder holder;

        public Row2Adapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> answerList) {
            super(context, textViewResourceId, answerList);
        }

        private class ViewHolder {
            public RelativeLayout layout;
            public TextView question;
            public ImageView userAnswerIcon, userAnswerPicture, correctAnswerIcon, correctAnswerPicture;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_answers2, null);

                holder = new ViewHolder();

                holder.layout = (RelativeLayout) v.findViewById(R.id.rLayout);
                holder.question = (TextView) v.findViewById(R.id.tQuestion);
                holder.userAnswerIcon = (ImageView) v.findViewById(R.id.iUAnswer);
                holder.userAnswerPicture = (ImageView) v.findViewById(R.id.iUAnswer2);
                holder.correctAnswerIcon = (ImageView) v.findViewById(R.id.iCAnswer);
                holder.correctAnswerPicture = (ImageView) v.findViewById(R.id.iCAnswer2);

                if (!lgeLayout) holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                else holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);

                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

            int mod  = 2;

            if (position % mod == 0) {
                holder.layout.setBackgroundColor(Color.parseColor("#03d5fb"));
            }
            else holder.layout.setBackgroundColor(Color.parseColor("#31a0ff"));

            String question = answerList.get(position).get("question");
            String correct = answerList.get(position).get("correct");
            String userAnswer = answerList.get(position).get("user_answer");

            holder.question.setText(question);

            boolean isCorrect = userAnswer.equals(correct);

            // A right answer shows its picture once; the second pair is set INVISIBLE rather than
            // GONE, so it keeps its space in the row.
            if (isCorrect) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.userAnswerPicture.setBackgroundResource(getResources().getIdentifier(correct.toLowerCase(), "drawable", getPackageName()));
                holder.correctAnswerIcon.setVisibility(View.INVISIBLE);
                holder.correctAnswerPicture.setVisibility(View.INVISIBLE);
            }
            else if (!userAnswer.equals(correct)) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_wrong);
                // A wrong answer shows the picture the user picked, then the correct picture with
                // its own icon.
                holder.userAnswerPicture.setBackgroundResource(getResources().getIdentifier(userAnswer.toLowerCase(), "drawable", getPackageName()));
                holder.correctAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.correctAnswerIcon.setVisibility(View.VISIBLE);
                holder.correctAnswerPicture.setBackgroundResource(getResources().getIdentifier(correct.toLowerCase(), "drawable", getPackageName()));
                holder.correctAnswerPicture.setVisibility(View.VISIBLE);
            }

            return v;
        }
    }

    /**
     * Draws rows whose question is a picture and whose answers are text.
     */
    private class Row3Adapter extends ArrayAdapter<HashMap<String, String>> {
        public ViewHolder holder;

        public Row3Adapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> answerList) {
            super(context, textViewResourceId, answerList);
        }

        private class ViewHolder {
            public RelativeLayout layout;
            public ImageView questionIcon, userAnswerIcon, correctAnswerIcon;
            public TextView userAnswerText, correctAnswerText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_answers3, null);

                holder = new ViewHolder();

                holder.layout = (RelativeLayout) v.findViewById(R.id.rLayout);
                holder.questionIcon = (ImageView) v.findViewById(R.id.iQuestion2);
                holder.userAnswerIcon = (ImageView) v.findViewById(R.id.iUAnswer);
                holder.userAnswerText = (TextView) v.findViewById(R.id.tUAnswer);
                holder.correctAnswerIcon = (ImageView) v.findViewById(R.id.iCAnswer);
                holder.correctAnswerText = (TextView) v.findViewById(R.id.tCAnswer);

                if (!lgeLayout) {
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                }
                else {
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                }

                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

            int mod  = 2;

            if (position % mod == 0) {
                holder.layout.setBackgroundColor(Color.parseColor("#03d5fb"));
            }
            else holder.layout.setBackgroundColor(Color.parseColor("#31a0ff"));

            String question = answerList.get(position).get("question");
            String correct = answerList.get(position).get("correct");
            String userAnswer = answerList.get(position).get("user_answer");

            // The question is a drawable name, lower-cased before lookup; a name with no drawable
            // gives id 0.
            holder.questionIcon.setBackgroundResource(getResources().getIdentifier(question.toLowerCase(), "drawable", getPackageName()));

            boolean isCorrect = userAnswer.equals(correct);

            if (isCorrect) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.userAnswerText.setText(correct);
                holder.correctAnswerIcon.setVisibility(View.GONE);
                holder.correctAnswerText.setVisibility(View.GONE);
            }
            else if (!userAnswer.equals(correct)) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_wrong);
                holder.userAnswerText.setText(userAnswer);
                holder.correctAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.correctAnswerIcon.setVisibility(View.VISIBLE);
                holder.correctAnswerText.setText(correct);
                holder.correctAnswerText.setVisibility(View.VISIBLE);
            }

            return v;
        }
    }

    /**
     * Draws rows with a picture, a text question and text answers, the picture named by each row's
     * "image" entry.
     */
    private class Row4Adapter extends ArrayAdapter<HashMap<String, String>> {
        public ViewHolder holder;

        public Row4Adapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> answerList) {
            super(context, textViewResourceId, answerList);
        }

        private class ViewHolder {
            public RelativeLayout layout;
            public ImageView picture, userAnswerIcon, correctAnswerIcon;
            public TextView question, userAnswerText, correctAnswerText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_answers4, null);

                holder = new ViewHolder();

                holder.layout = (RelativeLayout) v.findViewById(R.id.rLayout);
                holder.question = (TextView) v.findViewById(R.id.tQuestion);
                holder.picture = (ImageView) v.findViewById(R.id.iPic);
                holder.userAnswerIcon = (ImageView) v.findViewById(R.id.iUAnswer);
                holder.userAnswerText = (TextView) v.findViewById(R.id.tUAnswer);
                holder.correctAnswerIcon = (ImageView) v.findViewById(R.id.iCAnswer);
                holder.correctAnswerText = (TextView) v.findViewById(R.id.tCAnswer);

                if (!lgeLayout) {
                    holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
                }
                else {
                    holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f);
                }

                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

            int mod  = 2;

            if (position % mod == 0) {
                holder.layout.setBackgroundColor(Color.parseColor("#03d5fb"));
            }
            else holder.layout.setBackgroundColor(Color.parseColor("#31a0ff"));

            String question = answerList.get(position).get("question");
            String correct = answerList.get(position).get("correct");
            String userAnswer = answerList.get(position).get("user_answer");
            String image = answerList.get(position).get("image");

            // The image name "orange" is swapped for the drawable named orangefruit; every other
            // name is used as it stands.
            if (image.equals("orange")) holder.picture.setBackgroundResource(getResources().getIdentifier("orangefruit", "drawable", getPackageName()));
            else {
                holder.picture.setBackgroundResource(getResources().getIdentifier(image, "drawable", getPackageName()));
            }

            holder.question.setText(question);

            boolean isCorrect = userAnswer.equals(correct);
            
            if (isCorrect) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.userAnswerText.setText(correct);
                holder.correctAnswerIcon.setVisibility(View.GONE);
                holder.correctAnswerText.setVisibility(View.GONE);
            }
            else if (!userAnswer.equals(correct)) {
                holder.userAnswerIcon.setBackgroundResource(R.drawable.a_icon_wrong);
                holder.userAnswerText.setText(userAnswer);
                holder.correctAnswerIcon.setBackgroundResource(R.drawable.a_icon_correct);
                holder.correctAnswerIcon.setVisibility(View.VISIBLE);
                holder.correctAnswerText.setText(correct);
                holder.correctAnswerText.setVisibility(View.VISIBLE);
            }

            return v;
        }
    }

    /**
     * Draws the course results, whose rows take one of three forms by position, so each branch
     * sets the visibility of every view it touches in case a recycled row came from another form.
     */
    private class CourseRowAdapter extends ArrayAdapter<HashMap<String, String>> {
        public ViewHolder holder;

        public CourseRowAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> answerList) {
            super(context, textViewResourceId, answerList);
        }

        private class ViewHolder {
            public RelativeLayout layout;
            public TextView question, answer1, answer2, answer3, answer4;
            public ImageView questionPicture, answerPicture, icon1, icon2, answerPicture2, icon3, icon4, icon5, icon6;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_answers_c, null);

                holder = new ViewHolder();

                holder.layout = (RelativeLayout) v.findViewById(R.id.rLayout);
                holder.question = (TextView) v.findViewById(R.id.tQuestion);
                holder.questionPicture = (ImageView) v.findViewById(R.id.iQuestion);
                holder.icon1 = (ImageView) v.findViewById(R.id.iconA1);
                holder.icon2 = (ImageView) v.findViewById(R.id.iconA2);
                holder.icon3 = (ImageView) v.findViewById(R.id.iconA3);
                holder.icon4 = (ImageView) v.findViewById(R.id.iconA4);
                holder.icon5 = (ImageView) v.findViewById(R.id.iconA5);
                holder.icon6 = (ImageView) v.findViewById(R.id.iconA6);
                holder.answerPicture = (ImageView) v.findViewById(R.id.iAnswer);
                holder.answerPicture2 = (ImageView) v.findViewById(R.id.iAnswer2);
                holder.answer1 = (TextView) v.findViewById(R.id.tAnswer);
                holder.answer2 = (TextView) v.findViewById(R.id.tAnswer2);
                holder.answer3 = (TextView) v.findViewById(R.id.tAnswer3);
                holder.answer4 = (TextView) v.findViewById(R.id.tAnswer4);

                // One size serves the question and all four answer texts: 30 sp normally and 40 sp
                // in the large layout.
                float textSize;
                if (!lgeLayout) textSize = 30f;
                else textSize = 40f;

                holder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holder.answer1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holder.answer2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holder.answer3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holder.answer4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

            int mod  = 2;

            if (position % mod == 0) {
                // The course list alternates between its own pair of colors.
                holder.layout.setBackgroundColor(Color.parseColor("#4FC3F7"));
            }
            else holder.layout.setBackgroundColor(Color.parseColor("#03A9F4"));

            String question = answerList.get(position).get("question");
            String correct = answerList.get(position).get("correct");
            String userAnswer = answerList.get(position).get("user_answer");

            //Rows 0-7 answer with pictures, rows 8-11 show a picture question, the rest are text only
            if (position < 8) {
                // The picture-answer band hides the question picture with INVISIBLE, which keeps
                // its space, and hides all text-answer views.
                holder.questionPicture.setVisibility(View.INVISIBLE);
                holder.question.setText(question);
                holder.icon1.setVisibility(View.VISIBLE);
                holder.answerPicture.setVisibility(View.VISIBLE);
                holder.icon3.setVisibility(View.GONE);
                holder.icon4.setVisibility(View.GONE);
                holder.answer1.setVisibility(View.GONE);
                holder.answer2.setVisibility(View.GONE);
                holder.icon5.setVisibility(View.GONE);
                holder.icon6.setVisibility(View.GONE);
                holder.answer3.setVisibility(View.GONE);
                holder.answer4.setVisibility(View.GONE);

                boolean isCorrect = userAnswer.equals(correct);

                if (isCorrect) {
                    holder.icon1.setBackgroundResource(R.drawable.a_icon_correct);
                    // Unlike the picture adapter, names here are not lower-cased, so they must
                    // match the drawable names exactly.
                    holder.answerPicture.setBackgroundResource(getResources().getIdentifier(correct, "drawable", getPackageName()));
                    holder.icon2.setVisibility(View.GONE);
                    holder.answerPicture2.setVisibility(View.GONE);
                }
                else if (!userAnswer.equals(correct)) {
                    holder.icon1.setBackgroundResource(R.drawable.a_icon_wrong);
                    holder.icon2.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.answerPicture.setBackgroundResource(getResources().getIdentifier(userAnswer, "drawable", getPackageName()));
                    holder.answerPicture2.setBackgroundResource(getResources().getIdentifier(correct, "drawable", getPackageName()));
                    holder.icon2.setVisibility(View.VISIBLE);
                    holder.answerPicture2.setVisibility(View.VISIBLE);
                }
            }
            else if (position < 12) {
                // Rows 8 to 11 clear the question text and show the question as a picture, with
                // the answers as text in the first pair of answer views.
                holder.question.setText("");
                holder.questionPicture.setVisibility(View.VISIBLE);
                holder.questionPicture.setBackgroundResource(getResources().getIdentifier(question, "drawable", getPackageName()));
                holder.icon1.setVisibility(View.GONE);
                holder.icon2.setVisibility(View.GONE);
                holder.answerPicture.setVisibility(View.GONE);
                holder.answerPicture2.setVisibility(View.GONE);
                holder.icon3.setVisibility(View.VISIBLE);
                holder.answer1.setVisibility(View.VISIBLE);
                holder.icon5.setVisibility(View.GONE);
                holder.icon6.setVisibility(View.GONE);
                holder.answer3.setVisibility(View.GONE);
                holder.answer4.setVisibility(View.GONE);

                boolean isCorrect = userAnswer.equals(correct);

                if (isCorrect) {
                    holder.icon3.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.answer1.setText(correct);
                    holder.icon4.setVisibility(View.GONE);
                    holder.answer2.setVisibility(View.GONE);
                }
                else if (!userAnswer.equals(correct)) {
                    holder.icon3.setBackgroundResource(R.drawable.a_icon_wrong);
                    holder.icon4.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.answer1.setText(userAnswer);
                    holder.answer2.setText(correct);
                    holder.icon4.setVisibility(View.VISIBLE);
                    holder.answer2.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Rows from 12 on show the question as text and the answers in the second pair of
                // text views.
                holder.questionPicture.setVisibility(View.INVISIBLE);
                holder.question.setText(question);
                holder.icon1.setVisibility(View.GONE);
                holder.icon2.setVisibility(View.GONE);
                holder.answerPicture.setVisibility(View.GONE);
                holder.answerPicture2.setVisibility(View.GONE);
                holder.icon3.setVisibility(View.GONE);
                holder.icon4.setVisibility(View.GONE);
                holder.answer1.setVisibility(View.GONE);
                holder.answer2.setVisibility(View.GONE);
                holder.icon5.setVisibility(View.VISIBLE);
                holder.answer3.setVisibility(View.VISIBLE);

                boolean isCorrect = userAnswer.equals(correct);

                if (isCorrect) {
                    holder.icon5.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.answer3.setText(correct);
                    holder.icon6.setVisibility(View.GONE);
                    holder.answer4.setVisibility(View.GONE);
                }
                else if (!userAnswer.equals(correct)) {
                    holder.icon5.setBackgroundResource(R.drawable.a_icon_wrong);
                    holder.icon6.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.answer3.setText(userAnswer);
                    holder.answer4.setText(correct);
                    holder.icon6.setVisibility(View.VISIBLE);
                    holder.answer4.setVisibility(View.VISIBLE);
                }
            }

            return v;
        }
    }

    /**
     * Adds up a comma-separated list of percents, counting unreadable entries as 0; "60,0,85"
     * gives 145 and a single value such as "70" gives 70.
     */
    public final int sumScores(String scoresString) {

        int val = 0;

        if (scoresString.contains(",")) {

            String[] scores = scoresString.split(",");

            for (int i = 0; i < scores.length; i++) {

                int number = parseIntSafe(scores[i]);

                val = val + number;
            }
        }
        else {

            int number = parseIntSafe(scoresString);

            val = val + number;
        }

        return val;
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, including null and the empty string, so
     * stored scores never make onCreate throw.
     */
    public final int parseIntSafe(String number) {

        int val = 0;

        try {
            val = Integer.parseInt(number);
        }
        catch (NumberFormatException ignored) {}

        return val;
    }

    /**
     * Needs soundPool to be built first, which is why onResume calls it right after creating the
     * pool; load returns an id at once while the sound loads in the background.
     */
    public final void loadSounds() {

        winSoundId = soundPool.load(this, R.raw.a_win, 1);
        defeatSoundId = soundPool.load(this, R.raw.a_defeat, 1);
    }

    /**
     * Adds a slide-back animation to every normal back navigation, including button 0 in
     * onAnswerSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window; the result and
        // premium dialogs may never have been created, so all three are checked for null first.
        if (achievementDialog != null && achievementDialog.isShowing()) { //Closes the dialog when closing activity
            achievementDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) { //Closes the dialog when closing activity
            resultDialog.dismiss();
        }
        if (buyProDialog != null && buyProDialog.isShowing()) { //Closes the dialog when closing activity
            buyProDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The pool is released on every pause and rebuilt in onResume, so sounds are not held
        // while the screen is in the background.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onPause();
    }

    //Goes back without the slide animation of onBackPressed
    private void superBackPressed() {
        // Calls Activity's own onBackPressed, skipping the override above and its animation.
        super.onBackPressed();
    }

}
