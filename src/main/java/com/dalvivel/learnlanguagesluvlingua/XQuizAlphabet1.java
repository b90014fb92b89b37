/*
 * Runs a four-choice alphabet quiz screen that plays two rounds over the same five items, chosen
 * from string-array resources by the lesson number in the launching intent. onCreate sizes the
 * views from the screen width, builds quizItems and choicePool, and shows the first question. Each
 * answer tap goes through answerQuestion, which locks input, scores the answer and posts a delayed
 * task. advanceQuestion then shows the next question or, after the second round, stores scores in
 * shared preferences and posts the result dialog. A fresh SoundPool is built and loaded on every
 * onResume and released on onPause, and static accessors expose state to the listener classes that
 * hold this activity.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.silvermoonapps.luvlingualearnczech.R;

import app.data.DataHelper;

import app.listeners.AlphabetQuizCloseClickListener;
import app.listeners.AlphabetQuizDismissClickListener;
import app.listeners.XQuizAlphabet1LegacySoundLoadListener;
import app.listeners.XQuizAlphabet1SoundLoadListener;
import app.listeners.XQuizAlphabet1DismissClick;
import app.listeners.XQuizAlphabet1Task;
import app.listeners.XQuizAlphabet1ShowDialogTask;
import app.listeners.AlphabetQuizDismisser;
import app.listeners.XQuizAlphabet1AnswerSoundPlayer;
import app.listeners.AlphabetResultDialogRunnable;
import app.listeners.DismissAlphabetDialogRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Activity for a single quiz session; it handles every clickable view itself through onClick, and
 * most fields are public so the listener classes can read and change them.
 */
public class XQuizAlphabet1 extends Activity implements View.OnClickListener {
   public TextView topTitle, questionView, totalBar, backgroundBar, scoreTextView;
   public ImageView listenIcon, goBackIcon, soundIcon, popupIcon;
   public Button answerButtonA, answerButtonB, answerButtonC, answerButtonD;
   
   /**
    * setName is the lower-cased alphabet name plus a quiz-type suffix 1, 2 or 3, and most type
    * checks in this class compare against it.
    */
   public String alphabetName, languageCode, setName, intentSetKey, quizKey;
   public String soundKey, answersKey, scoreText;
   
   public SharedPreferences preferences;
   /**
    * correctStreak is only increased by countCorrectAnswer, and listenUnlocked becomes true when
    * that count reaches four. progressWidth grows by pointsPerCorrect on every answer, right or
    * wrong.
    */
   public int lessonNumber, setOffset, progressWidth, correctStreak;
   public int questionsPerRound, wrongSoundId, correctSoundId;
   public int defeatSoundId, winSoundId, pointsPerCorrect;
   /**
    * correctButtonIndex is 1 to 4 and matches buttons A to D; it is chosen at random in
    * showQuestion.
    */
   public int answerIconSize, dialogIconSize, correctButtonIndex;
   
   public int totalBarWidth, scoreBarOffset, bunnyImageId, questionSize;
   public int topBarSize, largeTextSize, scoreBarTextHeight;
   /**
    * questionIndex is both the position in quizItems of the current question and the number of
    * answers given in this round; roundCount is 0 during the first round and 1 during the second.
    */
   public int roundCount, score, iconSize, questionIndex;
   
   /**
    * answerLocked blocks the answer buttons from the moment one is tapped until the next question
    * is shown, and answered becomes true only once the second round is finished.
    */
   public boolean soundsOff, listenUnlocked, answerLocked, answered, showAnswers, largeLayout;
   
   public String questionText = "", correctAnswer = "";
   public ArrayList<HashMap<String, String>> quizItems;
   public ArrayList<String> choicePool, audioKeys;
   
   public SoundPool soundPool;
   /**
    * Wait in milliseconds before the answer dialog or the next-step task runs, so the highlighted
    * buttons stay visible for a moment.
    */
   public long answerDelay = 1200;
   /**
    * One sound id per quiz item, in the same order as audioKeys; slots left at 0 are not played by
    * the listen button.
    */
   public int[] audioSoundIds = new int[5];
   
   public AlertDialog goBackDialog, oneButtonDialog, toastDialog, answerDialog, exitDialog;
   public String toastMessage;
   
   public long feedbackDelay = 200;
   
   /**
    * Set when onPause hides a visible answer dialog, so that onResume can show the same dialog
    * again.
    */
   private boolean answerDialogPending;
   
   @SuppressWarnings("deprecation")
   @Override
   public void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      intentSetKey = getString(R.string.intent_key_set_no);
      getString(R.string.intent_key_set_name);
      
      answersKey = getString(R.string.sp_key_answers_off);
      soundKey = getString(R.string.sp_key_sound_off);
      
      preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
      // Defaults apply when the keys are missing: the generic alphabet and the quiz key used to
      // name the stored score entry.
      alphabetName = preferences.getString(getString(R.string.key_ct), "Alphabet");
      quizKey = preferences.getString(getString(R.string.key_qt), "alpq");
      showAnswers = preferences.getBoolean(answersKey, false);
      soundsOff = preferences.getBoolean(soundKey, false);
      
      languageCode = preferences.getString(getString(R.string.sp_keylang), "en");
      largeLayout = preferences.getBoolean(getString(R.string.sp_lgelayout), false);
      
