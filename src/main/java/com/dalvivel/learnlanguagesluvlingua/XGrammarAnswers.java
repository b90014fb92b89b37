/*
 * Shows the results of a finished grammar quiz as a list of questions, each with the user's answer
 * and, when that answer was wrong, the correct one. It also shows a score dialog with a five-bar
 * history graph. onCreate reads the score and the ",,"-joined questions, correct answers and user
 * answers from the intent extras, builds one map per question for AnswerAdapter, updates the
 * five-score history kept in SharedPreferences and opens the dialog. onResume builds a SoundPool
 * with a win sound and a defeat sound, onPause releases it, and a delayed runnable is posted when
 * sound is on. Static getters return fields of a given instance.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.DataHelper;
import app.helpers.ResourceHelper;

import app.listeners.GrammarAnswersBackClick;
import app.listeners.GrammarAnswersNavigateClick;
import app.listeners.DialogDismissClick;
import app.listeners.GrammarAnswersSoundRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XGrammarAnswers extends Activity {

    public SharedPreferences prefs;

    /**
     * One map per question with the keys question, correct and user_answer, filled in onCreate and
     * read by position in AnswerAdapter.
     */
    public ArrayList<HashMap<String, String>> answerList;

    public int setNo;
    public String grammarType;
    public String setNoKey, xmlFileKey, setNameKey, fiveScoresKey;
    /**
     * The empty defaults keep the splits in onCreate working without extras; an empty string
     * splits into one empty element, which gives a single blank row.
     */
    public String questions = "", correctAnswers = "", userAnswers = "";

    //score stuff
    public ImageView[] graphIcons = new ImageView[5];
    public TextView[] graphLabels = new TextView[5];

    /**
     * Parallel arrays: index i pairs bar icon i with label i and with scoreHistory[i], where index
     * 0 is the oldest score and index 4 the current one.
     */
    public int[] iconIds = {R.id.iScore1, R.id.iScore2, R.id.iScore3, R.id.iScore4, R.id.iScore5};
    public int[] labelIds = {R.id.tScore1, R.id.tScore2, R.id.tScore3, R.id.tScore4, R.id.tScore5};

    public int[] scoreHistory = new int[5];

    public String scoresText;
    public boolean soundOff, rtlLayout;
    public int score, iconPadding;
    /**
     * Pixel sizes derived from the screen in onCreate and used for buttons and the graph.
     */
    public int barMaxHeight, iconSize, iconHeight;

    //sounds
    public SoundPool soundPool;
    /**
     * Ids returned by loadSounds for the pool built in the latest onResume.
     */
    public int winSoundId, defeatSoundId;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get intent extra strings
        setNoKey = ResourceHelper.getIntentKey(this, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN, R.string.intent_key_set_no);
        // setNoKey comes from ResourceHelper.getIntentKey and is later used to read the set number
        // from the extras; the other keys come from string resources.
        xmlFileKey = getString(R.string.intent_key_xml_file);
        setNameKey = getString(R.string.intent_key_set_name);
        fiveScoresKey = getString(R.string.sp_fivescores);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        prefs.getString(getString(R.string.sp_keylang), "en");
        soundOff = prefs.getBoolean(getString(R.string.sp_key_sound_off), false);
        rtlLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        // Five comma-separated percentages, oldest first; the default of five zeros leads to the
        // placeholder history below.
        scoresText = prefs.getString(fiveScoresKey, "0,0,0,0,0");

        prefs.getString(getString(R.string.key_ct), "0");

        // Without extras, score and setNo stay 0, grammarType stays null and the three answer
        // strings stay empty.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            score = extras.getInt(getString(R.string.intent_key_score));
            questions = extras.getString(getString(R.string.intent_key_questions));
            correctAnswers = extras.getString(getString(R.string.intent_key_corrects));
            userAnswers = extras.getString(getString(R.string.intent_key_answers));
            extras.getString(getString(R.string.intent_key_quiz_type));
            setNo = extras.getInt(setNoKey);
            extras.getString(xmlFileKey);
            extras.getString(setNameKey);
            grammarType = extras.getString("GRAMMAR_TYPE");
        }
        // The three strings are matched by index, so correctAnswers and userAnswers need at least
        // as many ",,"-separated parts as questions, otherwise the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] corAnsString = questions.split(",,");
        String[] correctsString = correctAnswers.split(",,");
        String[] usersString= userAnswers.split(",,");

        answerList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> result0;

        for (int v = 0; v < corAnsString.length; v++)
        {
            result0 = new HashMap<String, String>();
            result0.put("question", corAnsString[v]);
            result0.put("correct", correctsString[v]);
            result0.put("user_answer", usersString[v]);
            answerList.add(result0);
        }

        //processing scores
        String[] scores = scoresText.split(",");

        // The stored string needs five parts because index 4 is read. If entries 1 to 4 are all
        // zero or unparsable, the placeholders 10, 20, 30 and 40 are used; otherwise entry 0 is
        // dropped and entries 1 to 4 move down one slot.
        if ((parseIntOrZero(scores[1]) == 0) &&
                (parseIntOrZero(scores[2]) == 0) &&
                (parseIntOrZero(scores[3]) == 0) &&
                (parseIntOrZero(scores[4]) == 0))
        {
            scoreHistory[0] = 10;
            scoreHistory[1] = 20;
            scoreHistory[2] = 30;
            scoreHistory[3] = 40;
        } else {
            // Example: a stored "50,60,70,80,90" with a new score of 75 gives the history 60, 70,
            // 80, 90, 75.
            for (int t = 0; t < 4; t++){
                int scoreInt = 0;
                try {
                    scoreInt = Integer.parseInt(scores[t + 1]);
                } catch (NumberFormatException e1) {
                }

                scoreHistory[t] = scoreInt;
            }
        }

        // The current score always fills the last slot, and commit writes the string synchronously
        // before the screen is built. After the placeholders and a score of 80 the saved value is
        // "10,20,30,40,80", and the next run shifts those values instead of resetting them.
        scoreHistory[4] = score;
        String fiveScores = scoreHistory[0] + "," + scoreHistory[1] + "," + scoreHistory[2] + "," + scoreHistory[3] + "," + scoreHistory[4];
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(fiveScoresKey, fiveScores);
        ed.commit();

        //get screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // On a 1080x1920 screen: iconHeight 192, barMaxHeight 384, iconSize 135 and iconPadding
        // 67, since 1080 / 16 is rounded down.
        iconHeight = screenHeight / 10;
        barMaxHeight = screenHeight / 5;
        iconSize = screenWidth / 8;
        iconPadding = screenWidth / 16;

        //set layout
        setContentView(R.layout.list_answers);

        //defining ui elements
        ImageView goBackButton = (ImageView) findViewById(R.id.bMenu);
        ImageView replayButton = (ImageView) findViewById(R.id.bReplay);
        Button nextSetButton = (Button) findViewById(R.id.bNextSet);

        //setting acceptable size for ui elements
        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = iconHeight;
        goBackButton.getLayoutParams().width = iconHeight;

        replayButton.requestLayout();
        replayButton.getLayoutParams().height = iconHeight;
        replayButton.getLayoutParams().width = iconHeight;

        // The next-set button in this layout is hidden on this screen.
        nextSetButton.setVisibility(View.GONE);

        goBackButton.setOnClickListener(new GrammarAnswersBackClick(this));
        replayButton.setOnClickListener(new GrammarAnswersNavigateClick(this));

        //setting list view for score
        ListView listView = (ListView) findViewById(R.id.listView1);
        // With no divider, rows are told apart only by the alternating backgrounds that
        // AnswerAdapter sets.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        //calling answer adapter class
        ArrayAdapter adapter = new AnswerAdapter(this, R.layout.row_answers, answerList);
        //attach adapter to list view
        listView.setAdapter(adapter);

        //playing appropriate sound
        if (soundOff == false)
        {
            // Runs 400 ms later on the looper of the thread calling onCreate; nothing is posted
            // when sound is switched off in the preferences.
            new Handler().postDelayed(new GrammarAnswersSoundRunnable(this), 400);
        }

        //show user score
        View scoreViewDialog = getLayoutInflater().inflate(R.layout.d_score, null);
        ImageView exitButton = (ImageView) scoreViewDialog.findViewById(R.id.bExit);

        RelativeLayout boardLayout = (RelativeLayout) scoreViewDialog.findViewById(R.id.rScore);
        TextView scorePercentage = (TextView) boardLayout.findViewById(R.id.tScore);
        ImageView bunny = (ImageView) boardLayout.findViewById(R.id.iBunny);
        ImageView cup = (ImageView) boardLayout.findViewById(R.id.iCup);
        TextView levelText = (TextView) scoreViewDialog.findViewById(R.id.tLevel);

        RelativeLayout graphLayout = (RelativeLayout) scoreViewDialog.findViewById(R.id.rGraph);
        ImageView graphY = (ImageView) graphLayout.findViewById(R.id.iGraphY);
        ImageView graphX = (ImageView) graphLayout.findViewById(R.id.iGraphX);

        //set graph icons
        bunny.setBackgroundResource(score > 49 ? R.drawable.i_bunnysml : R.drawable.i_bunnysad);

        // The bunny shows the smiling drawable for a score of 50 or more, since the test is score
        // > 49. The cup's drawable name comes from DataHelper.getScoreIcon and is loaded by name.
        String scoreIconString = DataHelper.getScoreIcon(score);
        ResourceHelper.loadImage(this, getResources(), scoreIconString, "drawable", cup);

        bunny.requestLayout();
        bunny.getLayoutParams().height = iconHeight;
        bunny.getLayoutParams().width = iconHeight;

        cup.requestLayout();
        cup.getLayoutParams().height = iconHeight;
        cup.getLayoutParams().width = iconHeight;

        scorePercentage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
        scorePercentage.setText(score + "%");

        // The Y axis is 8 px wide and as tall as a full bar plus padding. The X axis spans five
        // bars of iconSize plus the 8 px axis, e.g. 135 * 5 + 8 = 683 px.
        graphY.requestLayout();
        graphY.getLayoutParams().height = barMaxHeight + iconPadding;
        graphY.getLayoutParams().width = 8;

        graphX.requestLayout();
        graphX.getLayoutParams().height = 8;
        graphX.getLayoutParams().width = (iconSize * 5) + 8;

        for (int tt = 0; tt < iconIds.length; tt++) {
            graphIcons[tt] = (ImageView) graphLayout.findViewById(iconIds[tt]);
            graphLabels[tt] = (TextView) graphLayout.findViewById(labelIds[tt]);

            graphIcons[tt].requestLayout();
            // Scales the percentage to barMaxHeight, multiplying before dividing so integer
            // division does not cut it to zero, e.g. 75 * 384 / 100 = 288 px, whereas 75 / 100
            // first would give 0.
            graphIcons[tt].getLayoutParams().height = (scoreHistory[tt] * barMaxHeight) / 100;
            graphIcons[tt].getLayoutParams().width = iconSize;

            graphLabels[tt].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            graphLabels[tt].setText(scoreHistory[tt] + "%");
        }

        // The dialog uses the inflated score view, a transparent window background and the
        // dialog_animation style, which is set before show so the opening is animated; being
        // cancelable, it also closes with the back key.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        //run score dialog
        dialog.setCancelable(true);
        dialog.setView(scoreViewDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //setting animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        //click event to exit score dialog
        exitButton.setOnClickListener(new DialogDismissClick(this, dialog));
    }

    /**
     * Returns the parsed value, or 0 when the text is not a valid int; null also gives 0, because
     * Integer.parseInt throws NumberFormatException for null.
     */
    public final int parseIntOrZero(String value)
    {
        int number = 0;
        try {
            number = Integer.parseInt(value);
        } catch (NumberFormatException e1) {}

        return number;
    }

    /**
     * Builds a new pool on each resume, because onPause releases the previous one; a limit of 2
     * streams lets the win and defeat sounds play at the same time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes audioAttrib = ResourceHelper.buildAudioAttributes(1, 1);
            soundPool = ResourceHelper.buildSoundPool(audioAttrib, 2);
        }

        loadSounds();
    }

    /**
     * Must run right after the pool is built, since the returned ids are valid only for the pool
     * that produced them.
     */
    public final void loadSounds()
    {
        winSoundId = soundPool.load(this, R.raw.a_win, 1);
        defeatSoundId = soundPool.load(this, R.raw.a_defeat, 1);
    }

    /**
     * Static accessors that return the given instance's fields as they stand at call time.
     */
    public static String getGrammarType(XGrammarAnswers instance)
    {
        return instance.grammarType;
    }

    public static String getSetNoKey(XGrammarAnswers instance)
    {
        return instance.setNoKey;
    }

    public static ArrayList<HashMap<String, String>> getAnswerList(XGrammarAnswers instance)
    {
        return instance.answerList;
    }

    public static int getSetNo(XGrammarAnswers instance)
    {
        return instance.setNo;
    }

    public static boolean isSoundOff(XGrammarAnswers instance)
    {
        return instance.soundOff;
    }

    public static SoundPool getSoundPool(XGrammarAnswers instance)
    {
        return instance.soundPool;
    }

    public static int getScore(XGrammarAnswers instance)
    {
        return instance.score;
    }

    public static int getDefeatSoundId(XGrammarAnswers instance)
    {
        return instance.defeatSoundId;
    }

    public static int getWinSoundId(XGrammarAnswers instance)
    {
        return instance.winSoundId;
    }

    public static boolean isRtlLayout(XGrammarAnswers instance)
    {
        return instance.rtlLayout;
    }

    /**
     * Finishes through the superclass, then swaps in a slide in from the left and out to the right
     * as the exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    @Override
    public void onPause() {
        // Releases the pool's native resources when the activity leaves the foreground.
        if(soundPool != null){
            soundPool.release();
        }

        super.onPause();
    }

    /**
     * Binds each map in answerList to a row_answers row, reusing inflated rows through an
     * AnswerViewHolder kept in the row's tag.
     */
    private class AnswerAdapter extends ArrayAdapter<HashMap<String, String>> {
        //creating variables
        public AnswerViewHolder holder;

        public AnswerAdapter(Context context, int textViewResourceId, ArrayList< HashMap<String, String> > items) {
            super(context, textViewResourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView means there is no recycled row, so one is inflated and its views
            // looked up once. Text size is fixed at that moment: 40 dip when rtlLayout is set, 30
            // dip otherwise.
            View row = convertView;
            //row is set to null
            if (row == null) {
                //passing layout inflater
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                //inflate the rows that will be used
                row = inflater.inflate(R.layout.row_answers, null);

                holder = new AnswerViewHolder();
                //getting all relevant id's
                holder.rowLayout = (RelativeLayout) row.findViewById(R.id.rLayout);

                holder.questionText = (TextView) row.findViewById(R.id.tQuestion);

                holder.userIcon = (ImageView) row.findViewById(R.id.iUAnswer);
                holder.userAnswerText = (TextView) row.findViewById(R.id.tUAnswer);

                holder.correctIcon = (ImageView) row.findViewById(R.id.iCAnswer);
                holder.correctAnswerText = (TextView) row.findViewById(R.id.tCAnswer);

                //setting text size
                if (rtlLayout == false)
                {
                    holder.questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                }
                else
                {
                    holder.questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                    holder.userAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                    holder.correctAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                }

                // The tag lets a recycled row skip the findViewById calls on later binds.
                row.setTag(holder);
            } else {
                //holder is got back
                holder = (AnswerViewHolder) row.getTag();
            }

            //coloring list items
            if (position % 2 == 0)
            {
                // Even positions get the first color and odd positions the second; the color is
                // set on every call because a recycled row keeps its old color.
                holder.rowLayout.setBackgroundColor(Color.parseColor("#03d5fb"));}
            else
            {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#31a0ff"));
            }

            //creating string objects
            String question = getAnswerList(XGrammarAnswers.this).get(position).get("question").toString();
            String correctAn = getAnswerList(XGrammarAnswers.this).get(position).get("correct").toString();
            String userAn = getAnswerList(XGrammarAnswers.this).get(position).get("user_answer").toString();

            //setting strings to text views
            holder.questionText.setText(question);

            //displaying user and correct answers
            if (userAn.equals(correctAn))
            {
                //correct answer by user
                //setting icons
                holder.userIcon.setBackgroundResource(R.drawable.a_icon_correct);
                // A correct answer appears once, beside the correct icon, and the second icon and
                // text are hidden.
                holder.userAnswerText.setText(correctAn);
                //not showing correct icon since they're same
                holder.correctIcon.setVisibility(View.GONE);
                holder.correctAnswerText.setVisibility(View.GONE);
            }
            else
            {
                if (userAn.equals(correctAn))
                {
                    //in case they are equal to each other
                }
                else
                {
                    //wrong answer by user
                    //placing icons
                    holder.userIcon.setBackgroundResource(R.drawable.a_icon_wrong);
                    // A wrong answer shows both pairs; visibility is set back to VISIBLE because a
                    // recycled row may have been hidden by the correct-answer branch.
                    holder.userAnswerText.setText(userAn);
                    //showing correct answer
                    holder.correctIcon.setBackgroundResource(R.drawable.a_icon_correct);
                    holder.correctAnswerText.setText(correctAn);
                    //showing icon
                    holder.correctIcon.setVisibility(View.VISIBLE);
                    holder.correctAnswerText.setVisibility(View.VISIBLE);
                }
            }
            return row;
        }

        //defining view holder which wraps around layout view
        private class AnswerViewHolder{
            //creating variables
            public RelativeLayout rowLayout;

            public TextView questionText;

            public TextView userAnswerText;
            public ImageView userIcon;

            public ImageView correctIcon;
            public TextView correctAnswerText;
        }
    }
}
