/*
 * Runs one level of a verb-grammar quiz in two phases: three-button multiple-choice questions,
 * then puzzles where the player taps word buttons to build a sentence. onCreate reads preferences
 * and intent extras, loads the level's question maps, builds the puzzle items, sizes every view
 * from the screen metrics and hides the quiz views until the Next image is tapped. Clicks go
 * through onClick, which calls checkAnswer or the OK branch to score an answer. advance then shows
 * the next question or word, or at the end saves the scores and leaves through onBackPressed. Game
 * state lives in public fields that the listener classes reach through the static accessors, and
 * onPause and onResume release and rebuild the sound pool and hide or restore dialogs.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;
import app.listeners.VerbsShowDialogRunnable;
import app.listeners.VerbsQuizDismissClickListener;
import app.listeners.VerbsToAnswersRunnable;
import app.listeners.VerbsPlaySoundRunnable;
import app.listeners.XQuizGrammarVerbsDismissTask;
import app.listeners.XQuizGrammarVerbsCallback;
import app.listeners.QuizItem2;
import app.listeners.XQuizGrammarVerbsNextClick;
import app.listeners.VerbsDialogDismisser;
import app.listeners.VerbsSoundLoadListener;
import app.listeners.VerbsSoundReadyListener;
import app.listeners.VerbsHideListener;
import app.listeners.HideVerbsPanelListener;
import app.listeners.HideVerbsHintListener;
import app.listeners.HideVerbsResultListener;
import app.listeners.GrammarVerbsUpdateRunnable;
import app.listeners.GrammarVerbsStartRunnable;
import app.listeners.XQuizGrammarVerbsSetupRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Activity that is also the click listener for every tappable view it registers in onCreate, so
 * all taps meet in one switch on view id.
 */
public class XQuizGrammarVerbs extends Activity implements View.OnClickListener {

    public RelativeLayout grammarLayout,scoreBar;
    public TextView topView,titleView,infoView,exampleView,wordView,wordsView,sentenceView,scoreText,totalView;
    public ImageView goBackButton,soundButton,popupButton,nextButton,okButton,cancelButton;
    /**
     * Holds the ten word buttons used by the puzzle phase; onCreate fills slot i from
     * buttonIds[i].
     */
    public Button buttonA,buttonB,buttonC,optionButtons[] = new Button[10];
    public TextView backgroundBarPlaceholder;
    public SoundPool soundPool;
    /**
     * The order matters: index i here, optionButtons[i] and the case for button(i+1) in onClick
     * all refer to the same button.
     */
    public int[] buttonIds = {R.id.button1,R.id.button2,R.id.button3,R.id.button4,R.id.button5,
            R.id.button6,R.id.button7,R.id.button8,R.id.button9,R.id.button10};
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    public ArrayList<String> answerLines;
    public ArrayList<HashMap<String,String>> questions;
    public AlertDialog toastDialog,backDialog,answerDialog,confirmDialog,extraDialog;
    public ArrayList<QuizItem2> quizItems;
    /**
     * optionA to optionC hold the text now on buttonA to buttonC, including the correct answer
     * once showQuestion has placed it, and the click cases pass these to checkAnswer; answerSoFar
     * is the sentence built by appendOption.
     */
    public String optionA,optionB,optionC,answerSoFar,titleText,scoreKey,dataKey,questionText;
    public String intentKeySet,correctAnswer,grammarType,languageCode,lastClicked = "";
    /**
     * The three history strings grow by one entry per answered item, each ending in ",,", so their
     * entries stay aligned; for a correct answer wrongHistory records the correct answer rather
     * than nothing.
     */
    public String infoText,wrongHistory = "",correctHistory = "",questionHistory = "",toastText,premiumFlag;
    public String answersOffKey, soundOffKey;
    /**
     * showAnswers is saved under answersOffKey, and when it is false each scored item opens the
     * answer dialog; finished switches onBackPressed from the quit prompt to the end-of-game path.
     */
    public boolean answered,adShown,adReady,showAnswers,finished,largeLayout,soundOff;
    /**
     * All four are milliseconds, since they feed Handler.postDelayed and animation durations;
     * popupDelay drops to 300 once the end-of-game ad path has run.
     */
    public long popupDelay = 1200,soundDelay = 200,fadeOutDuration = 500,fadeInDuration = 500;
    /**
     * correctPosition is 1, 2 or 3 for buttonA, buttonB or buttonC; selectedCount and optionCount
     * track how many puzzle words are tapped and shown.
     */
    public int correctPosition, selectedCount,optionCount,finalScore,adCounter;
    /**
     * progressWidth is the filled score-bar width in pixels and grows by pointsPerItem for each
     * answered item.
     */
    public int bunnyImage,level,score,quarterWidth,progressWidth,questionIndex,bunnySize;
    public int textHeight,buttonSize,rowHeight,wordIndex,dialogCounter,columns = 8,pointsPerItem;
    public int correctSoundId,wrongSoundId,scoreBarWidth,extraScoreWidth;
    /**
     * Set by onPause when it hides a visible answer dialog, so onResume can show it again.
     */
    private boolean answerDialogPending;