      Intent intent = getIntent();
      Bundle extra = intent.getExtras();
      // Without extras lessonNumber keeps its default of 0, which selects the first quiz type and
      // the first five letters.
      if (extra != null) {
         lessonNumber = extra.getInt(intentSetKey, 0);
      } 
      
      setName = alphabetName.toLowerCase();
      
      questionsPerRound = 5;
      
      // The lesson number picks the quiz type (1, 2 or 3) and the group of five letters
      int lessonIndex = lessonNumber;
      
      // Thai cycles through three quiz types per group of letters, so lesson 4 gives 4 % 3 = 1,
      // "thai2", lessonIndex 3 and setOffset (3/3)*5 = 5.
      if (setName.equals("thai")) {
         if (lessonNumber % 3 == 0) {
            setName += "1";
         } else if (lessonNumber % 3 == 1) {
            setName += "2";
            lessonIndex--;
         } else {
            setName += "3";
            lessonIndex -= 2;
         }
         
         setOffset = (lessonIndex/3) * questionsPerRound;
      } else {
         if (lessonNumber % 4 == 0) {
            setName += "1";
         } else if (lessonNumber % 4 == 1) {
            setName += "2";
            lessonIndex--;
         } else {
            setName += "3";
            lessonIndex -= 2;
         }
         
         setOffset = (lessonIndex/4) * questionsPerRound;
      }
      
      Resources resources = this.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      
      // All sizes are fractions of the screen width in pixels. At a width of 1080 this gives
      // dialog icons of 270, large text of 432, small text of 324, small icons of 216 and top
      // icons of 135.
      dialogIconSize = width/4;
      largeTextSize = (width*4)/10;
      int smallTextSize = (width*3)/10;
      
      int smallIconSize = width/5;
      iconSize = width/8;
      
      topBarSize = height/10;
      
      // The large layout setting uses the smaller question and answer sizes here, since text and
      // dialog scaling are handled elsewhere.
      if (largeLayout) {
         questionSize = smallTextSize;
         answerIconSize = smallIconSize;
      } else {
         questionSize = largeTextSize;
         answerIconSize = dialogIconSize;
      }
      
      // Worked example at a width of 1080: pointsPerCorrect is 1080/3/10 = 36, scoreBarOffset is
      // 80, and totalBarWidth is 36*10 + 80 = 440, so ten answers fill the bar.
      pointsPerCorrect = width/3/10;
      scoreBarTextHeight = iconSize - 4;
      scoreBarOffset = width < 800 ? 40 : 80;
      totalBarWidth = (pointsPerCorrect * 10) + scoreBarOffset;
      
      setContentView(R.layout.z_alp_quiz1);
      
      goBackIcon = (ImageView) findViewById(R.id.iGoBack);
      soundIcon = (ImageView) findViewById(R.id.iSound);
      popupIcon = (ImageView) findViewById(R.id.iPopup);
      
      topTitle = (TextView) findViewById(R.id.tTop);
      listenIcon = (ImageView) findViewById(R.id.iListen);
      
      questionView = (TextView) findViewById(R.id.tQuestion);
      
      answerButtonA = (Button) findViewById(R.id.bAnswerA);
      answerButtonB = (Button) findViewById(R.id.bAnswerB);
      answerButtonC = (Button) findViewById(R.id.bAnswerC);
      answerButtonD = (Button) findViewById(R.id.bAnswerD);
      
      RelativeLayout scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
      
      scoreTextView = (TextView) scoreBar.findViewById(R.id.tScoreText);
      totalBar = (TextView) scoreBar.findViewById(R.id.tTotal);
      backgroundBar = (TextView) scoreBar.findViewById(R.id.tBkgd);
      
      // The container is made four pixels wider than the full bar, and each of the two inner bars
      // is four pixels shorter than the icon height.
      scoreBar.getLayoutParams().width = totalBarWidth + 4;
      scoreBar.getLayoutParams().height = iconSize;
      
      totalBar.setHeight(scoreBarTextHeight);
      backgroundBar.setHeight(scoreBarTextHeight);
      scoreTextView.setVisibility(View.INVISIBLE);
      
      // These must run after the views are looked up, because they set widths and backgrounds on
      // them according to progressWidth and the two saved preferences.
      updateScoreBar();
      updatePopupIcon();
      updateSoundIcon();
      
      // Adjusting sizes to indicate correct layout
      goBackIcon.requestLayout();
      goBackIcon.getLayoutParams().height = iconSize;
      goBackIcon.getLayoutParams().width = iconSize;
      
      soundIcon.requestLayout();
      soundIcon.getLayoutParams().height = iconSize;
      soundIcon.getLayoutParams().width = iconSize;
      
      popupIcon.requestLayout();
      popupIcon.getLayoutParams().height = iconSize;
      popupIcon.getLayoutParams().width = iconSize;
      
      topTitle.requestLayout();
      topTitle.getLayoutParams().height = topBarSize;
      topTitle.getLayoutParams().width = topBarSize;
      
      questionView.requestLayout();
      questionView.getLayoutParams().height = questionSize;
      questionView.getLayoutParams().width = questionSize;
      
      listenIcon.requestLayout();
      listenIcon.getLayoutParams().height = questionSize;
      listenIcon.getLayoutParams().width = questionSize;
      
      answerButtonA.requestLayout();
      answerButtonA.getLayoutParams().height = questionSize;
      answerButtonA.getLayoutParams().width = questionSize;
      
      answerButtonB.requestLayout();
      answerButtonB.getLayoutParams().height = questionSize;
      answerButtonB.getLayoutParams().width = questionSize;
      
      answerButtonC.requestLayout();
      answerButtonC.getLayoutParams().height = questionSize;
      answerButtonC.getLayoutParams().width = questionSize;
      
      answerButtonD.requestLayout();
      answerButtonD.getLayoutParams().height = questionSize;
      answerButtonD.getLayoutParams().width = questionSize;
      
      
      // Type 3 asks by sound, so the question text is hidden and the listen icon stays; types 1
      // and 2 show text and hide the icon.
      if (setName.equals("hiragana3") || setName.equals("katakana3") ||
            setName.equals("hangul3") || setName.equals("thai3")) {
         questionView.setVisibility(View.INVISIBLE);
      } else {
         listenIcon.setVisibility(View.INVISIBLE);
      }
      
      Resources mResources1 = getResources();
      // Looked up by name at run time, so a missing array name fails only when this screen opens.
      String[] phoneticArray = mResources1.getStringArray(getResources().getIdentifier(
            "phonetic_quiz", "array", getPackageName()));
      String[] alphabetArray;
      
      // These checks compare the saved name with exact case, unlike setName, which is lower-cased;
      // any other name falls back to the generic alphabet array.
      if (alphabetName.equals("Hiragana")) {
         alphabetArray = getResources().getStringArray(getResources().getIdentifier(
               "hiragana_quiz", "array", getPackageName()));
      } else if (alphabetName.equals("Katakana")) {
         alphabetArray = getResources().getStringArray(getResources().getIdentifier(
               "katakana_quiz", "array", getPackageName()));
      } else if (alphabetName.equals("Hangul")) {
         alphabetArray = getResources().getStringArray(getResources().getIdentifier(
               "hangul_quiz", "array", getPackageName()));
      } else if (alphabetName.equals("Thai")) {
         alphabetArray = getResources().getStringArray(getResources().getIdentifier(
               "thai_quiz", "array", getPackageName()));
      } else {
         alphabetArray = getResources().getStringArray(getResources().getIdentifier(
               "alphabet_quiz", "array", getPackageName()));
      }
      
      Resources mResources2 = getResources();
      String[] audioArray = mResources2.getStringArray(getResources().getIdentifier(
            "alphabet_audio_quiz", "array", getPackageName())); 
      
      int thisSetOffset = setOffset;
      final int TOTAL_ITEMS_FOR_QUIZ = 5;
      
      quizItems = new ArrayList<HashMap<String, String>>();
      choicePool = new ArrayList<String>();
      
      // Takes the five consecutive entries starting at setOffset, so every array read here must
      // hold at least setOffset + 5 items. The phonetic and audio arrays use the same index as the
      // alphabet array.
      for (int i = thisSetOffset; i < thisSetOffset + TOTAL_ITEMS_FOR_QUIZ; i++) {
         HashMap<String, String> map = new HashMap<String, String>();
         map.put("alphabet", alphabetArray[i]);
         map.put("phonetic", phoneticArray[i]);
         
         quizItems.add(map);
         
         // choicePool collects the answer texts: phonetics for type 1, which shows a letter and
         // asks for its sound, and letters for types 2 and 3.
         if (setName.equals("hiragana1") ||
             setName.equals("katakana1") ||
             setName.equals("hangul1") || 
             setName.equals("thai1")) {
            choicePool.add(phoneticArray[i]);
         } else {
            choicePool.add(alphabetArray[i]);
         }
         
         if (setName.equals("hiragana3") || setName.equals("katakana3") ||
               setName.equals("hangul3") || setName.equals("thai3")) {
            map.put("audio", audioArray[i]);
         }
      }
      
      // Shuffling sets the question order for the first round; audioKeys is then built in the
      // shuffled order so that it lines up with the sound slots that loadSounds fills.
      Collections.shuffle(quizItems);
      
      audioKeys = new ArrayList<String>();
      
      for (int i = 0; i < quizItems.size(); i++) {
         audioKeys.add(quizItems.get(i).get("alphabet"));
      }
      
      showQuestion();
      
      goBackIcon.setOnClickListener(this);
      soundIcon.setOnClickListener(this);
      popupIcon.setOnClickListener(this);
      
      // The listen icon gets a click handler only for type 3, so in the other types its hidden
      // view never reaches onClick.
      if (setName.equals("hiragana3") || setName.equals("katakana3") ||
            setName.equals("hangul3") || setName.equals("thai3")) {
         listenIcon.setOnClickListener(this);
      }
      
      answerButtonA.setOnClickListener(this);
      answerButtonB.setOnClickListener(this);
      answerButtonC.setOnClickListener(this);
      answerButtonD.setOnClickListener(this);
      