    // ADS
    public static void countAdTrigger(XQuizGrammarVerbs quiz){quiz.adCounter++;if(quiz.adCounter == 4)quiz.adReady = true;}
    /**
     * Loads a default ad request into the existing interstitial; onCreate calls this only after
     * creating the ad for levels above 2.
     */
    public static void loadAd(XQuizGrammarVerbs quiz){InterstitialAd ad = quiz.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);}

    //Count questions and words. Display the next question or the next word until all are answered.
    public static void advance(XQuizGrammarVerbs quiz){if(quiz.questionIndex<quiz.questions.size())quiz.showQuestion();
    else if(quiz.wordIndex<quiz.quizItems.size()){
            // A wordIndex of 0 marks the switch from questions to puzzles, so the question text
            // and the three choice buttons fade out with their hide listeners first; later words
            // go straight to showWord.
            if(quiz.wordIndex==0){quiz.wordsView.animate().alpha(0f).setDuration(quiz.fadeOutDuration).setListener(new VerbsHideListener(quiz));
            quiz.buttonA.animate().alpha(0f).setDuration(quiz.fadeOutDuration).setListener(new HideVerbsPanelListener(quiz));
            quiz.buttonB.animate().alpha(0f).setDuration(quiz.fadeOutDuration).setListener(new HideVerbsHintListener(quiz));
            quiz.buttonC.animate().alpha(0f).setDuration(quiz.fadeOutDuration).setListener(new HideVerbsResultListener(quiz));
            // The setup runnable runs after popupDelay, 1200 ms unless the ad path has lowered it,
            // on a new Handler.
            new Handler().postDelayed(new XQuizGrammarVerbsSetupRunnable(quiz),quiz.popupDelay);
        }else quiz.showWord();}
    else{quiz.okButton.setEnabled(false);quiz.cancelButton.setEnabled(false);for(int i=0;i<quiz.buttonIds.length;i++)quiz.optionButtons[i].setEnabled(false);
        // The raw score is scaled by integer division, so 8 correct items at 10 points give
        // 80*100/80 = 100, and 6 correct give 75; a score of 0 skips the stored-score update.
        quiz.finished = true; if(quiz.score>0){quiz.finalScore = quiz.score*100/80;quiz.prefs=quiz.getSharedPreferences("prefs_string",MODE_PRIVATE);
        String s = DataHelper.updateScores(quiz.prefs.getString(quiz.scoreKey,"0"),quiz.finalScore,quiz.level);
        // commit writes synchronously, so the updated string is stored before the activity leaves
        // below.
        SharedPreferences.Editor ed = quiz.prefs.edit();ed.putString(quiz.scoreKey,s);ed.commit();}
        String spKey = quiz.getString(R.string.sp_fivescores);
        int[] prefs = new int[5];
        // The five-score list is read as comma-separated fields with a default of five zeros, and
        // prefParts needs at least five fields for the indexes below.
        String[] prefParts = quiz.prefs.getString(spKey,"0,0,0,0,0").split(",");
        // If slots 1 to 4 all parse as 0, as with the default, the list is seeded with 10, 20, 30,
        // 40; otherwise slots 1 to 4 shift down to 0 to 3, with unparseable values read as 0.
        if(quiz.parseIntSafe(prefParts[1]) == 0 &&
                quiz.parseIntSafe(prefParts[2]) == 0 &&
                quiz.parseIntSafe(prefParts[3]) == 0 &&
                quiz.parseIntSafe(prefParts[4]) == 0){
            prefs[0] = 10;prefs[1] = 20;prefs[2] = 30;prefs[3] = 40;}else
            for(int i=0;i<4;i++){int sc = 0;try{sc=Integer.parseInt(prefParts[i+1]);}catch(NumberFormatException e){}prefs[i] = sc;}
        // The newest score always takes the last slot, so "10,20,30,40,75" with a final score of
        // 90 becomes "20,30,40,75,90".
        prefs[4] = quiz.finalScore;
        String prString;prString = ""+prefs[0];for(int i=1;i<5;i++)prString+=","+prefs[i];
        ResourceHelper.putString(quiz.prefs,spKey,prString);
        // finished must be true before this call so onBackPressed takes the end-of-game branch
        // instead of asking whether to quit.
        quiz.finished = true;quiz.onBackPressed();}}

    /**
     * Fades in the puzzle controls from alpha 0; setListener(null) clears any listener left on
     * each view's animator, such as the hide listeners added in advance, so it cannot fire again
     * at the end of this fade. All ten word buttons are made visible here whatever optionCount is.
     */
    public static void showQuizViews(XQuizGrammarVerbs quiz){
        quiz.okButton.setAlpha(0f);
        quiz.cancelButton.setAlpha(0f);
        quiz.sentenceView.setAlpha(0f);
        quiz.okButton.setVisibility(View.VISIBLE);
        quiz.cancelButton.setVisibility(View.VISIBLE);
        quiz.sentenceView.setVisibility(View.VISIBLE);
        quiz.okButton.animate().alpha(1f).setDuration(quiz.fadeInDuration).setListener(null);
        quiz.cancelButton.animate().alpha(1f).setDuration(quiz.fadeInDuration).setListener(null);
        quiz.sentenceView.animate().alpha(1f).setDuration(quiz.fadeInDuration).setListener(null);
        for(int i=0;i<quiz.buttonIds.length;i++){
            quiz.optionButtons[i].setAlpha(0f);
            quiz.optionButtons[i].setVisibility(View.VISIBLE);
            quiz.optionButtons[i].animate().alpha(1f).setDuration(quiz.fadeInDuration).setListener(null);
        }
    }

    // Show a short message dialog that dismisses itself
    public final void showToast(){LayoutInflater li = getLayoutInflater();
        // Inflates the toast layout, lets the helper build a dialog around toastText, and shows
        // it; onClick sets toastText before calling this.
        View vi = li.inflate(R.layout.d_toast,null);TextView tv = (TextView) vi.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createToastDialog(tv,toastText,this);
        toastDialog.setCancelable(false);toastDialog.setView(vi);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Runnable dismissTask = new XQuizGrammarVerbsDismissTask(this);
        Handler dialogView = ResourceHelper.showWithHandler(toastDialog);
        // The dismiss task closes the toast about one second after it is shown.
        dialogView.postDelayed(dismissTask, 1000);}

    // Questions:
    public final void showQuestion(){HashMap<String,String> q = questions.get(questionIndex);
        // Each question map supplies "q", the answer "a" and three distractors "d1" to "d3".
        correctAnswer = q.get("a");
        ArrayList<String> array = new ArrayList<>();
        // The three distractors are shuffled onto the buttons, and then one random position is
        // overwritten with the correct answer, so one distractor is never shown; with
        // correctPosition 2, buttonB shows the answer and the second shuffled distractor is
        // dropped.
        array.add(q.get("d1"));array.add(q.get("d2"));array.add(q.get("d3"));Collections.shuffle(array);
        optionA = array.get(0);optionB = array.get(1);optionC = array.get(2);
        buttonA.setText(optionA);buttonB.setText(optionB);buttonC.setText(optionC);
        correctPosition = (new Random()).nextInt(3)+1;
        if(correctPosition==1){buttonA.setText(correctAnswer);optionA = correctAnswer;
        }else if(correctPosition==2){buttonB.setText(correctAnswer);optionB = correctAnswer;
        }else if(correctPosition==3){buttonC.setText(correctAnswer);optionC = correctAnswer;}

        questionText = q.get("q");
        wordsView.setText(questionText);
        // Text size follows the layout preference: 30 dip normally, 42 dip for the large layout.
        if(!largeLayout)wordsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        else wordsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,42);
        // Resets the backgrounds that checkAnswer coloured for the last question.
        buttonA.setBackgroundResource(R.drawable.a_multi_b);
        buttonB.setBackgroundResource(R.drawable.a_multi_b);
        buttonC.setBackgroundResource(R.drawable.a_multi_b);

        // Clearing answered lets the A, B and C cases in onClick pass the next tap to checkAnswer.
        answered = false;}

    // Puzzles:
    public final void showWord(){QuizItem2 q = quizItems.get(wordIndex);correctAnswer = q.answer;questionText = q.question;answerSoFar = "";
        // The puzzle question is a comma-separated list of words, shuffled so the buttons do not
        // show them in order; with "I,am,here" three buttons show those words in random order and
        // the other seven are hidden.
        selectedCount = 0;String[] parts = questionText.split(",");
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(parts));Collections.shuffle(arrayList);
        optionCount = parts.length;
        // The loop covers at most ten buttons, so only the first ten shuffled words can get a
        // button.
        for(int i=0;i<buttonIds.length;i++){if (i < optionCount) {
            optionButtons[i].setVisibility(View.VISIBLE);
            optionButtons[i].setEnabled(true);
            optionButtons[i].setText(arrayList.get(i));
            optionButtons[i].setBackgroundResource(R.drawable.a_multi_b);
        } else optionButtons[i].setVisibility(View.INVISIBLE);}
        // Clears the sentence and re-enables OK and Cancel, which the previous OK tap disabled.
        sentenceView.setText(answerSoFar);
        okButton.setEnabled(true);cancelButton.setEnabled(true);}

    /**
     * While the game runs, this shows a yes/no quit dialog whose images are sized to bunnySize.
     * Once finished, levels above 2 first try the interstitial; if it is not loaded, the recursive
     * call finds adShown true and goes on to post VerbsToAnswersRunnable after the now shorter
     * popupDelay. Lower levels post it at once after the default delay.
     */
    @Override
    public void onBackPressed(){if(!finished){ // If the player wants to quit...
            LayoutInflater li = getLayoutInflater();View vi = li.inflate(R.layout.d_goback,null);
            ImageView byes = (ImageView) vi.findViewById(R.id.byes);ImageView bno = (ImageView) vi.findViewById(R.id.bno);
            // The new sizes are set on the layout params in place and take effect on the layout
            // pass already requested.
            byes.requestLayout();byes.getLayoutParams().height = bunnySize;byes.getLayoutParams().width = bunnySize;
            bno.requestLayout();bno.getLayoutParams().height = bunnySize;bno.getLayoutParams().width = bunnySize;
            backDialog = ResourceHelper.createDialog(this);
            backDialog.setCancelable(true);backDialog.setView(vi);
            backDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            backDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            backDialog.show();
            // The click listeners go on the inflated images, which stay the same objects after the
            // dialog is shown.
            byes.setOnClickListener(new XQuizGrammarVerbsNextClick(this));
            bno.setOnClickListener(new VerbsDialogDismisser(this));
        }else{ // If the game is over...
            // adShown is set before showing the ad, which also stops the recursive call below from
            // entering this branch again.
            if(level>2&&!adShown){adShown = true;popupDelay = 300;
                if(interstitialAd!=null&&interstitialAd.isLoaded()) interstitialAd.show();
                else onBackPressed();
            }else new Handler().postDelayed(new VerbsToAnswersRunnable(this),popupDelay);}}

    /**
     * Handles every registered view by id; the toggles save their state, the Next image starts the
     * question phase, and the answer buttons route to checkAnswer, appendOption or the OK and
     * Cancel logic.
     */
    @Override
    public void onClick(View view){switch (view.getId()) {
            case R.id.iGoBack:onBackPressed();break;
            // The toast string is looked up by name with the language code as a suffix, so code
            // "en" reads "inst_gamesounds_on_en" or "inst_gamesounds_off_en".
            case R.id.iSound:if(soundOff){soundOff = false;
                toastText = ResourceHelper.getStringByName(this,getResources(),"inst_gamesounds_on_"+languageCode,"string");
            }else{soundOff = true;toastText = ResourceHelper.getStringByName(this,getResources(),"inst_gamesounds_off_"+languageCode,"string");}
                saveToggle(soundOffKey,soundOff);updateSoundButton();showToast();break;
            // Turning showAnswers false picks the "on" message, which matches the code, because
            // checkAnswer and the OK branch open the answer dialog exactly when showAnswers is
            // false.
            case R.id.iPopup:if(showAnswers){showAnswers = false;toastText = ResourceHelper.getStringByName(this,getResources(),"inst_showanswers_on_"+languageCode,"string");
            }else{showAnswers = true;toastText = ResourceHelper.getStringByName(this,getResources(),"inst_showanswers_off_"+languageCode,"string");}
                saveToggle(answersOffKey,showAnswers);updatePopupButton();showToast();break;

            // Starts the question phase: Next is disabled against a second tap, the intro views
            // are hidden, and the score bar, toggles, question text and choice buttons fade in
            // before the first question is shown.
            case R.id.bNext: nextButton.setEnabled(false);
                titleView.setVisibility(View.INVISIBLE);nextButton.setVisibility(View.INVISIBLE);grammarLayout.setVisibility(View.INVISIBLE);
                infoView.setVisibility(View.INVISIBLE);exampleView.setVisibility(View.INVISIBLE);wordView.setVisibility(View.INVISIBLE);
                scoreBar.setAlpha(0f);totalView.setAlpha(0f);backgroundBarPlaceholder.setAlpha(0f);
                soundButton.setAlpha(0f);popupButton.setAlpha(0f);
                scoreBar.setVisibility(View.VISIBLE);totalView.setVisibility(View.VISIBLE);backgroundBarPlaceholder.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);popupButton.setVisibility(View.VISIBLE);
                scoreBar.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                totalView.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                backgroundBarPlaceholder.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                soundButton.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                popupButton.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                // Each view is set to alpha 0 before being made visible so it does not appear at
                // full opacity before its fade starts.
                wordsView.setAlpha(0f);buttonA.setAlpha(0f);buttonB.setAlpha(0f);buttonC.setAlpha(0f);
                wordsView.setVisibility(View.VISIBLE);buttonA.setVisibility(View.VISIBLE);
                buttonB.setVisibility(View.VISIBLE);buttonC.setVisibility(View.VISIBLE);
                wordsView.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                buttonA.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                buttonB.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                buttonC.animate().alpha(1f).setDuration(fadeInDuration).setListener(null);
                showQuestion();break;

            // The answered guard ignores further taps until showQuestion clears it for the next
            // question.
            case R.id.buttonA: if(!answered) checkAnswer(optionA,buttonA);break;
            case R.id.buttonB: if(!answered) checkAnswer(optionB,buttonB);break;
            case R.id.buttonC: if(!answered) checkAnswer(optionC,buttonC);break;

            // Each case passes the button at the same index as its id in buttonIds.
            case R.id.button1: appendOption(optionButtons[0]);break;
            case R.id.button2: appendOption(optionButtons[1]);break;
            case R.id.button3: appendOption(optionButtons[2]);break;
            case R.id.button4: appendOption(optionButtons[3]);break;
            case R.id.button5: appendOption(optionButtons[4]);break;
            case R.id.button6: appendOption(optionButtons[5]);break;
            case R.id.button7: appendOption(optionButtons[6]);break;
            case R.id.button8: appendOption(optionButtons[7]);break;
            case R.id.button9: appendOption(optionButtons[8]);break;
            case R.id.button10: appendOption(optionButtons[9]);break;

            // The built sentence must equal the stored answer exactly, spaces included. A correct
            // one adds 10 points; a wrong one records the player's attempt, followed by a space,
            // in wrongHistory. In both cases the bar grows and wordIndex moves on.
            case R.id.bOk: answered = true;okButton.setEnabled(false);cancelButton.setEnabled(false);
                if(answerSoFar.equals(correctAnswer)){questionHistory += questionText+",,";
                    correctHistory+=correctAnswer+",,";wrongHistory+=correctAnswer+",,";score+=10;
                    bunnyImage = R.drawable.i_bunnysml;delayFeedback(true);
                }else{questionHistory += questionText+",,";correctHistory+=correctAnswer+",,";
                    wrongHistory+=answerSoFar+" ,,";bunnyImage = R.drawable.i_bunnysad;delayFeedback(false);}
                progressWidth+=pointsPerItem;updateScoreBar();wordIndex++;
                // With showAnswers false the answer dialog opens; otherwise the start runnable
                // runs after popupDelay.
                if(showAnswers)new Handler().postDelayed(new GrammarVerbsStartRunnable(this),popupDelay);else showAnswerDialog();break;
            // Cancel drops the partial sentence and re-enables only the first optionCount buttons,
            // the ones showWord filled.
            case R.id.bCancel:selectedCount = 0;answerSoFar = "";sentenceView.setText(answerSoFar);
                for(int i=0;i<Math.min(optionCount,buttonIds.length);i++){optionButtons[i].setBackgroundResource(R.drawable.a_multi_b);optionButtons[i].setEnabled(true);}
        }}

    public final void appendOption(Button button){selectedCount++;button.setBackgroundResource(R.drawable.a_multi_p);button.setEnabled(false);
        lastClicked = button.getText().toString();answerSoFar = answerSoFar+lastClicked;
        if(selectedCount<optionCount)answerSoFar = answerSoFar+" ";sentenceView.setText(answerSoFar);}

    /**
     * questionIndex is advanced first so advance moves past this question. A correct tap gives the
     * chosen button the a_multi_o background; a wrong one gives it a_multi_p and gives a_multi_o
     * to the button at correctPosition. The feedback delay, dialog choice and scoring follow the
     * same rules as the puzzle OK branch.
     */
    public final void checkAnswer(String answer,Button button){questionIndex++;answered = true;
        if(answer.equals(correctAnswer)){score += 10;bunnyImage = R.drawable.i_bunnysml;
            delayFeedback(true);wrongHistory+=correctAnswer+",,";button.setBackgroundResource(R.drawable.a_multi_o);
        }else{bunnyImage = R.drawable.i_bunnysad;delayFeedback(false);wrongHistory+=answer+",,";
            button.setBackgroundResource(R.drawable.a_multi_p);
            if(correctPosition==1){buttonA.setBackgroundResource(R.drawable.a_multi_o);}
            else if(correctPosition==2){buttonB.setBackgroundResource(R.drawable.a_multi_o);}
            else if(correctPosition==3){buttonC.setBackgroundResource(R.drawable.a_multi_o);}}
        correctHistory+=correctAnswer+",,";questionHistory+=questionText+",,";
        progressWidth+=pointsPerItem;updateScoreBar();
        // The answer dialog opens when showAnswers is false; otherwise the update runnable runs
        // after popupDelay.
        if(!showAnswers)showAnswerDialog();else new Handler().postDelayed(new GrammarVerbsUpdateRunnable(this),popupDelay);}

    // Show the preview of results with bunny and correct answer
    public final void showAnswerDialog(){LayoutInflater li = getLayoutInflater();
        // Builds the result dialog showing bunnyImage, the happy or sad bunny set by the last
        // answer, and the correct answer in 30 or 42 dip text.
        View vi = li.inflate(R.layout.d_answer,null);
        ImageView ib = (ImageView) vi.findViewById(R.id.iBunny);ImageView ip = (ImageView) vi.findViewById(R.id.iPic);
        TextView tv = (TextView) vi.findViewById(R.id.tAnswer);ImageView nextView = (ImageView) vi.findViewById(R.id.bNext);
        if(!largeLayout)ResourceHelper.setTextSizeAndGetParams(tv,TypedValue.COMPLEX_UNIT_DIP,30f,ip).height = 0;
        else ResourceHelper.setTextSizeAndGetParams(tv,TypedValue.COMPLEX_UNIT_DIP,42f,ip).height = 0;
        // The picture view gets zero width here and zero height through the params returned by the
        // helper above.
        ip.getLayoutParams().width = 0;
        ib.setImageResource(bunnyImage);tv.setText(correctAnswer);
        // The dialog's own Next image is sized to bunnySize and gets its own listener below, not
        // the activity's onClick.
        nextView.requestLayout();nextView.getLayoutParams().height = bunnySize;nextView.getLayoutParams().width = bunnySize;
        answerDialog = ResourceHelper.createDialog(this);
        answerDialog.setCancelable(false);answerDialog.setView(vi);
        // The helper returns a Handler, and VerbsShowDialogRunnable is posted on it to run after
        // popupDelay.
        Handler dialogView = ResourceHelper.prepareDialogWithBackground(answerDialog,android.R.color.transparent);
        Runnable nextTask = new VerbsShowDialogRunnable(this);
        dialogView.postDelayed(nextTask, popupDelay);
        nextView.setOnClickListener(new VerbsQuizDismissClickListener(this));
    }

    // Other game tasks
    public final void saveToggle(String s,boolean b){prefs = getSharedPreferences("prefs_string",MODE_PRIVATE);ResourceHelper.putBoolean(prefs,s,b);}
    /**
     * The sound plays 200 ms after an answer when no answer dialog follows and 1200 ms after when
     * one does; nothing is scheduled while sound is off. soundDelay is reset on every call.
     */
    public final void delayFeedback(boolean good){soundDelay = 200;if(!showAnswers)soundDelay = 1200;
        if(!soundOff){Runnable r = new VerbsPlaySoundRunnable(this, good);
            new Handler().postDelayed(r,soundDelay);}}
    /**
     * Returns 0 for any text Integer.parseInt rejects, including null, which it reports with
     * NumberFormatException.
     */
    public final int parseIntSafe(String str){int num = 0;try{num = Integer.parseInt(str);}
        catch(NumberFormatException nfe){}return num;}

    /**
     * Uses the a_square_p background while showAnswers is false and a_square_o otherwise, the same
     * mapping onCreate applies at start.
     */
    public final void updatePopupButton(){if(!showAnswers)popupButton.setBackgroundResource(R.drawable.a_square_p);
        else popupButton.setBackgroundResource(R.drawable.a_square_o);}
    public final void updateSoundButton(){if(!soundOff)soundButton.setBackgroundResource(R.drawable.a_square_p);
        else soundButton.setBackgroundResource(R.drawable.a_square_o);}
    /**
     * Loads four sounds into the current pool; only the correct and wrong sample ids are kept for
     * feedback. Loading is asynchronous, so onResume sets the load listener before this call.
     */
    public final void loadSounds(){soundPool.load(this,R.raw.a_win,1);soundPool.load(this,R.raw.a_defeat,1);
        correctSoundId = soundPool.load(this,R.raw.a_correct,1);wrongSoundId = soundPool.load(this,R.raw.a_wrong,1);}

    /**
     * Reads saved toggles and language, picks the title, score key and data set from the grammar
     * type, loads and shuffles the level's questions, builds the puzzle items and the answer list,
     * then sizes, hides and wires the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState);
        // The returned string is the intent-extra key the level is read from below.
        intentKeySet = ResourceHelper.prepareWindowAndGetString(this,1,1024,1024, R.string.intent_key_set_no);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);

        getString(R.string.sp_keyro);
        getString(R.string.app_language);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // Both toggles default to false, so the answer dialog and sounds are on for a new install.
        showAnswers = prefs.getBoolean(answersOffKey,false);
        soundOff = prefs.getBoolean(soundOffKey,false);
        languageCode = prefs.getString(getString(R.string.sp_keylang),"en");
        largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout),false);
        premiumFlag = getString(R.string.is_premium);
        // The premium value from resources wins unless it is "no", in which case the stored
        // preference, default "no", is used.
        if(premiumFlag.equals("no")) premiumFlag = prefs.getString(getString(R.string.i_premium),"no");

        Bundle extras = this.getIntent().getExtras(); // Level and grammar type passed to this activity
        // Without extras, level stays 0; with extras, a missing grammar type defaults to
        // "simp_pres".
        if (extras != null) {level = extras.getInt(intentKeySet,0);grammarType = extras.getString("GRAMMAR_TYPE", "simp_pres");}

        Resources resources = getResources();String[] verbsEN = ResourceHelper.getStringArrayByName(this,getResources(),"verbs1_en","array",resources);
        // The second verb array is found by name from the language code, for example "verbs1_en"
        // for code "en", and is indexed by level like the English one.
        Resources resources1 = getResources(); String[] verbsCode = ResourceHelper.getStringArrayByName(this,getResources(),"verbs1_"+languageCode,"array",resources1);
        // Each grammar type sets the title, the preference key for scores and the data set name;
        // present simple shows the local verb in parentheses and the other two show the English
        // base form, an arrow and the second form.
        if(grammarType.equals("simp_pres")){titleText = verbsEN[level]+"\n("+verbsCode[level]+")";
            scoreKey = getString(R.string.sp_keyvq1);
            getResources().getString(getResources().getIdentifier("verbsg1_en","string",getPackageName()));
            dataKey = "verbs_1";}else
        if(grammarType.equals("simp_past")){Resources resources2 = getResources(); String[] verbsEN2 = ResourceHelper.getStringArrayByName(this,getResources(),"verbs2_en","array",resources2);
            titleText = verbsEN[level]+" \u21D2 "+verbsEN2[level];
            scoreKey = getString(R.string.sp_keyvq2);
            getResources().getString(getResources().getIdentifier("verbsg2_en","string",getPackageName()));
            dataKey = "verbs_2";}else
        if(grammarType.equals("pres_cont")){ Resources resources3 = getResources();String[] verbs3 = ResourceHelper.getStringArrayByName(this,getResources(),"verbs3_en","array",resources3);
            titleText = verbsEN[level]+" \u21D2 "+verbs3[level];
            scoreKey = getString(R.string.sp_keyvq3);
            getResources().getString(getResources().getIdentifier("verbsg3_en","string",getPackageName()));
            dataKey = "verbs_3";}

        // The question set name is one-based, so level 0 loads "v1".
        questions = DataHelper.loadQuestions(this,dataKey,"v"+String.valueOf(level+1));
        // The info text takes the "a2" lines of the first four questions before any shuffle, so
        // the data set needs at least four entries.
        infoText = "\n\n"+questions.get(0).get("a2")+"\n\n"+questions.get(1).get("a2")+"\n\n"+
                questions.get(2).get("a2")+"\n\n"+questions.get(3).get("a2")+"\n\n";
        Collections.shuffle(questions);
        String[] options = new String[questions.size()];
        for(int i=0;i<questions.size();i++)options[i] = questions.get(i).get("a2");
        ArrayList<QuizItem2> quizKit = new ArrayList<>();
        // Each question becomes one puzzle item with "q2" as its word list and "a2" as the
        // sentence to rebuild.
        for(int i=0;i<questions.size();i++){
            String answer = questions.get(i).get("a2");
            ArrayList<String> a2 = new ArrayList<>(Arrays.asList(options));
            a2.remove(answer);Collections.shuffle(a2);
            ArrayList<String> options3 = new ArrayList<>();options3.add(answer);options3.add(a2.get(0));
            options3.add(a2.get(1));Collections.shuffle(options3);
            QuizItem2 q = new QuizItem2();
            q.question = questions.get(i).get("q2");q.answer = answer;
            quizKit.add(q);
        }quizItems = quizKit;
        // The questions are shuffled again, so the question order differs from the puzzle order;
        // answerLines holds each "a2" with a newline after all but the last.
        Collections.shuffle(questions);answerLines = new ArrayList<>();
        for(int i=0;i<questions.size();i++){
            String line =questions.get(i).get("a2");
            if(i<questions.size()-1)line = ResourceHelper.concat(line, "\n");
            answerLines.add(line);}

        // The interstitial exists only above level 2; the ad unit comes from a named resource, or
        // from the test id when dev_mode is not "no", and loading starts at once.
        if(level>2){interstitialAd = new InterstitialAd(this);
            if(getString(R.string.dev_mode).equals("no"))interstitialAd.setAdUnitId("ca-app-pub-"+getString(getResources().getIdentifier(
                    "i_grammar_verbs","string",getPackageName())));
            else interstitialAd.setAdUnitId("ca-app-pub-"+getString(R.string.i_test));
            interstitialAd.setAdListener(new XQuizGrammarVerbsCallback(this));
            loadAd(this);}

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels, screenWidth = displayMetrics.widthPixels;
        // Sizes scale with the screen: on a 1080-pixel-wide screen quarterWidth is 270, buttonSize
        // 135 and the bunny 270, or 216 for the large layout.
        quarterWidth = screenWidth/4;int fifthWidth = screenWidth/5;buttonSize = screenWidth/8;rowHeight = screenHeight/10;
        if(!largeLayout)bunnySize = quarterWidth;
        else bunnySize = fifthWidth;
        // pointsPerItem splits a third of the width into columns steps, so 1080/3/8 = 45 pixels
        // per item, and textHeight is 131 for that screen.
        pointsPerItem = screenWidth/3/columns;textHeight = buttonSize-4;
        // The bar's full width is the steps plus a fixed extra: 45*8+80 = 440 on a 1080-pixel
        // screen, while a 720-pixel screen uses 40, giving 30*8+40 = 280.
        extraScoreWidth = 80;if(screenWidth<800)extraScoreWidth = 40;scoreBarWidth = pointsPerItem*columns+extraScoreWidth;

        setContentView(R.layout.x_grammar_verb_en);
        goBackButton = (ImageView) findViewById(R.id.iGoBack);soundButton = (ImageView) findViewById(R.id.iSound);popupButton = (ImageView) findViewById(R.id.iPopup);
        topView = (TextView) findViewById(R.id.tTop);titleView = (TextView) findViewById(R.id.tTitle);nextButton = (ImageView) findViewById(R.id.bNext);
        grammarLayout = (RelativeLayout) findViewById(R.id.rGrammar);infoView = (TextView) grammarLayout.findViewById(R.id.tInfo);exampleView = (TextView) grammarLayout.findViewById(R.id.tExample);
        wordView = (TextView) findViewById(R.id.tWord);wordsView = (TextView) findViewById(R.id.tWords);buttonA = (Button) findViewById(R.id.buttonA);
        buttonB = (Button) findViewById(R.id.buttonB);buttonC = (Button) findViewById(R.id.buttonC);okButton = (ImageView) findViewById(R.id.bOk);
        cancelButton = (ImageView) findViewById(R.id.bCancel);sentenceView = (TextView) findViewById(R.id.tSentence);
        for(int i=0;i<buttonIds.length;i++)optionButtons[i] = (Button) findViewById(buttonIds[i]);
        scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
        totalView = (TextView) scoreBar.findViewById(R.id.tTotal);backgroundBarPlaceholder = (TextView) scoreBar.findViewById(R.id.tBkgd);
        // The score bar is 4 pixels wider than the full fill so the border stays visible.
        scoreBar.getLayoutParams().width = scoreBarWidth+4;scoreBar.getLayoutParams().height = buttonSize;
        totalView.setHeight(textHeight);backgroundBarPlaceholder.setHeight(textHeight);scoreText.setVisibility(View.INVISIBLE);
        // Called while progressWidth is 0, so the filled part starts at zero width.
        updateScoreBar();

        if(!showAnswers)popupButton.setBackgroundResource(R.drawable.a_square_p);
        else popupButton.setBackgroundResource(R.drawable.a_square_o);
        if(!soundOff)soundButton.setBackgroundResource(R.drawable.a_square_p);
        else soundButton.setBackgroundResource(R.drawable.a_square_o);
        goBackButton.requestLayout();goBackButton.getLayoutParams().height = buttonSize;goBackButton.getLayoutParams().width = buttonSize;
        soundButton.requestLayout();soundButton.getLayoutParams().height = buttonSize;soundButton.getLayoutParams().width = buttonSize;
        popupButton.requestLayout();popupButton.getLayoutParams().height = buttonSize;popupButton.getLayoutParams().width = buttonSize;
        // The top view is made a rowHeight square and then hidden.
        topView.requestLayout();topView.getLayoutParams().height = rowHeight;topView.getLayoutParams().width = rowHeight;topView.setVisibility(View.INVISIBLE);
        nextButton.requestLayout();nextButton.getLayoutParams().height = buttonSize;nextButton.getLayoutParams().width = buttonSize;
        okButton.requestLayout();okButton.getLayoutParams().height = rowHeight;okButton.getLayoutParams().width = rowHeight;
        cancelButton.requestLayout();cancelButton.getLayoutParams().height = rowHeight;cancelButton.getLayoutParams().width = rowHeight;
        // Button, score and sentence text use 28 and 20 dip normally, 34 and 30 dip for the large
        // layout.
        if(!largeLayout){buttonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);buttonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);
            buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);
            for(int i=0;i<buttonIds.length;i++)optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);
        }else{buttonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34);buttonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34);
            buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34);
            for(int i=0;i<buttonIds.length;i++)optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,34);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34);}

        // All quiz views start hidden; the Next case and showQuizViews fade them in later.
        scoreBar.setVisibility(View.INVISIBLE);totalView.setVisibility(View.INVISIBLE);backgroundBarPlaceholder.setVisibility(View.INVISIBLE);
        soundButton.setVisibility(View.INVISIBLE);popupButton.setVisibility(View.INVISIBLE);wordsView.setVisibility(View.INVISIBLE);
        buttonA.setVisibility(View.INVISIBLE);buttonB.setVisibility(View.INVISIBLE);buttonC.setVisibility(View.INVISIBLE);okButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);sentenceView.setVisibility(View.INVISIBLE);
        for(int i=0;i<buttonIds.length;i++)optionButtons[i].setVisibility(View.INVISIBLE);
        titleView.setText(titleText);infoView.setText(infoText);

        // Every tappable view reports to this activity's onClick.
        goBackButton.setOnClickListener(this);soundButton.setOnClickListener(this);popupButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);buttonA.setOnClickListener(this);buttonB.setOnClickListener(this);
        buttonC.setOnClickListener(this);okButton.setOnClickListener(this);cancelButton.setOnClickListener(this);
        for(int i=0;i<buttonIds.length;i++)optionButtons[i].setOnClickListener(this);
    }

    /**
     * A new SoundPool is built on each resume because onPause releases the old one; the deprecated
     * constructor is used only below API 21, and the builder path from 21 on.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onResume(){super.onResume();
        if (Build.VERSION.SDK_INT < 21) {soundPool = new SoundPool(1, 3, 0);
            soundPool.setOnLoadCompleteListener(new VerbsSoundLoadListener(this));loadSounds();
        }else{
            soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1,1), 1);
            soundPool.setOnLoadCompleteListener(new VerbsSoundReadyListener(this));loadSounds();}
        // Re-shows the answer dialog that onPause hid, so the player still sees the result and
        // Next button.
        if(answerDialogPending&&answerDialog!=null){answerDialogPending=false;answerDialog.show();}}

    /**
     * The background keeps full width, and the fill adds extraScoreWidth unless empty or exactly
     * full; with a full width of 440 and 45 per item, progress 90 draws 170 pixels.
     */
    public final void updateScoreBar(){backgroundBarPlaceholder.setWidth(scoreBarWidth);
        if(progressWidth==0) totalView.setWidth(0);
        else if(progressWidth==scoreBarWidth) totalView.setWidth(scoreBarWidth);
        else totalView.setWidth(progressWidth+extraScoreWidth);}

    /**
     * Releases the sound pool and closes any open dialog while the activity is paused; only the
     * answer dialog is marked to be shown again.
     */
    @Override
    public void onPause(){if(soundPool!=null){soundPool.release();soundPool=null;}
        if(answerDialog!=null&&answerDialog.isShowing()){answerDialogPending=true;answerDialog.dismiss();}
        if(confirmDialog!=null&&confirmDialog.isShowing())confirmDialog.dismiss();
        if(extraDialog!=null&&extraDialog.isShowing())extraDialog.dismiss();
        if(toastDialog!=null&&toastDialog.isShowing())toastDialog.dismiss();
        if(backDialog!=null&&backDialog.isShowing())backDialog.dismiss();

        super.onPause();}

    // Accessors used by the listener classes
    public static boolean setAdShown(XQuizGrammarVerbs quiz, boolean shown){quiz.adShown = shown;return shown;}
    public static TextView getWordsView(XQuizGrammarVerbs quiz){return quiz.wordsView;}
    public static String getQuestionHistory(XQuizGrammarVerbs quiz){return quiz.questionHistory;}
    public static String getCorrectHistory(XQuizGrammarVerbs quiz){return quiz.correctHistory;}
    public static String getWrongHistory(XQuizGrammarVerbs quiz){return quiz.wrongHistory;}
    public static String getIntentKeySet(XQuizGrammarVerbs quiz){return quiz.intentKeySet;}
    public static int getLevel(XQuizGrammarVerbs quiz){return quiz.level;}
    public static String getGrammarType(XQuizGrammarVerbs quiz){return quiz.grammarType;}
    public static boolean isAdReady(XQuizGrammarVerbs quiz){return quiz.adReady;}
    public static SoundPool getSoundPool(XQuizGrammarVerbs quiz){return quiz.soundPool;}
    public static int getCorrectSoundId(XQuizGrammarVerbs quiz){return quiz.correctSoundId;}
    public static int getWrongSoundId(XQuizGrammarVerbs quiz){return quiz.wrongSoundId;}
    public static Button getButtonA(XQuizGrammarVerbs quiz){return quiz.buttonA;}
    public static AlertDialog getToastDialog(XQuizGrammarVerbs quiz){return quiz.toastDialog;}
    public static int getDialogCounter(XQuizGrammarVerbs quiz){return quiz.dialogCounter;}
    // Returns the counter's value before it is incremented
    public static int incrementDialogCounter(XQuizGrammarVerbs quiz){return quiz.dialogCounter++;}
    public static AlertDialog getBackDialog(XQuizGrammarVerbs quiz){return quiz.backDialog;}
    /**
     * Reaches the Activity's own back handling, skipping this class's override, so a listener can
     * actually close the screen.
     */
    public static void callSuperOnBackPressed(XQuizGrammarVerbs quiz){quiz.superOnBackPressed();}
    public static Button getButtonB(XQuizGrammarVerbs quiz){return quiz.buttonB;}
    public static Button getButtonC(XQuizGrammarVerbs quiz){return quiz.buttonC;}
    public static void showNextWord(XQuizGrammarVerbs quiz){quiz.showWord();}
    public static AlertDialog getAnswerDialog(XQuizGrammarVerbs quiz){return quiz.answerDialog;}
    public static int getFinalScore(XQuizGrammarVerbs quiz){return quiz.finalScore;}

    private void superOnBackPressed(){super.onBackPressed();}
}