      // The instruction dialog appears only for lessons 0 to 5; it cannot be cancelled and is
      // closed through its continue button.
      if (lessonNumber < 6) {
         LayoutInflater mLayout = getLayoutInflater();
         View dialogBody = mLayout.inflate(R.layout.d_1button, null);
         
         RelativeLayout layout = (RelativeLayout) dialogBody.findViewById(R.id.rLayout);
         ImageView instructText = (ImageView) dialogBody.findViewById(R.id.iPic);
         ImageView continueButton = (ImageView) dialogBody.findViewById(R.id.iButton);
         
         layout.setBackgroundResource(R.drawable.a_dialog_w);   
         instructText.setBackgroundResource(R.drawable.a_inst_course_m);
         
         oneButtonDialog = new AlertDialog.Builder(this).create();
         oneButtonDialog.setCancelable(false);
         
         oneButtonDialog.setView(dialogBody);
         
         oneButtonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         oneButtonDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
         
         oneButtonDialog.show();
         
         continueButton.setOnClickListener(new XQuizAlphabet1DismissClick(this));
      }
   }
   
   @Override
   public void onClick(View view) {
      // Each answer button passes its 1-to-4 index to answerQuestion. answerLocked drops any
      // further taps until showQuestion unlocks the buttons.
      switch (view.getId()) {
         case R.id.bAnswerA:
            if (!answerLocked) {
               answerQuestion(answerButtonA, 1);
            }
            
            break;
            
         case R.id.bAnswerB:
            if (!answerLocked) {
               answerQuestion(answerButtonB, 2);
            }
            
            break;
            
         case R.id.bAnswerC:
            if (!answerLocked) {
               answerQuestion(answerButtonC, 3);
            }
            
            break;
            
         case R.id.bAnswerD:
            if (!answerLocked) {
               answerQuestion(answerButtonD, 4);
            }
            
            break;
            
         case R.id.iGoBack:
            onBackPressed();
            
            break;
            
         case R.id.iListen:
            // audioKeys and audioSoundIds are filled together in loadSounds, so the index found
            // for the current letter stays valid after quizItems is reshuffled. The pool is null
            // between onPause and onResume, and then nothing plays.
            int index = audioKeys.indexOf(correctAnswer);
            
            if (soundPool != null) {
               if (audioSoundIds[index] != 0) {
                  soundPool.play(audioSoundIds[index], 1, 1, 0, 0, 1);
               }
            }
            
            break;
            
         case R.id.iPopup:
            // When showAnswers is true, answerQuestion skips the answer dialog, which is why
            // switching it on picks the "off" message. The new value is saved under the answers
            // key so that it persists.
            if (!showAnswers) {
               showAnswers = true;
               toastMessage = getResources().getString(getResources().getIdentifier(
                     "inst_showanswers_off_" + languageCode, "string", getPackageName()));
            } else {
               showAnswers = false;
               toastMessage = getResources().getString(getResources().getIdentifier(
                     "inst_showanswers_on_" + languageCode, "string", getPackageName()));
            }
            
            saveSoundSetting(answersKey, showAnswers);
            
            updatePopupIcon();
            showToast();
            
            break;
            
         case R.id.iSound:
            // Flips the sound setting, saves it, and shows the matching message in the selected
            // language from a string looked up by name.
            if (!soundsOff) {
               soundsOff = true;
               toastMessage = getResources().getString(getResources().getIdentifier(
                     "inst_gamesounds_off_" + languageCode, "string", getPackageName()));
            } else {
               soundsOff = false;
               toastMessage = getResources().getString(getResources().getIdentifier(
                     "inst_gamesounds_on_" + languageCode, "string", getPackageName()));
            }
            
            saveSoundSetting(soundKey, soundsOff);
            
            updateSoundIcon();
            showToast();
            
            break;
      }
   }

   @Override
   public void onPause() {
      // The pool is released here and rebuilt in onResume, so every sound id loaded earlier
      // becomes invalid after a pause.
      if (soundPool != null) {
         soundPool.release();
         soundPool = null;
      }
      
      // Only the answer dialog is remembered for showing again, because it carries the button that
      // continues the quiz; the other dialogs are just dismissed.
      if (answerDialog != null && answerDialog.isShowing()) {
         answerDialogPending = true;
         answerDialog.dismiss();
      }
      
      if (exitDialog != null && exitDialog.isShowing()) {
         exitDialog.dismiss();
      }
      
      if (oneButtonDialog != null && oneButtonDialog.isShowing()) {
         oneButtonDialog.dismiss();
      }
      
      if (toastDialog != null && toastDialog.isShowing()) {
         toastDialog.dismiss();
      }
      
      if (goBackDialog != null && goBackDialog.isShowing()) {
         goBackDialog.dismiss();
      }
      
      super.onPause();
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onResume() {
      super.onResume();
      
      // Before Lollipop, SoundPool has only the deprecated constructor. Both branches allow one
      // stream at a time and attach a load listener before loading sounds, so no completion is
      // missed.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
         soundPool.setOnLoadCompleteListener(new XQuizAlphabet1LegacySoundLoadListener(this));
         loadSounds();
      } else {
         AudioAttributes aa = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
         
         soundPool = new SoundPool.Builder().setAudioAttributes(aa).setMaxStreams(1).build();
         soundPool.setOnLoadCompleteListener(new XQuizAlphabet1SoundLoadListener(this));
         loadSounds();
      }
      
      // Shows again an answer dialog that onPause hid; the flag is cleared first so the dialog
      // shows only once.
      if (answerDialogPending && answerDialog != null) {
         answerDialogPending = false;
         answerDialog.show();
      }
   }
   
   @Override
   public void onBackPressed() {
      // While the quiz is running, back asks for confirmation in a cancellable dialog. Once the
      // result is reached (answered is true), it leaves straight away with a slide animation.
      if (!answered) {
         LayoutInflater mLayout = getLayoutInflater();
         View dialogBody = mLayout.inflate(R.layout.d_goback, null);
         
         ImageView yesButton = (ImageView) dialogBody.findViewById(R.id.byes);
         ImageView noButton = (ImageView) dialogBody.findViewById(R.id.bno);
         
         // Adjusting sizes to indicate correct layout
         yesButton.requestLayout();
         yesButton.getLayoutParams().height = dialogIconSize;
         yesButton.getLayoutParams().width = dialogIconSize;
         
         noButton.requestLayout();
         noButton.getLayoutParams().height = dialogIconSize;
         noButton.getLayoutParams().width = dialogIconSize;
         
         goBackDialog = new AlertDialog.Builder(this).create();
         goBackDialog.setCancelable(true);
         
         goBackDialog.setView(dialogBody);
         
         goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;   
         goBackDialog.show();
         
         // Both listeners receive this activity; the close path can use navigateBack or
         // returnToMenu, which skip this override and its dialog.
         yesButton.setOnClickListener(new AlphabetQuizCloseClickListener(this));
         noButton.setOnClickListener(new AlphabetQuizDismissClickListener(this));
      } else {
         super.onBackPressed();
         overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
      }
   }
   
   /**
    * Locks input and moves questionIndex on before scoring, so advanceQuestion, which the delayed
    * task later reaches, sees the number of answers already given. The correct button always gets
    * the highlight; a wrong choice also gets its own background.
    */
   public final void answerQuestion(Button selectedButton, int selectedAnswer) {
      answerLocked = true;
      questionIndex++;
      
      // Greys out the listen circle until showQuestion brings back the active background for the
      // next question.
      if (setName.equals("hiragana3") || setName.equals("katakana3") ||
            setName.equals("hangul3") || setName.equals("thai3")) {
         listenIcon.setBackgroundResource(R.drawable.a_circle_g);
      }
      
      // Each correct answer adds 10 points, so two rounds of five questions give a score from 0 to
      // 100.
      if (selectedAnswer == correctButtonIndex) {
         highlightWrongButton(correctButtonIndex);
         
         score += 10;
         bunnyImageId = R.drawable.i_bunnysml;
         showFeedbackDialog(true);
      } else {
         if (selectedAnswer == 1) {
            answerButtonA.setBackgroundResource(R.drawable.a_square_p);
         } else if (selectedAnswer == 2) {
            answerButtonB.setBackgroundResource(R.drawable.a_square_p);
         } else if (selectedAnswer == 3) {
            answerButtonC.setBackgroundResource(R.drawable.a_square_p);
         } else if (selectedAnswer == 4) {
            answerButtonD.setBackgroundResource(R.drawable.a_square_p);
         }
         
         highlightWrongButton(correctButtonIndex);
         
         bunnyImageId = R.drawable.i_bunnysad;
         showFeedbackDialog(false);
      }
      
      // The bar advances on every answer, correct or not, so it measures progress through the quiz
      // rather than score.
      progressWidth += pointsPerCorrect;
      
      updateScoreBar();
      
      if (!showAnswers) {
         LayoutInflater mLayout = getLayoutInflater();
         View dialogBody = mLayout.inflate(R.layout.d_answer, null);
         
         ImageView bunnyPic = (ImageView) dialogBody.findViewById(R.id.iBunny);
         ImageView questionImage = (ImageView) dialogBody.findViewById(R.id.iPic);
         TextView dialogText = (TextView) dialogBody.findViewById(R.id.tAnswer);
         ImageView okayButton = (ImageView) dialogBody.findViewById(R.id.bNext);
         
         // Text size is set in density-independent units, with the larger size used for the large
         // layout.
         float textSize = !largeLayout ? 30 : 42;
         dialogText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
         // Zero width and height hide the picture slot, which this quiz does not use.
         questionImage.requestLayout();
         questionImage.getLayoutParams().height = 0;
         
         questionImage.getLayoutParams().width = 0;
         bunnyPic.setImageResource(bunnyImageId);
         dialogText.setText(questionText + "\n" + correctAnswer);
         
         okayButton.requestLayout();
         okayButton.getLayoutParams().height = answerIconSize;
         okayButton.getLayoutParams().width = answerIconSize;
         
         answerDialog = new AlertDialog.Builder(this).create();
         answerDialog.setCancelable(false);
         answerDialog.setView(dialogBody);
         
         answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         
         // The dialog is built now but shown later by the posted task, after the answer delay; the
         // okay button's listener takes the quiz on from there.
         new Handler().postDelayed(new XQuizAlphabet1ShowDialogTask(this), answerDelay);
         
         okayButton.setOnClickListener(new AlphabetQuizDismisser(this));
      } else {
         // With the answer dialog turned off, the posted task runs after the same delay with no
         // dialog in between.
         new Handler().postDelayed(new XQuizAlphabet1Task(this), answerDelay);
      }
   }
   
   /**
    * Static so the listener classes can call it with the activity. After five answers in the first
    * round, it starts round two with a new shuffle; after five more, it ends the quiz instead of
    * showing a question.
    */
   public static void advanceQuestion(XQuizAlphabet1 x) {
      if (x.questionIndex >= x.questionsPerRound) {
         if (x.roundCount == 0) {
            x.roundCount++;
            x.questionIndex = 0;
            Collections.shuffle(x.quizItems);
         } else if (x.roundCount != 0) {
            if (x.setName.equals("hiragana3") || x.setName.equals("katakana3") ||
                  x.setName.equals("hangul3") || x.setName.equals("thai3")) {
               x.listenIcon.setEnabled(false);
            }
            
            // A zero score leaves the per-quiz score entry unchanged; DataHelper merges the new
            // score into the stored string for this lesson.
            if (x.score > 0) {
               x.preferences = x.getSharedPreferences("prefs_string", MODE_PRIVATE);
               String oldScores = x.preferences.getString("scores_" + x.quizKey, "0");
               String newScores = DataHelper.updateScores(oldScores, x.score, x.lessonNumber);
               
               SharedPreferences.Editor editor = x.preferences.edit();
               editor.putString("scores_" + x.quizKey, newScores);
               editor.commit();
            }
            
            String fiveScores = x.getString(R.string.sp_fivescores);
            int[] scores = new int[5];
            
            // The five-score history is a comma list of five numbers. The oldest entry is dropped
            // and the current score is added at the end, so "10,20,30,40,50" with a score of 70
            // becomes "20,30,40,50,70".
            String prevScoreString = x.preferences.getString(fiveScores, "0,0,0,0,0");
            String[] stringScores = prevScoreString.split(",");
            
            // If the four entries that would be kept are all zero, such as with the "0,0,0,0,0"
            // default, they are replaced by 10, 20, 30 and 40, so the history never shows an empty
            // run.
            if ((x.parseScore(stringScores[1]) == 0) && (x.parseScore(stringScores[2]) == 0)
                  && (x.parseScore(stringScores[3]) == 0) && (x.parseScore(stringScores[4]) == 0)) {
               scores[0] = 10;
               scores[1] = 20;
               scores[2] = 30;
               scores[3] = 40;
            } else {
               // Entries that do not parse count as 0, the same as in parseScore.
               for (int i = 0; i < 4; i++) {
                  int score = 0;
                  
                  try {
                     score = Integer.parseInt(stringScores[i+1]);
                  } catch (NumberFormatException nfe) { }
                  
                  scores[i] = score;
               }
            }
            
            scores[4] = x.score;
            
            String fiveScoreString = scores[0] + "," + scores[1] + "," + scores[2] + "," + scores[3] + "," + scores[4];  
            SharedPreferences.Editor scoreEditor = x.preferences.edit();
            scoreEditor.putString(fiveScores, fiveScoreString);
            scoreEditor.commit();
            
            // Setting answered makes the back button leave directly instead of asking; resetQuiz
            // clears it again.
            x.answered = true;
            
            x.scoreText = DataHelper.getScoreMessage(x.score);
            
            // Returns here so the result dialog, shown after 600 ms, is not covered by a new
            // question.
            new Handler().postDelayed(new AlphabetResultDialogRunnable(x),600);
            
            return;
         }
      }
      
      x.showQuestion();
   }
   
   /**
    * Returns 0 for any text that is not a whole number, including null, since Integer.parseInt
    * reports both with NumberFormatException.
    */
   public final int parseScore(String score) {
      int parsedScore = 0;
      
      try {
         parsedScore = Integer.parseInt(score);
      } catch (NumberFormatException nfe) { }
      
      return parsedScore;
   }
   
   public final void showFeedbackDialog(boolean correct) {
      // Plays the right or wrong sound after a delay: 1200 ms when the answer dialog will appear,
      // so the sound comes with it, and 200 ms otherwise. Nothing is posted while sounds are off.
      feedbackDelay = !showAnswers ? 1200 : 200;
      if (!soundsOff) new Handler().postDelayed(new XQuizAlphabet1AnswerSoundPlayer(this, correct), feedbackDelay);
   }
   
   /**
    * Called from onResume after the pool is built. Letter sounds are loaded only for type 3, but
    * the four effect sounds are loaded for every type. soundPool.load works in the background and
    * returns an id that can be played only once loading finishes.
    */
   public final void loadSounds() {
      if (setName.equals("hiragana3") || setName.equals("katakana3") ||
            setName.equals("hangul3") || setName.equals("thai3")) {
         if (soundPool != null) {
            // Sound slot i follows the quizItems order at load time, and so does audioKeys, which
            // the listen button searches. audioSoundIds has five slots, matching the five items.
            for (int i = 0; i < quizItems.size(); i++) {
               audioKeys.set(i, quizItems.get(i).get("alphabet"));
               String audioFilename = quizItems.get(i).get("audio");
               // The audio array holds raw resource names, which are turned into ids by name at
               // run time.
               int resID = getResources().getIdentifier(audioFilename, "raw", getPackageName());
               audioSoundIds[i] = soundPool.load(this, resID, 1);
            }
         }
      }
      
      winSoundId = soundPool.load(this, R.raw.a_win, 1);
      defeatSoundId = soundPool.load(this, R.raw.a_defeat, 1);
      correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
      wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);
   }
   
   /**
    * Static so the listener classes can call it to replay. It restores the start-of-quiz state,
    * reshuffles, shows the first question and turns the listen icon and all four answer buttons
    * back on.
    */
   public static void resetQuiz(XQuizAlphabet1 x) {
      x.answered = false;
      x.questionIndex = 0;
      x.roundCount = 0;
      x.score = 0;
      x.progressWidth = 0;
      
      x.updateScoreBar();
      
      Collections.shuffle(x.quizItems);
      
      x.showQuestion();
      
      if (x.setName.equals("hiragana3") || x.setName.equals("katakana3") ||
            x.setName.equals("hangul3") || x.setName.equals("thai3")) {
         x.listenIcon.setBackgroundResource(R.drawable.a_circle_o_sel);
         x.listenIcon.setEnabled(true);
      }
      
      x.answerButtonA.setEnabled(true);
      x.answerButtonB.setEnabled(true);
      x.answerButtonC.setEnabled(true);
      x.answerButtonD.setEnabled(true);
      
      x.answerButtonA.setBackgroundResource(R.drawable.a_square_b);
      x.answerButtonB.setBackgroundResource(R.drawable.a_square_b);
      x.answerButtonC.setBackgroundResource(R.drawable.a_square_b);
      x.answerButtonD.setBackgroundResource(R.drawable.a_square_b);
      
      x.answerLocked = false;
   }
   
   /**
    * Type 1 shows a letter and asks for its phonetic, while types 2 and 3 do the reverse. The
    * correct text is taken out of choicePool before shuffling, so none of the three wrong choices
    * repeat it.
    */
   public final void showQuestion() {
      if (setName.equals("hiragana1") || setName.equals("katakana1") || 
          setName.equals("hangul1") || setName.equals("thai1")) {
         questionText = quizItems.get(questionIndex).get("alphabet");
         correctAnswer = quizItems.get(questionIndex).get("phonetic");   
      } else {
         questionText = quizItems.get(questionIndex).get("phonetic");
         correctAnswer = quizItems.get(questionIndex).get("alphabet");
      }
      
      // With five items in the pool, four remain after the removal and the first three after
      // shuffling become the wrong choices. Adding the correct text back keeps the pool at five
      // for the next question.
      choicePool.remove(correctAnswer);
      Collections.shuffle(choicePool);
      
      String firstButtonString = choicePool.get(0);
      String secondButtonString = choicePool.get(1);
      String thirdButtonString = choicePool.get(2);
      
      choicePool.add(correctAnswer);
      
      Random random = new Random();
      // Places the correct answer on button 1 to 4 at random, and the three wrong choices fill the
      // other buttons in order.
      correctButtonIndex = random.nextInt(4) + 1;
      
      if (correctButtonIndex == 1) {
         answerButtonA.setText(correctAnswer);
         answerButtonB.setText(firstButtonString);
         answerButtonC.setText(secondButtonString);
         answerButtonD.setText(thirdButtonString);
      } else if (correctButtonIndex == 2) {
         answerButtonA.setText(firstButtonString);
         answerButtonB.setText(correctAnswer);
         answerButtonC.setText(secondButtonString);
         answerButtonD.setText(thirdButtonString);
      } else if (correctButtonIndex == 3) {
         answerButtonA.setText(firstButtonString);
         answerButtonB.setText(secondButtonString);
         answerButtonC.setText(correctAnswer);
         answerButtonD.setText(thirdButtonString);
      } else if (correctButtonIndex == 4) {
         answerButtonA.setText(firstButtonString);
         answerButtonB.setText(secondButtonString);
         answerButtonC.setText(thirdButtonString);
         answerButtonD.setText(correctAnswer);
      }
      
      answerButtonA.setBackgroundResource(R.drawable.a_square_b);
      answerButtonB.setBackgroundResource(R.drawable.a_square_b);
      answerButtonC.setBackgroundResource(R.drawable.a_square_b);
      answerButtonD.setBackgroundResource(R.drawable.a_square_b);
      
      // Unlocks the buttons only after their text and backgrounds are set, so a tap cannot score
      // against the previous question.
      answerLocked = false;
      
      if (setName.equals("hiragana3") || setName.equals("katakana3") ||
            setName.equals("hangul3") || setName.equals("thai3")) {
         listenIcon.setBackgroundResource(R.drawable.a_circle_o_sel);
      } else {
         questionView.setText(questionText);
      }
   }
   
   /**
    * Sets the background of the button with the given 1-to-4 index; answerQuestion passes the
    * correct index, so it is the right answer that is marked.
    */
   public final void highlightWrongButton(int correctAnswer) {
      if (correctAnswer == 1) {
         answerButtonA.setBackgroundResource(R.drawable.a_square_o);
      } else if (correctAnswer == 2) {
         answerButtonB.setBackgroundResource(R.drawable.a_square_o);
      } else if (correctAnswer == 3) {
         answerButtonC.setBackgroundResource(R.drawable.a_square_o);
      } else if (correctAnswer == 4) {
         answerButtonD.setBackgroundResource(R.drawable.a_square_o);
      }
   }
   
   /**
    * Example at a width of 1080: no answers gives width 0, three answers give 80 + 108 = 188, and
    * ten answers give 80 + 360 = 440, the full width.
    */
   public final void updateScoreBar() {
      backgroundBar.setWidth(totalBarWidth); 
      
      if (progressWidth == 0) {
         totalBar.setWidth(progressWidth);
      } else if (progressWidth == totalBarWidth) {
         totalBar.setWidth(totalBarWidth);
      } else {
         totalBar.setWidth(scoreBarOffset + progressWidth);
      }
   }
   
   /**
    * The background shows the current setting, with one colour while sounds are on and the other
    * while they are off.
    */
   public final void updateSoundIcon() {
      if (!soundsOff) {
         soundIcon.setBackgroundResource(R.drawable.a_square_p);
      } else {
         soundIcon.setBackgroundResource(R.drawable.a_square_o);
      }
   }
   
   public final void updatePopupIcon() {
      if (!showAnswers) {
         popupIcon.setBackgroundResource(R.drawable.a_square_p);
      } else {
         popupIcon.setBackgroundResource(R.drawable.a_square_o);
      }
   }
   
   /**
    * Writes a single boolean into the shared preferences synchronously with commit; it is used for
    * both the sound key and the answers key.
    */
   public final void saveSoundSetting(String key, boolean value) {
      preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(key, value);
      editor.commit();
   }
   
   /**
    * Shows a message in a dialog that cannot be cancelled and is closed after one second by a
    * posted runnable, which can reach it through getToastDialog.
    */
   public final void showToast() {
      LayoutInflater inflater = getLayoutInflater();
      View dialogBody = inflater.inflate(R.layout.d_toast, null);
      TextView toastText = (TextView) dialogBody.findViewById(R.id.toast_text);
      toastText.setText(toastMessage);
      
      toastDialog = new AlertDialog.Builder(this).create();
      toastDialog.setCancelable(false);
      toastDialog.setView(dialogBody);
      toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      toastDialog.show();
      
      Handler dismissHandler = new Handler();
      dismissHandler.postDelayed(new DismissAlphabetDialogRunnable(this), 1000);
   }
   
   /**
    * Static so the sound-load listeners can call it with the activity. The listen icon is turned
    * on only for type 3.
    */
   public static void countCorrectAnswer(XQuizAlphabet1 x) {
      x.correctStreak += 1;
      // Called on each completed sound load. This only fires on exactly the fourth load, so
      // listenUnlocked is set once and later loads do not repeat it.
      if (x.correctStreak == 4) {
         x.listenUnlocked = true;
         if (x.setName.equals("hiragana3") || x.setName.equals("katakana3") ||
             x.setName.equals("hangul3") || x.setName.equals("thai3")) {
            x.listenIcon.setEnabled(true);
         }
      }
   }
   
   // Accessors for the listener classes
   public static AlertDialog setExitDialog(XQuizAlphabet1 x, AlertDialog dialog) {
      x.exitDialog = dialog;
      return dialog;
   }
   
   public static AlertDialog getOneButtonDialog(XQuizAlphabet1 x) {
      return x.oneButtonDialog;
   }
   
   public static int getDefeatSoundId(XQuizAlphabet1 x) {
      return x.defeatSoundId;
   }
   
   public static int getWinSoundId(XQuizAlphabet1 x) {
      return x.winSoundId;
   }
   
   public static int getAnswerIconSize(XQuizAlphabet1 x) {
      return x.answerIconSize;
   }
   
   public static boolean isLargeLayout(XQuizAlphabet1 x) {
      return x.largeLayout;
   }
   
   public static String getScoreText(XQuizAlphabet1 x) {
      return x.scoreText;
   }
   
   public static AlertDialog getExitDialog(XQuizAlphabet1 x) {
      return x.exitDialog;
   }
   
   /**
    * Leaves through the base back handling, without the confirmation dialog that the onBackPressed
    * override shows mid-quiz.
    */
   public static void navigateBack(XQuizAlphabet1 x) {
      x.callSuperBackPressed();
   }
   
   public static AlertDialog getToastDialog(XQuizAlphabet1 x) {
      return x.toastDialog;
   }
   
   public static AlertDialog getGoBackDialog(XQuizAlphabet1 x) {
      return x.goBackDialog;
   }
   
   /**
    * Same as navigateBack: it goes straight to the base back handling.
    */
   public static void returnToMenu(XQuizAlphabet1 x) {
      x.callSuperBackPressed();
   }
   
   public static AlertDialog getAnswerDialog(XQuizAlphabet1 x) {
      return x.answerDialog;
   }
   
   public static boolean isListenUnlocked(XQuizAlphabet1 x) {
      return x.listenUnlocked;
   }
   
   public static SoundPool getSoundPool(XQuizAlphabet1 x) {
      return x.soundPool;
   }
   
   public static int getCorrectSoundId(XQuizAlphabet1 x) {
      return x.correctSoundId;
   }
   
   public static int getWrongSoundId(XQuizAlphabet1 x) {
      return x.wrongSoundId;
   }
   
   public static boolean isSoundsOff(XQuizAlphabet1 x) {
      return x.soundsOff;
   }
   
   public static int getScore(XQuizAlphabet1 x) {
      return x.score;
   }
   
   /**
    * Needed because the static helpers cannot call super themselves, and calling onBackPressed
    * would run the override and its dialog again.
    */
   private void callSuperBackPressed() {
      super.onBackPressed();
   }
}
