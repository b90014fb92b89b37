/*
 * Runs one vocabulary lesson as rounds chosen by mode: browsing words (1), matching a word to four
 * pictures over two passes (2), a picture to three words (3), word to meaning (4), meaning to word
 * (5) and ordering sentence pieces (6). onCreate loads the lists, builds every question list and
 * sizes the views; showInstructions then opens either an instruction panel or the round.
 * checkAnswer scores each answer and extends the ",,"-joined record strings, and nextQuestion
 * either stays in the round or schedules the listeners that switch rounds. onBackPressed confirms
 * leaving mid-lesson and, once finishing, may show an interstitial before the results.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;

import app.helpers.ResourceHelper;
import com.silvermoonapps.luvlingualearnczech.R;

import app.listeners.CourseQuizRunnable;
import app.listeners.CourseQuizSoundLoadListener;
import app.listeners.CourseQuizSetupRunnable;
import app.listeners.CourseQuizCloseListener;
import app.listeners.CourseQuizShowTask;
import app.listeners.CourseQuizHideVolumeSeek;
import app.listeners.CourseQuizRevealListener;
import app.listeners.CourseQuizHintHider;
import app.listeners.CourseQuizPanelHider;
import app.listeners.CourseQuizButtonHider;
import app.listeners.CourseQuizFooterHider;
import app.listeners.CourseQuizHideRound1ListenButton;
import app.listeners.CourseQuizSoundLoadAltListener;
import app.listeners.CourseQuizHideAltListener;
import app.listeners.CourseQuizHideThirdListener;
import app.listeners.CourseQuizHideFourthListener;
import app.listeners.CourseQuizFadeOutListener;
import app.listeners.CourseQuizSlideOutListener;
import app.listeners.CourseQuizCollapseListener;
import app.listeners.CourseQuizHideRound2AnswerD;
import app.listeners.CourseQuizHideRound2PictureA;
import app.listeners.CourseQuizHideRound2PictureB;
import app.listeners.CourseQuizHideRound2PictureC;
import app.listeners.CourseQuizVolumeSeekListener;
import app.listeners.CourseQuizHideAnimatorListener;
import app.listeners.CourseQuizHideRound2ListenButton;
import app.listeners.CourseQuizHideRound2Text;
import app.listeners.CourseQuizHideRound3Picture;
import app.listeners.CourseQuizHideRound3ListenButton;
import app.listeners.CourseQuizHideRound3ButtonA;
import app.listeners.LangTableDao;
import app.listeners.CourseQuizQuestion;
import app.listeners.DismissCourseQuizListener;
import app.listeners.CourseQuizPlaySoundRunnable;
import app.listeners.HideCourseQuizAnimatorListener;
import app.listeners.HideCourseQuizViewListener;
import app.listeners.HideCourseQuizAnimEndListener;
import app.listeners.HideCourseQuizHintListener;
import app.listeners.CourseQuizRefreshRunnable;
import app.listeners.CourseQuizDismissListener;
import app.listeners.CourseQuizStartRunnable;
import app.listeners.CourseQuizInitRunnable;
import app.listeners.CourseQuizDismissRunnable;
import app.listeners.CourseQuizUpdateRunnable;
import app.listeners.CourseQuizSetupTask;
import app.listeners.CourseQuizLoadTask;
import app.listeners.CourseQuizFinishTask;
import app.listeners.CourseQuizHideRound3ButtonB;
import app.listeners.CourseQuizHideRound3ButtonC;
import app.listeners.CourseQuizHideRound4Text;
import app.listeners.CourseQuizAnimHideFirst;
import app.listeners.CourseQuizAnimHideSecond;
import app.listeners.CourseQuizAnimHideThird;
import app.listeners.CourseQuizAnimHideFourth;
import app.listeners.CourseQuizHideRound4ButtonC;
import app.listeners.CourseQuizResultsLauncher;
import app.listeners.CourseQuizCallback;
import app.listeners.CourseQuizNextListener;
import app.listeners.LangRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Every tap from every round arrives at the one onClick, which dispatches on view id. For
 * round-specific views it also checks mode or answered, so a tap on another round's view or a
 * second tap on a choice does nothing. The listener and runnable objects created here all receive
 * this instance. They reach its state through the public fields and the static accessors further
 * down.
 */
public class CourseQuiz extends Activity implements View.OnClickListener
{
	/**
	 * Round-1 views (romButton1, pic1, listen1, favButton, nextButton, backButton) plus controls
	 * shared by later rounds. goBack opens the leave dialog, popupButton toggles answer dialogs
	 * and soundButton toggles result sounds. romButton2 toggles the script display when phonetics
	 * are used.
	 */
	public ImageView instIcon, dismissButton, goBack, romButton1, pic1, listen1, favButton, nextButton, backButton, romButton2, popupButton, soundButton;
	/**
	 * pic2A to pic2D are the round-2 picture choices, and ans2A to ans2D are overlays for the
	 * correct and wrong marks. pic3 and listen3 belong to round 3, and listen4 to rounds 4 and 5.
	 * okButton and cancelButton submit or clear the round-6 sentence.
	 */
	public ImageView pic2A, pic2B, pic2C, pic2D, ans2A, ans2B, ans2C, ans2D, listen2, pic3, listen3, listen4, okButton, cancelButton;
	/**
	 * instLayout is the full instruction panel used for sets 0 and 1. instLayout1 and instLayout2
	 * are smaller hint panels shown only in set 0. scoreBar holds the progress texts.
	 */
	public RelativeLayout instLayout, textLayout, scoreBar, instLayout1, instLayout2;
	public ScrollView scrollView;
	/**
	 * totalText is the filled part of the progress bar and bkgdText its full-width background;
	 * updateScore resizes both. text2, text4 and text6 are the prompt texts of round 2, rounds 4
	 * to 5, and round 6.
	 */
	public TextView scoreText, totalText, bkgdText, topText, bottomText, text2, text4, text6;
	public Button btn3A, btn3B, btn3C, btn4A, btn4B, btn4C;
	/**
	 * Ten piece buttons for round 6. buttons[i] is found from buttonIds[i], and onClick maps each
	 * button6 id to the same index.
	 */
	public Button[] buttons = new Button[10];
	public int[] buttonIds = {R.id.button6A, R.id.button6B, R.id.button6C, R.id.button6D, R.id.button6E, R.id.button6F, R.id.button6G, R.id.button6H, R.id.button6I, R.id.button6J};
	/**
	 * Kept as fields so onDestroy can dismiss whichever of them is still showing.
	 */
	public AlertDialog answerDialog, instructionsDialog, toastDialog, goBackDialog;
	/**
	 * Each row maps column keys to text. Language codes give the word in that language. "en" is
	 * the English word, "ph" the text stored in phoneticText, "pc" the picture drawable name, "dp"
	 * the decoy picture and "sf" the raw sound name. round2List and firstWords hold the first four
	 * words (round2List shuffled); nextWords holds the words at indexes 4 to 7.
	 */
	public ArrayList<HashMap<String, String>> wordsList, round2List, firstWords, nextWords, sentenceList;
	public ArrayList<LangRow> favorites;
	/**
	 * round3Questions come from the first four words. round4Questions and round5Questions are
	 * separately shuffled lists built in onCreate from nextQuestions, plus round-3 questions for
	 * sets 0 and 1.
	 */
	public ArrayList<CourseQuizQuestion> round3Questions, nextQuestions, round4Questions, round5Questions;
	public CourseQuizQuestion round3Question, currentQuestion;
	public ArrayList<String> englishWords;
	/**
	 * answersOff skips the answer dialog and finishing makes onBackPressed skip confirmation.
	 * allowFinish makes onBackPressed call the platform back at once, and answered blocks a second
	 * choice in rounds 3 to 5. hideText shows "?" instead of the round-2 word, and canListen gates
	 * every word-sound button.
	 */
	public boolean answersOff, romOn, soundOff, finishing, adShown, canListen, largeText, answered, usesPhonetics, isFavorite, hideText, allowFinish;
	/**
	 * wordIndex runs 0 to 5 in round 1. round2Index to round5Index are advanced by checkAnswer, so
	 * each counts answered questions in its round. round2Pass counts completed passes of round 2.
	 */
	public int wordIndex, round2Index, round3Index, round4Index, round5Index, round6Count, courseIndex, bunnyImage, round2Pass;
	/**
	 * textMode picks the round-1 layout, from 0 to textModeCount-1. scriptMode 0 or 1 picks script
	 * or phonetic text in later rounds, and savedTextMode restores textMode when scriptMode
	 * returns to 1. score grows by 10 per right answer, and progressWidth by charWidth per answer.
	 */
	public int textMode, scriptMode, savedTextMode, textModeCount, romCount, popupCount, score, charWidth, progressWidth;
	/**
	 * Pixel sizes computed once in onCreate from the display metrics and applied to the views
	 * there and in dialogs.
	 */
	public int quarterWidth, fifthWidth, eighthWidth, scoreTextHeight, picSize, iconSize, buttonSize, scoreBarWidth, boxHeight, textLayoutHeight;
	/**
	 * correctChoice is the 1-based position of the right choice. typedCount and pieceCount track
	 * how many round-6 pieces were used out of how many were dealt.
	 */
	public int listenCount, topTextSize, bottomTextSize, polCasCount, correctChoice, wordCount, typedCount, pieceCount, correctSound, wrongSound, loadedSounds;
	public int scoreBarPadding = 0;
	public int languageIndex = 1;
	public int mode = 1;
	/**
	 * Sound ids parallel to the first wordCount rows of wordsList; 0 means no sound resource was
	 * found for that word.
	 */
	public int[] soundIds;
	public SoundPool sp;
	public SharedPreferences prefs;
	public InterstitialAd interstitial;
	/**
	 * Elapsed-realtime of the last accepted tap on the next button, 0 until the first one.
	 */
	public long prevButtonTime;
	/**
	 * Wait before the answer dialog or the next round step; onBackPressed shortens it to 300 ms
	 * when it takes the ad branch.
	 */
	public long popupDelay = 1200L;
	public long fadeOutTime = 500L;
	public long fadeInTime = 500L;
	public long instFadeOutTime = 500L;
	public long instFadeInTime = 500L;
	/**
	 * Added to the second of each pair of delayed runnables so that it runs after the first.
	 */
	public long secondStepDelay = 200L;
	public long nextButtonDelay = 500L;
	public long soundDelay = 200L;
	/**
	 * answer is the value a choice is compared with: a picture name in round 2, a sentence in
	 * round 6. answerText is what the answer dialog displays.
	 */
	public String scoreKey, setNameKey, setNoKey, appLanguage, premium, myLanguage, toastText, answer, englishWord, answerText;
	public String textModeKey, scriptModeKey, savedModeKey, decoyPicture, pictureName, courseFileName, wordText, phoneticText;
	public String choiceA, choiceB, choiceC, choiceD, soundKey, answersKey, romKey, meaning, typedAnswer, buttonText, sentencePieces, sentence, setName;
	/**
	 * Record strings that gain one entry per question, joined with ",,"; the static getters below
	 * hand them to other classes.
	 */
	public String userAnswers = "";
	public String correctAnswers = "";
	public String questions = "";
	public String favoritesTable = "favorites";
	/**
	 * Prefix placed before every choice label in rounds 3 to 5.
	 */
	public String bullet = " \u2022   ";
	public AudioManager am = null;
	public SeekBar volumeSeek = null;

	/**
	 * Hides goBack at once and fades every other round-1 view over fadeOutTime. Each fade carries
	 * its own listener object, which runs when that fade ends. A view's animator keeps that
	 * listener for later animations, which is why the fade-in methods pass null.
	 */
	public static void fadeOutRound1(CourseQuiz quiz)
	{
		quiz.goBack.setVisibility(View.INVISIBLE);
		quiz.volumeSeek.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideVolumeSeek(quiz));
		quiz.romButton1.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizRevealListener(quiz));
		quiz.pic1.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHintHider(quiz));
		quiz.textLayout.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizPanelHider(quiz));
		quiz.topText.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizButtonHider(quiz));
		quiz.bottomText.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizFooterHider(quiz));
		quiz.listen1.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound1ListenButton(quiz));
		quiz.favButton.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideAltListener(quiz));
		quiz.nextButton.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideThirdListener(quiz));
		quiz.backButton.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideFourthListener(quiz));
	}

	// the word sound can be played once enough sounds have been counted
	public static void countListen(CourseQuiz quiz)
	{
		// Each call adds one. On the eighth call listenCount reaches 8 and passes the > 7 test.
		// That sets canListen, which every later listen control and playWordSound check, and
		// highlights the round-1 listen button.
		quiz.listenCount++;
		if (quiz.listenCount > 7)
		{
			quiz.canListen = true;
			quiz.listen1.setBackgroundResource(R.drawable.a_circle_o_sel);
		}
	}

	public static void loadAd(CourseQuiz quiz)
	{
		// Same as loadInterstitial. It must only run for sets above 3, the only case where
		// onCreate creates the ad object.
		InterstitialAd ad = quiz.interstitial;
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
	}

	// moves on after an answer, switching rounds when one is finished
	public static void nextQuestion(CourseQuiz quiz)
	{
		// Relies on checkAnswer having already advanced the round index for the answer just given.
		int currentMode = quiz.mode;
		if (currentMode == 2)
		{
			// Four answers make one pass of round 2; while round2Index is 0 to 3, the next picture
			// question is set up.
			if (quiz.round2Index < 4)
			{
				quiz.nextRoundQuestion();
				return;
			}
			// After the first four answers round2Pass becomes 1, and the same four words repeat
			// with the text hidden. After the next four it becomes 2, and the round change is
			// scheduled.
			quiz.round2Pass++;
			if (quiz.round2Pass == 2)
			{
				// Two steps popupDelay after the answer and secondStepDelay apart: 1200 ms and
				// 1400 ms with the defaults.
				new Handler().postDelayed(new CourseQuizUpdateRunnable(quiz), quiz.popupDelay);
				new Handler().postDelayed(new CourseQuizSetupTask(quiz), quiz.popupDelay + quiz.secondStepDelay);
			}
			else if (quiz.round2Pass == 1)
			{
				// second pass over the same pictures with the text hidden
				quiz.round2Index = 0;
				// The reset index, hidden text and a new shuffle make the second pass differ from
				// the first; setupRound2Question also sets hideText while round2Pass is 1.
				quiz.hideText = true;
				Collections.shuffle(quiz.round2List);
				quiz.nextRoundQuestion();
			}
		}
		else if (currentMode == 3)
		{
			// Round 3 ends after four answers, one for each of the first four words.
			if (quiz.round3Index < 4)
			{
				quiz.nextRoundQuestion();
				return;
			}
			// Same two-step scheduling as at the end of round 2.
			new Handler().postDelayed(new CourseQuizLoadTask(quiz), quiz.popupDelay);
			new Handler().postDelayed(new CourseQuizFinishTask(quiz), quiz.popupDelay + quiz.secondStepDelay);
		}
		else if (currentMode == 4)
		{
			// Rounds 4 and 5 share one set of views. When every round-4 question is answered, mode
			// flips to 5 without a transition, and nextRoundQuestion builds the first round-5
			// question at round5Index 0. Example: with four round-4 questions this happens when
			// round4Index reaches 4.
			if (quiz.round4Index >= quiz.round4Questions.size())
			{
				quiz.mode = 5;
			}
			quiz.nextRoundQuestion();
		}
		else if (currentMode == 5)
		{
			if (quiz.round5Index < quiz.round5Questions.size())
			{
				quiz.nextRoundQuestion();
				return;
			}
			// Round 5 is over; its controls are disabled before any delayed step, so no further
			// taps are scored.
			quiz.listen4.setEnabled(false);
			quiz.btn4A.setEnabled(false);
			quiz.btn4B.setEnabled(false);
			quiz.btn4C.setEnabled(false);
			// only these languages have a sentence round
			if (!quiz.appLanguage.equals("en") && !quiz.appLanguage.equals("chs") && !quiz.appLanguage.equals("fr") && !quiz.appLanguage.equals("de")
					&& !quiz.appLanguage.equals("it") && !quiz.appLanguage.equals("ja") && !quiz.appLanguage.equals("ko") && !quiz.appLanguage.equals("es"))
			{
				// Without a sentence round the lesson ends here. finishing sends onBackPressed to
				// the ad or results branch instead of the leave dialog.
				quiz.finishing = true;
				quiz.onBackPressed();
				return;
			}
			new Handler().postDelayed(new CourseQuizRunnable(quiz), quiz.popupDelay);
			new Handler().postDelayed(new CourseQuizSetupRunnable(quiz), quiz.popupDelay + quiz.secondStepDelay);
		}
		else if (currentMode == 6)
		{
			// Round 6 holds one sentence, so its single answer ends the lesson.
			quiz.finishing = true;
			quiz.onBackPressed();
		}
	}

	public static void fadeOutRound2(CourseQuiz quiz)
	{
		// Same pattern as fadeOutRound1: shared controls hide at once, and each round-2 view fades
		// with its own listener.
		quiz.goBack.setVisibility(View.INVISIBLE);
		quiz.scoreBar.setVisibility(View.INVISIBLE);
		quiz.scoreText.setVisibility(View.INVISIBLE);
		quiz.totalText.setVisibility(View.INVISIBLE);
		quiz.bkgdText.setVisibility(View.INVISIBLE);
		quiz.soundButton.setVisibility(View.INVISIBLE);
		quiz.popupButton.setVisibility(View.INVISIBLE);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.setVisibility(View.INVISIBLE);
		}
		quiz.ans2A.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizFadeOutListener(quiz));
		quiz.ans2B.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizSlideOutListener(quiz));
		quiz.ans2C.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizCollapseListener(quiz));
		quiz.ans2D.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2AnswerD(quiz));
		quiz.pic2A.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2PictureA(quiz));
		quiz.pic2B.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2PictureB(quiz));
		quiz.pic2C.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2PictureC(quiz));
		quiz.pic2D.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideAnimatorListener(quiz));
		quiz.listen2.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2ListenButton(quiz));
		quiz.text2.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound2Text(quiz));
	}

	public static void fadeOutRound3(CourseQuiz quiz)
	{
		// Same pattern for the round-3 views.
		quiz.goBack.setVisibility(View.INVISIBLE);
		quiz.scoreBar.setVisibility(View.INVISIBLE);
		quiz.scoreText.setVisibility(View.INVISIBLE);
		quiz.totalText.setVisibility(View.INVISIBLE);
		quiz.bkgdText.setVisibility(View.INVISIBLE);
		quiz.soundButton.setVisibility(View.INVISIBLE);
		quiz.popupButton.setVisibility(View.INVISIBLE);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.setVisibility(View.INVISIBLE);
		}
		quiz.pic3.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound3Picture(quiz));
		quiz.listen3.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound3ListenButton(quiz));
		quiz.btn3A.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound3ButtonA(quiz));
		quiz.btn3B.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound3ButtonB(quiz));
		quiz.btn3C.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound3ButtonC(quiz));
	}

	/**
	 * Fade-in pattern used by every show method: alpha 0, then visible, then animate to 1 with a
	 * null listener. The null stops a listener from an earlier fade-out on the same view from
	 * firing again. mode must already be 4 because setupChoiceQuestion picks its list by mode.
	 */
	public static void showRound4(CourseQuiz quiz)
	{
		quiz.goBack.setAlpha(0.0f);
		quiz.scoreBar.setAlpha(0.0f);
		quiz.scoreText.setAlpha(0.0f);
		quiz.totalText.setAlpha(0.0f);
		quiz.bkgdText.setAlpha(0.0f);
		quiz.soundButton.setAlpha(0.0f);
		quiz.popupButton.setAlpha(0.0f);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.setAlpha(0.0f);
		}
		quiz.text4.setAlpha(0.0f);
		quiz.listen4.setAlpha(0.0f);
		quiz.btn4A.setAlpha(0.0f);
		quiz.btn4B.setAlpha(0.0f);
		quiz.btn4C.setAlpha(0.0f);
		quiz.goBack.setVisibility(View.VISIBLE);
		quiz.scoreBar.setVisibility(View.VISIBLE);
		quiz.scoreText.setVisibility(View.VISIBLE);
		quiz.totalText.setVisibility(View.VISIBLE);
		quiz.bkgdText.setVisibility(View.VISIBLE);
		quiz.soundButton.setVisibility(View.VISIBLE);
		quiz.popupButton.setVisibility(View.VISIBLE);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.setVisibility(View.VISIBLE);
		}
		quiz.text4.setVisibility(View.VISIBLE);
		quiz.listen4.setVisibility(View.VISIBLE);
		quiz.btn4A.setVisibility(View.VISIBLE);
		quiz.btn4B.setVisibility(View.VISIBLE);
		quiz.btn4C.setVisibility(View.VISIBLE);
		quiz.goBack.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.scoreBar.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.scoreText.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.totalText.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.bkgdText.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.soundButton.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.popupButton.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		}
		quiz.text4.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.listen4.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.btn4A.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.btn4B.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.btn4C.animate().alpha(1.0f).setDuration(quiz.fadeInTime).setListener(null);
		quiz.setupChoiceQuestion();
	}

	public static void fadeOutRound4(CourseQuiz quiz)
	{
		// Fades the views shared by rounds 4 and 5.
		quiz.goBack.setVisibility(View.INVISIBLE);
		quiz.scoreBar.setVisibility(View.INVISIBLE);
		quiz.scoreText.setVisibility(View.INVISIBLE);
		quiz.totalText.setVisibility(View.INVISIBLE);
		quiz.bkgdText.setVisibility(View.INVISIBLE);
		quiz.soundButton.setVisibility(View.INVISIBLE);
		quiz.popupButton.setVisibility(View.INVISIBLE);
		if (quiz.usesPhonetics)
		{
			quiz.romButton2.setVisibility(View.INVISIBLE);
		}
		quiz.text4.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound4Text(quiz));
		quiz.listen4.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizAnimHideFirst(quiz));
		quiz.btn4A.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizAnimHideThird(quiz));
		quiz.btn4B.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizAnimHideFourth(quiz));
		quiz.btn4C.animate().alpha(0.0f).setDuration(quiz.fadeOutTime).setListener(new CourseQuizHideRound4ButtonC(quiz));
	}

	public final void showRound1()
	{
		// For sets 0 and 1, onCreate hid the round-1 views so the instruction panel could come
		// first; here they fade in. In other sets they are already visible, so only the word and
		// listeners are set.
		if (courseIndex < 2)
		{
			goBack.setAlpha(0.0f);
			volumeSeek.setAlpha(0.0f);
			romButton1.setAlpha(0.0f);
			pic1.setAlpha(0.0f);
			textLayout.setAlpha(0.0f);
			topText.setAlpha(0.0f);
			bottomText.setAlpha(0.0f);
			listen1.setAlpha(0.0f);
			favButton.setAlpha(0.0f);
			nextButton.setAlpha(0.0f);
			backButton.setAlpha(0.0f);
			goBack.setVisibility(View.VISIBLE);
			volumeSeek.setVisibility(View.VISIBLE);
			romButton1.setVisibility(View.VISIBLE);
			pic1.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.VISIBLE);
			topText.setVisibility(View.VISIBLE);
			bottomText.setVisibility(View.VISIBLE);
			listen1.setVisibility(View.VISIBLE);
			favButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			goBack.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			volumeSeek.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			romButton1.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			pic1.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			textLayout.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			topText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			bottomText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			listen1.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			favButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			nextButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
			backButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		}
		// Registers this activity as click listener on the views of every round at once. onClick
		// checks mode or answered before acting on round-specific views.
		showWord();
		goBack.setOnClickListener(this);
		romButton1.setOnClickListener(this);
		listen1.setOnClickListener(this);
		favButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		popupButton.setOnClickListener(this);
		if (usesPhonetics)
		{
			romButton2.setOnClickListener(this);
		}
		soundButton.setOnClickListener(this);
		pic2A.setOnClickListener(this);
		pic2B.setOnClickListener(this);
		pic2C.setOnClickListener(this);
		pic2D.setOnClickListener(this);
		listen2.setOnClickListener(this);
		text2.setOnClickListener(this);
		listen3.setOnClickListener(this);
		btn3A.setOnClickListener(this);
		btn3B.setOnClickListener(this);
		btn3C.setOnClickListener(this);
		listen4.setOnClickListener(this);
		btn4A.setOnClickListener(this);
		btn4B.setOnClickListener(this);
		btn4C.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		for (int iter = 0; iter < buttonIds.length; iter++)
		{
			buttons[iter].setOnClickListener(this);
		}
	}

	// sentence round: the pieces of the sentence are shuffled onto the buttons
	public final void showRound6()
	{
		// Fades in the shared controls and the round-6 views. The callers hide popupButton and
		// romButton2 before this runs.
		goBack.setAlpha(0.0f);
		scoreBar.setAlpha(0.0f);
		scoreText.setAlpha(0.0f);
		totalText.setAlpha(0.0f);
		bkgdText.setAlpha(0.0f);
		okButton.setAlpha(0.0f);
		cancelButton.setAlpha(0.0f);
		text6.setAlpha(0.0f);
		goBack.setVisibility(View.VISIBLE);
		scoreBar.setVisibility(View.VISIBLE);
		scoreText.setVisibility(View.VISIBLE);
		totalText.setVisibility(View.VISIBLE);
		bkgdText.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		text6.setVisibility(View.VISIBLE);
		goBack.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreBar.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		totalText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		bkgdText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		okButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		cancelButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		text6.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		for (int iter = 0; iter < buttonIds.length; iter++)
		{
			buttons[iter].setVisibility(View.VISIBLE);
			buttons[iter].setAlpha(0.0f);
			buttons[iter].animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		}
		String key;
		// The piece text comes from the "ph" column when phonetic text is shown (scriptMode 1),
		// otherwise from "st". Only the first sentence row is used.
		if (usesPhonetics && scriptMode == 1)
		{
			key = "ph";
		}
		else
		{
			key = "st";
		}
		sentence = sentenceList.get(0).get(key);
		// The expected answer joins the comma-separated pieces without spaces for phonetic
		// languages in script mode 0, and with spaces otherwise. Example: "a,b,c" gives "abc" or
		// "a b c". addLetter decides about adding a space from the same condition.
		answer = usesPhonetics && scriptMode == 0 ? sentence.replace(",", "") : sentence.replace(",", " ");
		sentencePieces = sentenceList.get(0).get(key);
		typedAnswer = "";
		typedCount = 0;
		// bOk passes choice 1 for an exact match and 0 otherwise, so with correctChoice 1
		// checkAnswer scores only the exact match.
		correctChoice = 1;
		questions = ResourceHelper.joinWith(new StringBuilder().append(questions), sentence, ",,");
		correctAnswers = ResourceHelper.joinWith(new StringBuilder().append(correctAnswers), answer, ",,");
		// Pieces are shuffled before being dealt. Buttons past pieceCount are hidden, so a
		// four-piece sentence uses buttons 0 to 3 only.
		String[] pieces = sentencePieces.split(",");
		ArrayList<String> list = new ArrayList<>(Arrays.asList(pieces));
		Collections.shuffle(list);
		pieceCount = pieces.length;
		for (int iter = 0; iter < buttonIds.length; iter++)
		{
			if (iter < pieceCount)
			{
				buttons[iter].setVisibility(View.VISIBLE);
				buttons[iter].setEnabled(true);
				buttons[iter].setText(list.get(iter));
				buttons[iter].setBackgroundResource(R.drawable.a_multi_b);
			}
			else
			{
				buttons[iter].setVisibility(View.INVISIBLE);
			}
		}
		text6.setText(typedAnswer);
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
	}

	public final void showToast()
	{
		// Builds a dialog from the d_toast layout holding toastText and shows it through
		// ResourceHelper.showWithHandler. CourseQuizDismissRunnable is posted 1000 ms later on the
		// returned Handler.
		View view = getLayoutInflater().inflate(R.layout.d_toast, null);
		toastDialog = ResourceHelper.createToastDialog((TextView) view.findViewById(R.id.toast_text), toastText, this);
		toastDialog.setCancelable(false);
		toastDialog.setView(view);
		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ResourceHelper.showWithHandler(toastDialog).postDelayed(new CourseQuizDismissRunnable(this), 1000L);
	}

	@Override
	public void onBackPressed()
	{
		// Checks in order. allowFinish leaves at once. Mid-lesson (finishing false), the leave
		// dialog appears. When finishing, sets above 3 try the interstitial once, and any other
		// call posts the results launcher after popupDelay.
		if (allowFinish)
		{
			super.onBackPressed();
		}
		else if (!finishing)
		{
			// Dialog buttons are found in the inflated layout; the yes and no listeners are
			// attached after show.
			View layout = getLayoutInflater().inflate(R.layout.d_goback, null);
			ImageView byes = (ImageView) layout.findViewById(R.id.byes);
			ImageView bno = (ImageView) layout.findViewById(R.id.bno);

			// change size of ok and cancel buttons on dialog
			byes.requestLayout(); byes.getLayoutParams().height = buttonSize; byes.getLayoutParams().width = buttonSize;
			// Sizes the dialog buttons to buttonSize: a quarter of the screen width, or a fifth
			// with large text.
			bno.requestLayout(); bno.getLayoutParams().height = buttonSize; bno.getLayoutParams().width = buttonSize;

			goBackDialog = ResourceHelper.createDialog(this);
			goBackDialog.setCancelable(true);
			goBackDialog.setView(layout);
			goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			goBackDialog.show();
			byes.setOnClickListener(new CourseQuizNextListener(this));
			bno.setOnClickListener(new DismissCourseQuizListener(this));
		}
		else if (courseIndex > 3 && !adShown)
		{
			// show the interstitial once before leaving
			adShown = true;
			// adShown is set before showing, so the ad is tried only once. The shorter popupDelay
			// then applies to the results launcher posted later.
			popupDelay = 300L;
			InterstitialAd ad = interstitial;
			if (ad != null && ad.isLoaded())
			{
				interstitial.show();
			}
			else
			{
				// Ad not ready: with adShown now true, the repeated call falls through to the last
				// branch and posts the results launcher.
				onBackPressed();
			}
		}
		else
		{
			new Handler().postDelayed(new CourseQuizResultsLauncher(this), popupDelay);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Every case ends with return, so at most one branch acts per tap.
		switch (v.getId())
		{
			case R.id.bCancel:
			{
				// Clears the typed sentence and re-enables the dealt piece buttons, at most ten,
				// so the pieces can be chosen again.
				typedCount = 0;
				typedAnswer = "";
				text6.setText(typedAnswer);
				// enable buttons again
				for (int iter = 0; iter < Math.min(pieceCount, buttonIds.length); iter++)
				{
					buttons[iter].setBackgroundResource(R.drawable.a_multi_b);
					buttons[iter].setEnabled(true);
				}
				return;
			}

			case R.id.bOk:
			{
				// OK, Cancel and every piece button are disabled first, so the sentence is scored
				// only once.
				okButton.setEnabled(false); cancelButton.setEnabled(false);

				// disable buttons
				for (int iter = 0; iter < buttonIds.length; iter++)
				{
					buttons[iter].setEnabled(false);
				}
				if (typedAnswer.equals(answer))
				{
					checkAnswer(typedAnswer, 1);
					return;
				}
				checkAnswer(typedAnswer, 0);
				return;
			}

			case R.id.iBack:
			{
				// Back steps through round-1 words only and never below word 0.
				if (mode == 1 && wordIndex > 0)
				{
					wordIndex--;
					showWord();
				}
				return;
			}

			case R.id.iDismiss:
			{
				// Dismissing the panel fades it out and opens the round for mode 1, 2, 3 or 6.
				scrollView.setBackgroundColor(getResources().getColor(R.color.grey_6));
				instLayout.animate().alpha(0.0f).setDuration(instFadeOutTime).setListener(new CourseQuizAnimHideSecond(this));
				instIcon.animate().alpha(0.0f).setDuration(instFadeOutTime).setListener(new HideCourseQuizAnimatorListener(this));
				dismissButton.animate().alpha(0.0f).setDuration(instFadeOutTime).setListener(new HideCourseQuizAnimEndListener(this));
				if (mode == 1)
				{
					showRound1();
				}
				else if (mode == 2)
				{
					showRound2();
				}
				else if (mode == 3)
				{
					showRound3();
				}
				else if (mode == 6)
				{
					popupButton.setVisibility(View.INVISIBLE);
					if (usesPhonetics)
					{
						romButton2.setVisibility(View.INVISIBLE);
					}
					showRound6();
				}
				return;
			}

			case R.id.iNext:
			{
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// ignore double taps
				if (prevButtonTime != 0L && elapsedRealtime - prevButtonTime <= 200L)
				{
					// Taps within 200 ms of the last accepted tap are ignored without moving
					// prevButtonTime. Example: after an accepted tap at 1000 ms, a tap at 1150 ms
					// is ignored. A tap at 1250 ms is accepted, since prevButtonTime stayed at
					// 1000.
					return;
				}
				prevButtonTime = elapsedRealtime;
				// Round 1 shows six words, indexes 0 to 5. A tap at index 5 starts round 2
				// instead, and any tap after that does nothing.
				if (mode != 1 || wordIndex >= 6)
				{
					return;
				}
				if (wordIndex < 5)
				{
					wordIndex++;
					showWord();

					// show instructions 1
					if (courseIndex == 0)
					{
						// Set 0 only: at the second word, the text-format hint appears if it has
						// been shown fewer than two times before. At the sixth word it is removed.
						if (wordIndex == 1)
						{
							if (romCount < 2)
							{
								instLayout1.setAlpha(0.0f);
								instLayout1.setVisibility(View.VISIBLE);
								((TextView) instLayout1.findViewById(R.id.tInst)).setText(getString(getResources()
										.getIdentifier(ResourceHelper.newBuilder("change_text_format_").append(myLanguage).toString(), "string", getPackageName())));
								ImageView exitButton = (ImageView) instLayout1.findViewById(R.id.bExit);
								instLayout1.bringToFront();
								instLayout1.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
								exitButton.setOnClickListener(new HideCourseQuizViewListener(this));

								// The count is reread from preferences before incrementing and
								// committed, so it persists across lessons.
								romCount = prefs.getInt("ROM_CT", 0);
								romCount++;
								prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("ROM_CT", romCount);
								editor.commit();
							}
						}
						else if (wordIndex == 5)
						{
							instLayout1.setVisibility(View.GONE);
						}
					}
					// While polCasCount is under 4, a dialog appears at one fixed word of one
					// fixed set for each listed app language. The Korean picture variant does not
					// increase polCasCount; only the text dialog counts toward the limit.
					if (polCasCount < 4)
					{
						if (appLanguage.equals("ko") && courseIndex == 15 && wordIndex == 5)
						{
							showInstructionsDialog(true, "a_inst_ko1");
						}
						else if ((appLanguage.equals("ja") && courseIndex == 2 && wordIndex == 5)
								|| (appLanguage.equals("ko") && courseIndex == 0 && wordIndex == 4)
								|| (appLanguage.equals("chs") && courseIndex == 2 && wordIndex == 4)
								|| (appLanguage.equals("es") && courseIndex == 10 && wordIndex == 4)
								|| (appLanguage.equals("en") && courseIndex == 15 && wordIndex == 4)
								|| (appLanguage.equals("fr") && courseIndex == 10 && wordIndex == 4)
								|| (appLanguage.equals("it") && courseIndex == 13 && wordIndex == 4)
								|| (appLanguage.equals("de") && courseIndex == 13 && wordIndex == 4))
						{
							showInstructionsDialog(false, "");
						}
					}
					return;
				}
				// last word: go on to round 2
				nextButton.setEnabled(false);
				// Round-1 controls are disabled so that no second tap repeats the round switch.
				backButton.setEnabled(false);
				favButton.setEnabled(false);
				listen1.setEnabled(false);
				romButton1.setEnabled(false);
				// The two runnables run nextButtonDelay, and nextButtonDelay plus secondStepDelay,
				// later: 500 ms and 700 ms by default.
				new Handler().postDelayed(new CourseQuizRefreshRunnable(this), nextButtonDelay);
				new Handler().postDelayed(new CourseQuizStartRunnable(this), nextButtonDelay + secondStepDelay);
				return;
			}

			case R.id.iPopup:
			{
				// Flips answersOff and picks the message resource named by the prefix plus
				// myLanguage, e.g. "inst_showanswers_off_en". The flag is saved, the icon is
				// updated and the message shows as a short dialog.
				String prefix;
				if (answersOff)
				{
					answersOff = false;
					prefix = "inst_showanswers_on_";
				}
				else
				{
					answersOff = true;
					prefix = "inst_showanswers_off_";
				}
				toastText = ResourceHelper.getStringByName(this, getResources(), prefix + myLanguage, "string");
				putSomething(answersKey, answersOff);
				updatePopupIcon();
				showToast();
				return;
			}

			case R.id.iSound:
			{
				// Same toggle for soundOff, which playResultSound checks before queuing a sound.
				String prefix;
				if (soundOff)
				{
					soundOff = false;
					prefix = "inst_gamesounds_on_";
				}
				else
				{
					soundOff = true;
					prefix = "inst_gamesounds_off_";
				}
				toastText = ResourceHelper.getStringByName(this, getResources(), prefix + myLanguage, "string");
				putSomething(soundKey, soundOff);
				updateSoundIcon();
				showToast();
				return;
			}

			case R.id.tText2:
			{
				// Tapping the hidden word reveals it for the current question only;
				// setupRound2Question hides it again for the next question of the second pass.
				if (mode == 2)
				{
					hideText = false;
					showText2();
				}
				return;
			}

			case R.id.button3A:
			{
				// answered, set by checkAnswer, stops a second choice. The buttons are coloured
				// before scoring, so the right and wrong marks show while the dialog waits.
				if (mode == 3 && !answered)
				{
					markRound3Choice(1);
					checkAnswer(choiceA, 1);
				}
				return;
			}

			case R.id.button3B:
			{
				if (mode == 3 && !answered)
				{
					markRound3Choice(2);
					checkAnswer(choiceB, 2);
				}
				return;
			}

			case R.id.button3C:
			{
				if (mode == 3 && !answered)
				{
					markRound3Choice(3);
					checkAnswer(choiceC, 3);
				}
				return;
			}

			case R.id.button4A:
			{
				// No mode test here: btn4A to btn4C serve both round 4 and round 5, and answered
				// guards against repeats.
				if (!answered)
				{
					markRound4Choice(1);
					checkAnswer(choiceA, 1);
				}
				return;
			}

			case R.id.button4B:
			{
				if (!answered)
				{
					markRound4Choice(2);
					checkAnswer(choiceB, 2);
				}
				return;
			}

			case R.id.button4C:
			{
				if (!answered)
				{
					markRound4Choice(3);
					checkAnswer(choiceC, 3);
				}
				return;
			}

			// Each piece button passes its own Button to addLetter.
			case R.id.button6A: { addLetter(buttons[0]); return; }
			case R.id.button6B: { addLetter(buttons[1]); return; }
			case R.id.button6C: { addLetter(buttons[2]); return; }
			case R.id.button6D: { addLetter(buttons[3]); return; }
			case R.id.button6E: { addLetter(buttons[4]); return; }
			case R.id.button6F: { addLetter(buttons[5]); return; }
			case R.id.button6G: { addLetter(buttons[6]); return; }
			case R.id.button6H: { addLetter(buttons[7]); return; }
			case R.id.button6I: { addLetter(buttons[8]); return; }
			case R.id.button6J: { addLetter(buttons[9]); return; }

			case R.id.iFavorites:
			{
				// Favorites change only while browsing words in round 1.
				if (mode != 1)
				{
					return;
				}
				if (isFavorite)
				{
					// remove from list
					try
					{
						// Removal is keyed by the word in the app language, the same value
						// showWord compares with each favorite's appLang.
						LangTableDao dao = new LangTableDao(this);
						dao.open();
						dao.delete(favoritesTable, wordsList.get(wordIndex).get(appLanguage));
						dao.database.close();
					}
					catch (SQLiteException e) {}
					isFavorite = false;
					favButton.setBackgroundResource(R.drawable.a_circle_o);
					return;
				}
				// add word to list
				String english = wordsList.get(wordIndex).get("en");
				// The stored row gets the English word, the app-language word, the translation in
				// myLanguage and the "sf" value. The remaining arguments differ by language below,
				// with fixed placeholder strings where a language has no value.
				String word = wordsList.get(wordIndex).get(appLanguage);
				String translation = wordsList.get(wordIndex).get(myLanguage);
				try
				{
					LangTableDao dao = new LangTableDao(this);
					dao.open();
					HashMap<String, String> entry = wordsList.get(wordIndex);
					// Japanese rows pass the word a second time as well as the "ph" text. Chinese
					// rows and other phonetic languages pass the "ph" text. Non-phonetic languages
					// pass a placeholder in that slot.
					if (appLanguage.equals("ja"))
					{
						dao.insert(favoritesTable, "no_id", "no", "no_extra", english, word, entry.get(appLanguage), "applang3",
								entry.get("ph"), translation, "no_image", entry.get("sf"));
					}
					else if (appLanguage.equals("chs"))
					{
						dao.insert(favoritesTable, "no_id", "no", "no_extra", english, word, "no_applang2", "no_applang3",
								entry.get("ph"), translation, "no_image", entry.get("sf"));
					}
					else if (!usesPhonetics)
					{
						dao.insert(favoritesTable, "no_id", "no", "no_extra", english, word, "no_appLang2", "no_applang3",
								"no_romlang", translation, "no_image", entry.get("sf"));
					}
					else
					{
						dao.insert(favoritesTable, "no_id", "no", "no_extra", english, word, "no_appLang2", "no_applang3",
								entry.get("ph"), translation, "no_image", entry.get("sf"));
					}
					dao.database.close();
				}
				catch (SQLiteException e) {}
				isFavorite = true;
				favButton.setBackgroundResource(R.drawable.a_circle_p);
				return;
			}

			case R.id.iGoBack:
			{
				onBackPressed();
				return;
			}

			case R.id.iListen1:
			{
				// Each listen button acts only in its own round; playWordSound further needs
				// canListen and a live sound pool.
				if (mode == 1)
				{
					playWordSound();
				}
				return;
			}

			case R.id.iListen2:
			{
				if (mode == 2)
				{
					playWordSound();
				}
				return;
			}

			case R.id.iListen3:
			{
				if (mode == 3 && !answered)
				{
					playWordSound();
				}
				return;
			}

			case R.id.iListen4:
			{
				if (!answered)
				{
					playWordSound();
				}
				return;
			}

			case R.id.iPic2A:
			{
				// checkAnswer runs first, advancing round2Index and disabling the pictures. The
				// overlay then marks this picture correct when its name equals answer; otherwise
				// markWrongPicture shows both the correct and the chosen overlay.
				if (mode == 2)
				{
					checkAnswer(choiceA, 1);
					if (choiceA.equals(answer))
					{
						ans2A.setVisibility(View.VISIBLE);
						ans2A.setBackgroundResource(R.drawable.a_quiz_correct);
						return;
					}
					markWrongPicture(1);
				}
				return;
			}

			case R.id.iPic2B:
			{
				if (mode == 2)
				{
					checkAnswer(choiceB, 2);
					if (choiceB.equals(answer))
					{
						ans2B.setVisibility(View.VISIBLE);
						ans2B.setBackgroundResource(R.drawable.a_quiz_correct);
						return;
					}
					markWrongPicture(2);
				}
				return;
			}

			case R.id.iPic2C:
			{
				if (mode == 2)
				{
					checkAnswer(choiceC, 3);
					if (choiceC.equals(answer))
					{
						ans2C.setVisibility(View.VISIBLE);
						ans2C.setBackgroundResource(R.drawable.a_quiz_correct);
						return;
					}
					markWrongPicture(3);
				}
				return;
			}

			case R.id.iPic2D:
			{
				if (mode == 2)
				{
					checkAnswer(choiceD, 4);
					if (choiceD.equals(answer))
					{
						ans2D.setVisibility(View.VISIBLE);
						ans2D.setBackgroundResource(R.drawable.a_quiz_correct);
						return;
					}
					markWrongPicture(4);
				}
				return;
			}

			case R.id.iRom1:
			{
				// Cycles the round-1 text mode and redraws the word texts for it.
				if (mode == 1)
				{
					toggleRom();
					showWordText();
				}
				return;
			}

			case R.id.iRom2:
			{
				// Phonetic languages only: flips between script and phonetic text and redraws
				// whatever texts the current round shows.
				if (usesPhonetics)
				{
					if (mode == 2)
					{
						toggleRom();
						showText2();
					}
					else if (mode == 3 || mode == 5)
					{
						toggleRom();
						setChoiceTexts();
					}
					else if (mode == 4)
					{
						toggleRom();
						setChoiceTexts();
						showText4();
					}
				}
				return;
			}

			default:
				return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The returned string is the score intent key; the other arguments go to ResourceHelper.
		scoreKey = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.intent_key_score);
		setNameKey = getString(R.string.intent_key_set_name);
		setNoKey = getString(R.string.intent_key_set_no);
		answersKey = getString(R.string.sp_key_answers_off);
		soundKey = getString(R.string.sp_key_sound_off);
		romKey = getString(R.string.sp_keyro);
		// Answer-dialog, sound and display settings, myLanguage (default "en") and large text all
		// come from the "prefs_string" preferences.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		answersOff = prefs.getBoolean(answersKey, false);
		romOn = prefs.getBoolean(romKey, false);
		soundOff = prefs.getBoolean(soundKey, false);
		myLanguage = prefs.getString(getString(R.string.sp_keylang), "en");
		largeText = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		appLanguage = getString(R.string.app_language);
		if (getString(R.string.uses_phonetics).equals("yes"))
		{
			usesPhonetics = true;
		}
		premium = getString(R.string.is_premium);
		// A non-premium build falls back to the premium value stored in preferences.
		if (premium.equals("no"))
		{
			premium = prefs.getString(getString(R.string.i_premium), "no");
		}
		languageIndex = DataHelper.languageIndex(myLanguage);
		// Counters that limit how often the hints and the instruction dialog appear.
		romCount = prefs.getInt("ROM_CT", 0);
		popupCount = prefs.getInt("POP_CT", 0);
		polCasCount = prefs.getInt("POL_CAS", 0);
		textModeKey = getString(R.string.sp_keyrs);
		scriptModeKey = getString(R.string.sp_keyrs2);
		savedModeKey = getString(R.string.sp_keyrsp);
		textMode = prefs.getInt(textModeKey, 0);
		scriptMode = prefs.getInt(scriptModeKey, 1);
		savedTextMode = prefs.getInt(savedModeKey, 0);
		// Phonetic languages have four round-1 text modes, others two. A stored mode beyond the
		// range restarts at 0, and romOn forces mode 2.
		if (usesPhonetics)
		{
			textModeCount = 4;
		}
		else
		{
			textModeCount = 2;
		}
		if (textMode >= textModeCount)
		{
			textMode = 0;
		}
		if (romOn)
		{
			textMode = 2;
		}

		// get course set no and setName
		Bundle extras = getIntent().getExtras();
		// Without extras, courseIndex stays 0 and setName stays null.
		if (extras != null)
		{
			courseIndex = extras.getInt(setNoKey, 0);
			// "Places 1" is used when the extras carry no set name.
			setName = extras.getString(setNameKey, "Places 1");
		}

		// each block of sets is kept in its own file
		courseFileName = "course";
		// Sets 0 to 27 read course1, 28 to 55 course2, 56 to 88 course3, 89 to 121 course4, 122 to
		// 155 course5, and the rest course6. The language index is then appended; e.g. set 30 with
		// index 3 reads "course2_3".
		if (courseIndex < 28)
		{
			courseFileName = courseFileName + "1";
		}
		else if (courseIndex < 56)
		{
			courseFileName = courseFileName + "2";
		}
		else if (courseIndex < 89)
		{
			courseFileName = courseFileName + "3";
		}
		else if (courseIndex < 122)
		{
			courseFileName = courseFileName + "4";
		}
		else if (courseIndex < 156)
		{
			courseFileName = courseFileName + "5";
		}
		else
		{
			courseFileName = courseFileName + "6";
		}
		courseFileName = courseFileName + "_" + languageIndex;
		Resources resources = getResources();
		// courseSets[courseIndex] names the set to read from the chosen file.
		String[] courseSets = ResourceHelper.getStringArrayByName(this, getResources(), "course_sets", "array", resources);
		wordsList = DataHelper.loadQuestions(this, courseFileName, courseSets[courseIndex]);
		// Sentences load only for these eight app languages, the same list nextQuestion checks
		// before starting round 6.
		if (appLanguage.equals("en") || appLanguage.equals("chs") || appLanguage.equals("fr") || appLanguage.equals("de") || appLanguage.equals("it")
				|| appLanguage.equals("ja") || appLanguage.equals("ko") || appLanguage.equals("es"))
		{
			sentenceList = DataHelper.loadQuestions(this, "a_course", courseSets[courseIndex]);
		}

		// get lists
		if (wordsList != null)
		{
			// Sets 0 and 1 use six words, others eight. englishWords receives their English text
			// in wordsList order, which playWordSound relies on to find sound ids.
			englishWords = new ArrayList<>();
			wordCount = 8;
			if (courseIndex < 2)
			{
				wordCount = 6;
			}
			// each call adds the word's English text and returns the next index
			for (int iter = 0; iter < wordCount; iter = ResourceHelper.addValue(wordsList.get(iter), "en", englishWords, iter, 1))
			{
			}
			// Both lists take the first four words. round2List is shuffled for round 2, while
			// firstWords keeps the order for building the round-3 questions.
			round2List = new ArrayList<>();
			firstWords = new ArrayList<>();
			for (int iter = 0; iter < 4; iter++)
			{
				round2List.add(wordsList.get(iter));
				firstWords.add(wordsList.get(iter));
			}
			Collections.shuffle(round2List);
			// The last createQuestions argument differs by phonetics and, for nextQuestions, by
			// set; CourseQuizQuestion interprets it.
			round3Questions = !usesPhonetics ? CourseQuizQuestion.createQuestions(firstWords, appLanguage, myLanguage, 1) : CourseQuizQuestion.createQuestions(firstWords, appLanguage, myLanguage, 2);
			nextWords = new ArrayList<>();
			// Words at indexes 4 to 7 are read for every set, so wordsList needs at least eight
			// rows even when wordCount is 6.
			for (int iter = 4; iter < 8; iter++)
			{
				nextWords.add(wordsList.get(iter));
			}
			if (courseIndex < 2)
			{
				nextQuestions = CourseQuizQuestion.createQuestions(nextWords, appLanguage, myLanguage, !usesPhonetics ? 3 : 4);
			}
			else
			{
				nextQuestions = CourseQuizQuestion.createQuestions(nextWords, appLanguage, myLanguage, !usesPhonetics ? 5 : 6);
			}
			round4Questions = new ArrayList<>();
			round5Questions = new ArrayList<>();
			// Sets 0 and 1 mix two new questions with two round-3 questions in each of rounds 4
			// and 5. Other sets reuse every nextQuestions entry in both rounds. Shuffling the two
			// lists separately gives the rounds different orders.
			if (courseIndex < 2)
			{
				round4Questions.add(nextQuestions.get(0));
				round4Questions.add(nextQuestions.get(1));
				round4Questions.add(round3Questions.get(0));
				round4Questions.add(round3Questions.get(1));
				round5Questions.add(nextQuestions.get(0));
				round5Questions.add(nextQuestions.get(1));
				round5Questions.add(round3Questions.get(2));
				round5Questions.add(round3Questions.get(3));
			}
			else
			{
				for (int iter = 0; iter < nextQuestions.size(); iter++)
				{
					round4Questions.add(nextQuestions.get(iter));
					round5Questions.add(nextQuestions.get(iter));
				}
			}
			Collections.shuffle(round4Questions);
			Collections.shuffle(round5Questions);
		}
		else
		{
			// No word list: allowFinish makes onBackPressed leave at once instead of asking.
			allowFinish = true;
			onBackPressed();
		}

		// interstitial ads
		if (courseIndex > 3)
		{
			// Ads are created only for sets above 3, the same test onBackPressed uses before
			// showing one.
			interstitial = new InterstitialAd(this);
			int unitId;
			if (getString(R.string.dev_mode).equals("no"))
			{
				unitId = R.string.i_course;
			}
			else
			{
				unitId = R.string.i_test;
			}
			// dev_mode picks which unit id resource is passed. CourseQuizCallback receives the ad
			// events, and loading starts right away.
			ResourceHelper.setAdUnitId(this, unitId, ResourceHelper.newBuilder("ca-app-pub-"), interstitial);
			interstitial.setAdListener(new CourseQuizCallback(this));
			loadInterstitial();
		}

		// Example for 1080 x 1920: boxHeight 480, picSize 384, iconSize 288, textLayoutHeight 864
		// and eighthWidth 135. That gives scoreTextHeight 131, buttonSize 270 (216 with large
		// text) and scoreBarPadding 80.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int tempH = metrics.heightPixels;
		int tempW = metrics.widthPixels;
		boxHeight = tempH / 4;
		picSize = tempH / 5;
		iconSize = tempH * 15 / 100;
		textLayoutHeight = tempH * 45 / 100;
		fifthWidth = tempW / 5;
		quarterWidth = tempW / 4;
		eighthWidth = tempW / 8;
		scoreTextHeight = eighthWidth - 4;
		buttonSize = largeText ? fifthWidth : quarterWidth;
		scoreBarPadding = tempW < 800 ? 40 : 80;
		int thirdWidth = tempW / 3;
		// Each answer widens the progress bar by charWidth, a 21st or 22nd of a third of the width
		// depending on app language. Example: width 1080 gives thirdWidth 360; for "en", charWidth
		// is 360 / 22 = 16 and scoreBarWidth is 16 * 22 + 80 = 432.
		if (!appLanguage.equals("de") && !appLanguage.equals("en") && !appLanguage.equals("es") && !appLanguage.equals("fr") && !appLanguage.equals("it")
				&& !appLanguage.equals("ja") && !appLanguage.equals("ko") && !appLanguage.equals("zh"))
		{
			charWidth = thirdWidth / 21;
			scoreBarWidth = charWidth * 21 + scoreBarPadding;
		}
		else
		{
			charWidth = thirdWidth / 22;
			scoreBarWidth = charWidth * 22 + scoreBarPadding;
		}

		// Views exist only after setContentView; the sizes computed above are applied to them
		// below.
		setContentView(R.layout.quiz_course);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		instLayout = (RelativeLayout) findViewById(R.id.rInst);
		instIcon = (ImageView) instLayout.findViewById(R.id.iInst);
		dismissButton = (ImageView) instLayout.findViewById(R.id.iDismiss);
		goBack = (ImageView) findViewById(R.id.iGoBack);
		volumeSeek = (SeekBar) findViewById(R.id.seekBar);
		romButton1 = (ImageView) findViewById(R.id.iRom1);
		instLayout1 = (RelativeLayout) findViewById(R.id.rInst1);
		pic1 = (ImageView) findViewById(R.id.iPic1);
		textLayout = (RelativeLayout) findViewById(R.id.rText1);
		topText = (TextView) textLayout.findViewById(R.id.tTop);
		bottomText = (TextView) textLayout.findViewById(R.id.tBottom);
		listen1 = (ImageView) findViewById(R.id.iListen1);
		favButton = (ImageView) findViewById(R.id.iFavorites);
		nextButton = (ImageView) findViewById(R.id.iNext);
		backButton = (ImageView) findViewById(R.id.iBack);
		popupButton = (ImageView) findViewById(R.id.iPopup);
		soundButton = (ImageView) findViewById(R.id.iSound);
		romButton2 = (ImageView) findViewById(R.id.iRom2);
		instLayout2 = (RelativeLayout) findViewById(R.id.rInst2);
		pic2A = (ImageView) findViewById(R.id.iPic2A);
		pic2B = (ImageView) findViewById(R.id.iPic2B);
		pic2C = (ImageView) findViewById(R.id.iPic2C);
		pic2D = (ImageView) findViewById(R.id.iPic2D);
		ans2A = (ImageView) findViewById(R.id.iAns2A);
		ans2B = (ImageView) findViewById(R.id.iAns2B);
		ans2C = (ImageView) findViewById(R.id.iAns2C);
		ans2D = (ImageView) findViewById(R.id.iAns2D);
		listen2 = (ImageView) findViewById(R.id.iListen2);
		text2 = (TextView) findViewById(R.id.tText2);
		pic3 = (ImageView) findViewById(R.id.iPic3);
		listen3 = (ImageView) findViewById(R.id.iListen3);
		btn3A = (Button) findViewById(R.id.button3A);
		btn3B = (Button) findViewById(R.id.button3B);
		btn3C = (Button) findViewById(R.id.button3C);
		text4 = (TextView) findViewById(R.id.tText4);
		listen4 = (ImageView) findViewById(R.id.iListen4);
		btn4A = (Button) findViewById(R.id.button4A);
		btn4B = (Button) findViewById(R.id.button4B);
		btn4C = (Button) findViewById(R.id.button4C);
		okButton = (ImageView) findViewById(R.id.bOk);
		cancelButton = (ImageView) findViewById(R.id.bCancel);
		text6 = (TextView) findViewById(R.id.tText6);
		for (int iter = 0; iter < buttonIds.length; iter++)
		{
			buttons[iter] = (Button) findViewById(buttonIds[iter]);
		}

		// instructions are only shown for the first sets
		if (courseIndex > 1)
		{
			// Sets above 1 skip the instruction panel entirely.
			instLayout.setVisibility(View.GONE);
			instIcon.setVisibility(View.GONE);
			dismissButton.setVisibility(View.GONE);
		}
		// requestLayout schedules a layout pass, which picks up the params set right after it on
		// the same line.
		goBack.requestLayout(); goBack.getLayoutParams().height = eighthWidth; goBack.getLayoutParams().width = eighthWidth;
		volumeSeek.requestLayout(); volumeSeek.getLayoutParams().height = eighthWidth;
		romButton1.requestLayout(); romButton1.getLayoutParams().height = eighthWidth; romButton1.getLayoutParams().width = eighthWidth;
		instLayout1.setVisibility(View.INVISIBLE);
		listen1.requestLayout(); listen1.getLayoutParams().height = fifthWidth; listen1.getLayoutParams().width = fifthWidth;
		favButton.requestLayout(); favButton.getLayoutParams().height = fifthWidth; favButton.getLayoutParams().width = fifthWidth;
		nextButton.requestLayout(); nextButton.getLayoutParams().height = fifthWidth; nextButton.getLayoutParams().width = fifthWidth;
		backButton.requestLayout(); backButton.getLayoutParams().height = fifthWidth; backButton.getLayoutParams().width = fifthWidth;
		// In sets 0 and 1 the round-1 views stay hidden until the instruction panel is dismissed
		// and showRound1 fades them in.
		if (courseIndex < 2)
		{
			goBack.setVisibility(View.GONE);
			volumeSeek.setVisibility(View.GONE);
			romButton1.setVisibility(View.GONE);
			pic1.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);
			topText.setVisibility(View.GONE);
			bottomText.setVisibility(View.GONE);
			listen1.setVisibility(View.GONE);
			favButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		}

		scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
		scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
		totalText = (TextView) scoreBar.findViewById(R.id.tTotal);
		bkgdText = (TextView) scoreBar.findViewById(R.id.tBkgd);
		// The bar is 4 px wider than scoreBarWidth; totalText and bkgdText share scoreTextHeight.
		scoreBar.getLayoutParams().width = scoreBarWidth + 4;
		scoreBar.getLayoutParams().height = eighthWidth;
		totalText.setHeight(scoreTextHeight); bkgdText.setHeight(scoreTextHeight);
		scoreText.setVisibility(View.INVISIBLE);

		// With progressWidth 0 the filled part starts at zero width.
		updateScore();
		updateRomIcon();
		updatePopupIcon();
		updateSoundIcon();
		popupButton.requestLayout(); popupButton.getLayoutParams().height = eighthWidth; popupButton.getLayoutParams().width = eighthWidth;
		soundButton.requestLayout(); soundButton.getLayoutParams().height = eighthWidth; soundButton.getLayoutParams().width = eighthWidth;
		instLayout2.setVisibility(View.INVISIBLE);
		// Phonetic languages use a per-language icon on both text buttons. Others use a fixed icon
		// on romButton1 and drop romButton2.
		if (usesPhonetics)
		{
			ResourceHelper.setImageByName(this, getResources(), ResourceHelper.newBuilder("mi_changelanguage_").append(appLanguage).toString(), "drawable", romButton1);
			ResourceHelper.setImageByName(this, getResources(), ResourceHelper.newBuilder("mi_changelanguage_").append(appLanguage).toString(), "drawable", romButton2);
			romButton2.requestLayout(); romButton2.getLayoutParams().height = eighthWidth; romButton2.getLayoutParams().width = eighthWidth;
		}
		else
		{
			ResourceHelper.setImageByName(this, getResources(), "mi_changelanguage_chs", "drawable", romButton1);
			romButton2.setVisibility(View.GONE);
		}

		// scale text
		if (!largeText)
		{
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}
		else
		{
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}

		// set size of pic2A, B, C, D
		pic2A.requestLayout(); pic2A.getLayoutParams().height = picSize; pic2A.getLayoutParams().width = picSize;
		pic2B.requestLayout(); pic2B.getLayoutParams().height = picSize; pic2B.getLayoutParams().width = picSize;
		pic2C.requestLayout(); pic2C.getLayoutParams().height = picSize; pic2C.getLayoutParams().width = picSize;
		pic2D.requestLayout(); pic2D.getLayoutParams().height = picSize; pic2D.getLayoutParams().width = picSize;

		// set size of ans2A, B, C, D
		ans2A.requestLayout(); ans2A.getLayoutParams().height = picSize; ans2A.getLayoutParams().width = picSize;
		ans2B.requestLayout(); ans2B.getLayoutParams().height = picSize; ans2B.getLayoutParams().width = picSize;
		ans2C.requestLayout(); ans2C.getLayoutParams().height = picSize; ans2C.getLayoutParams().width = picSize;
		ans2D.requestLayout(); ans2D.getLayoutParams().height = picSize; ans2D.getLayoutParams().width = picSize;

		// listen2
		listen2.requestLayout(); listen2.getLayoutParams().height = iconSize; listen2.getLayoutParams().width = iconSize;

		// text2
		text2.getLayoutParams().height = boxHeight;
		// Later-round views stay GONE until their show method makes them visible.
		scoreBar.setVisibility(View.GONE);
		scoreText.setVisibility(View.GONE); totalText.setVisibility(View.GONE); bkgdText.setVisibility(View.GONE);
		soundButton.setVisibility(View.GONE); popupButton.setVisibility(View.GONE); romButton2.setVisibility(View.GONE);
		pic2A.setVisibility(View.GONE); pic2B.setVisibility(View.GONE); pic2C.setVisibility(View.GONE); pic2D.setVisibility(View.GONE);
		ans2A.setVisibility(View.GONE); ans2B.setVisibility(View.GONE); ans2C.setVisibility(View.GONE); ans2D.setVisibility(View.GONE);
		listen2.setVisibility(View.GONE);
		text2.setVisibility(View.GONE);

		// pic3
		pic3.requestLayout(); pic3.getLayoutParams().height = boxHeight; pic3.getLayoutParams().width = boxHeight;

		// listen3
		listen3.requestLayout(); listen3.getLayoutParams().height = iconSize; listen3.getLayoutParams().width = iconSize;

		// btn3A, B, C
		if (!largeText)
		{
			btn3A.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			btn3B.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			btn3C.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		}
		else
		{
			btn3A.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			btn3B.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			btn3C.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}
		pic3.setVisibility(View.GONE); listen3.setVisibility(View.GONE);
		btn3A.setVisibility(View.GONE); btn3B.setVisibility(View.GONE); btn3C.setVisibility(View.GONE);

		// listen4
		listen4.requestLayout(); listen4.getLayoutParams().height = iconSize; listen4.getLayoutParams().width = iconSize;

		// text4
		text4.getLayoutParams().height = boxHeight;

		// btn4A, B, C
		if (!largeText)
		{
			btn4A.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			btn4B.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			btn4C.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}
		else
		{
			btn4A.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			btn4B.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			btn4C.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}
		// right-to-left languages
		if (myLanguage.equals("ar") || myLanguage.equals("fa"))
		{
			btn4A.setGravity(Gravity.RIGHT);
			btn4B.setGravity(Gravity.RIGHT);
			btn4C.setGravity(Gravity.RIGHT);
		}
		text4.setVisibility(View.GONE); listen4.setVisibility(View.GONE);
		btn4A.setVisibility(View.GONE); btn4B.setVisibility(View.GONE); btn4C.setVisibility(View.GONE);

		// okButton, cancelButton
		okButton.requestLayout(); okButton.getLayoutParams().height = iconSize; okButton.getLayoutParams().width = iconSize;
		cancelButton.requestLayout(); cancelButton.getLayoutParams().height = iconSize; cancelButton.getLayoutParams().width = iconSize;

		// text6
		text6.getLayoutParams().height = boxHeight;
		if (!largeText)
		{
			text6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}
		else
		{
			text6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}
		okButton.setVisibility(View.GONE); cancelButton.setVisibility(View.GONE); text6.setVisibility(View.GONE);

		// sentence buttons
		for (int iter = 0; iter < buttonIds.length; iter++)
		{
			if (!largeText)
			{
				buttons[iter].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			}
			else
			{
				buttons[iter].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
			}
			buttons[iter].setVisibility(View.GONE);
		}
		// Only the dismiss button is wired here; the other views get their listener in showRound1.
		dismissButton.setOnClickListener(this);
		// mode is still 1, so this opens either the instruction panel or round 1.
		showInstructions();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The sound pool is rebuilt on every resume because onPause releases it. Devices below
		// Lollipop use the older constructor and others the builder path in ResourceHelper, each
		// with its own load listener.
		if (wordsList != null)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			{
				sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				sp.setOnLoadCompleteListener(new CourseQuizSoundLoadListener(this));
				loadSounds();
			}
			else
			{
				sp = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1, 1), 1);
				sp.setOnLoadCompleteListener(new CourseQuizSoundLoadAltListener(this));
				loadSounds();
			}
			// The volume keys and the seek bar both act on the music stream; the seek bar starts
			// at the current volume out of the stream maximum. "audio" is the value of
			// Context.AUDIO_SERVICE.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			try
			{
				am = (AudioManager) getSystemService("audio");
				volumeSeek.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeek.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
				volumeSeek.setOnSeekBarChangeListener(new CourseQuizVolumeSeekListener(this));
			}
			catch (Exception e) {}
		}
		else
		{
			// Same early exit as in onCreate when no words were loaded.
			allowFinish = true;
			onBackPressed();
		}
	}

	public final void loadInterstitial()
	{
		// interstitial must exist, which onCreate ensures only for sets above 3.
		InterstitialAd ad = interstitial;
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
	}

	// round 1: shows the current word with its picture and favorite state
	public final void showWord()
	{
		// The back button turns grey on the first word, where tapping it does nothing.
		if (wordIndex == 0)
		{
			backButton.setBackgroundResource(R.drawable.a_circle_g);
		}
		else
		{
			backButton.setBackgroundResource(R.drawable.a_circle_b);
		}
		// From the fifth word on, the picture is halved and the text area grows by the same
		// amount. Example: boxHeight 480 gives a 240 px picture and a text area of 240 + 864 =
		// 1104 px.
		if (wordIndex >= 4)
		{
			pic1.requestLayout();
			pic1.getLayoutParams().height = boxHeight / 2;
			pic1.getLayoutParams().width = boxHeight / 2;
			textLayout.getLayoutParams().height = boxHeight / 2 + textLayoutHeight;
		}
		else
		{
			pic1.requestLayout();
			pic1.getLayoutParams().height = boxHeight;
			pic1.getLayoutParams().width = boxHeight;
			textLayout.getLayoutParams().height = textLayoutHeight;
		}
		ArrayList<HashMap<String, String>> list = wordsList;
		if (list != null)
		{
			// The "pc" value is lowercased before being looked up as a drawable name.
			String picture = list.get(wordIndex).get("pc");
			ResourceHelper.setBackgroundByName(this, getResources(), picture.toLowerCase(), "drawable", pic1);
			englishWord = wordsList.get(wordIndex).get("en");
			String word = wordsList.get(wordIndex).get(appLanguage);
			showWordText();
			if (canListen)
			{
				listen1.setBackgroundResource(R.drawable.a_circle_o_sel);
			}
			else
			{
				listen1.setBackgroundResource(R.drawable.a_circle_g);
			}
			// The favorite state starts off and turns on only when a stored favorite's appLang
			// equals the current word; the loop returns at the first match.
			favorites = new ArrayList<>();
			favButton.setBackgroundResource(R.drawable.a_circle_o);
			isFavorite = false;
			try
			{
				LangTableDao dao = new LangTableDao(this);
				dao.open();
				favorites = dao.loadAll();
				dao.database.close();
				if (favorites != null && favorites.size() > 0)
				{
					for (int iter = 0; iter < favorites.size(); iter++)
					{
						if (word.equals(favorites.get(iter).appLang))
						{
							favButton.setBackgroundResource(R.drawable.a_circle_p);
							isFavorite = true;
							return;
						}
					}
				}
			}
			catch (SQLiteException e) {}
		}
		else
		{
			allowFinish = true;
			onBackPressed();
		}
	}

	// round 2: pick the picture that matches the word
	public final void setupRound2Question()
	{
		// Clears the correct and wrong marks left by the previous question.
		ans2A.setBackgroundResource(R.drawable.a_temp);
		ans2B.setBackgroundResource(R.drawable.a_temp);
		ans2C.setBackgroundResource(R.drawable.a_temp);
		ans2D.setBackgroundResource(R.drawable.a_temp);
		ans2A.setVisibility(View.INVISIBLE);
		ans2B.setVisibility(View.INVISIBLE);
		ans2C.setVisibility(View.INVISIBLE);
		ans2D.setVisibility(View.INVISIBLE);
		wordText = round2List.get(round2Index).get(appLanguage);
		meaning = round2List.get(round2Index).get(myLanguage);
		StringBuilder builder;
		String last;
		// The questions entry is the meaning and the word on separate lines; phonetic languages
		// add the "ph" text as a third line. answerText holds the same parts in dialog order.
		if (!usesPhonetics)
		{
			answerText = wordText + "\n" + meaning;
			builder = new StringBuilder();
			builder.append(questions);
			builder.append(meaning);
			builder.append("\n");
			last = wordText;
		}
		else
		{
			phoneticText = round2List.get(round2Index).get("ph");
			answerText = wordText + "\n" + phoneticText + "\n" + meaning;
			builder = new StringBuilder();
			builder.append(questions);
			builder.append(meaning);
			builder.append("\n");
			builder.append(wordText);
			builder.append("\n");
			last = phoneticText;
		}
		questions = ResourceHelper.joinWith(builder, last, ",,");
		// Candidates are the pictures of the four round words plus this word's decoy, minus the
		// correct one, then shuffled. The first three become the wrong pictures, so one candidate
		// goes unused. Example: [p0, p1, p2, p3, d1] for word 1 loses p1, and three of p0, p2, p3
		// and d1 are shown.
		ArrayList<String> pictures = new ArrayList<>();
		// each call adds the word's picture and returns the next index
		for (int iter = 0; iter < 4; iter = ResourceHelper.addValue(round2List.get(iter), "pc", pictures, iter, 1))
		{
		}
		decoyPicture = round2List.get(round2Index).get("dp");
		pictures.add(decoyPicture);
		String picture = round2List.get(round2Index).get("pc");
		englishWord = round2List.get(round2Index).get("en");
		pictures.remove(picture);
		Collections.shuffle(pictures);
		answer = picture;
		correctAnswers = ResourceHelper.joinWith(new StringBuilder().append(correctAnswers), answer, ",,");
		String wrong1 = pictures.get(0);
		String wrong2 = pictures.get(1);
		String wrong3 = pictures.get(2);
		// The correct picture goes to a random slot from 1 to 4, and the wrong ones fill the
		// others in rotated order. correctChoice keeps the slot; e.g. position 3 puts the answer
		// on pic2C.
		int position = new Random().nextInt(4) + 1;
		if (position == 1)
		{
			setPictures(answer, wrong1, wrong2, wrong3);
		}
		else if (position == 2)
		{
			setPictures(wrong3, answer, wrong1, wrong2);
		}
		else if (position == 3)
		{
			setPictures(wrong2, wrong3, answer, wrong1);
		}
		else
		{
			setPictures(wrong1, wrong2, wrong3, answer);
		}
		correctChoice = position;
		// The whole second pass starts with the word hidden.
		if (round2Pass == 1)
		{
			hideText = true;
		}
		showText2();
		// Listening is enabled only once canListen is set. The pictures, popup and text buttons
		// are re-enabled after checkAnswer disabled them.
		if (canListen)
		{
			listen2.setEnabled(true);
		}
		pic2A.setEnabled(true);
		pic2B.setEnabled(true);
		pic2C.setEnabled(true);
		pic2D.setEnabled(true);
		popupButton.setEnabled(true);
		if (usesPhonetics)
		{
			romButton2.setEnabled(true);
		}
		// Set 0, first pass: the show-answers hint appears at the second question if shown fewer
		// than two times before, and is removed at the fourth.
		if (courseIndex == 0 && round2Pass == 0)
		{
			if (round2Index == 1)
			{
				if (popupCount < 2)
				{
					instLayout2.setAlpha(0.0f);
					instLayout2.setVisibility(View.VISIBLE);
					((TextView) instLayout2.findViewById(R.id.tInst)).setText(getString(getResources()
							.getIdentifier(ResourceHelper.newBuilder("settings_showanswers_").append(myLanguage).toString(), "string", getPackageName())));
					ImageView exitButton = (ImageView) instLayout2.findViewById(R.id.bExit);
					instLayout2.bringToFront();
					instLayout2.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
					exitButton.setOnClickListener(new HideCourseQuizHintListener(this));
					popupCount = prefs.getInt("POP_CT", 0);
					popupCount++;
					prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("POP_CT", popupCount);
					editor.commit();
				}
			}
			else if (round2Index == 3)
			{
				instLayout2.setVisibility(View.GONE);
			}
		}
	}

	// round 3: pick the word that matches the picture
	public final void setupRound3Question()
	{
		// Takes the question at round3Index; checkAnswer advances the index after each answer.
		round3Question = round3Questions.get(round3Index);
		CourseQuizQuestion question = round3Question;
		wordText = question.word;
		String meaningText = question.meaning;
		StringBuilder builder;
		String last;
		if (!usesPhonetics)
		{
			builder = new StringBuilder();
			last = wordText;
		}
		else
		{
			phoneticText = question.phonetic;
			builder = new StringBuilder();
			builder.append(wordText);
			builder.append("\n");
			last = phoneticText;
		}
		// answerText is the word, the optional "ph" text and the meaning on separate lines.
		answerText = builder.append(last).append("\n").append(meaningText).toString();
		englishWord = round3Question.english;
		// The question's answer field is parsed as the 1-based slot of the right choice.
		correctChoice = Integer.parseInt(round3Question.answer);
		pictureName = round3Question.picture;
		// The picture is looked up by name, and its name is what this round records in questions.
		pic3.setBackgroundResource(getResources().getIdentifier(pictureName, "drawable", getPackageName()));
		questions = ResourceHelper.joinWith(new StringBuilder().append(questions), pictureName, ",,");
		// Phonetic languages add the phonetic line to the recorded answer, the same shape
		// checkAnswer gives the chosen answer.
		answer = !usesPhonetics ? round3Question.word : round3Question.word + "\n" + round3Question.phonetic;
		correctAnswers = ResourceHelper.joinWith(new StringBuilder().append(correctAnswers), answer, ",,");
		choiceA = round3Question.choiceA;
		choiceB = round3Question.choiceB;
		choiceC = round3Question.choiceC;
		setChoiceTexts();
		btn3A.setBackgroundResource(R.drawable.a_multi_b);
		btn3B.setBackgroundResource(R.drawable.a_multi_b);
		btn3C.setBackgroundResource(R.drawable.a_multi_b);
		int gravity;
		// Right alignment only for app language "fa" shown in script mode 0.
		if (appLanguage.equals("fa") && scriptMode == 0)
		{
			gravity = Gravity.RIGHT;
		}
		else
		{
			gravity = Gravity.LEFT;
		}
		btn3A.setGravity(gravity);
		btn3B.setGravity(gravity);
		btn3C.setGravity(gravity);
		if (canListen)
		{
			listen3.setEnabled(true);
		}
		popupButton.setEnabled(true);
		if (usesPhonetics)
		{
			romButton2.setEnabled(true);
		}
		// Clears the lock set by the previous answer so the new choices can be tapped.
		answered = false;
	}

	// rounds 4 and 5: word to meaning, then meaning to word
	public final void setupChoiceQuestion()
	{
		// Picks the question for the current round by mode and index.
		if (mode == 4)
		{
			currentQuestion = round4Questions.get(round4Index);
		}
		else if (mode == 5)
		{
			currentQuestion = round5Questions.get(round5Index);
		}
		if (mode == 4)
		{
			// Round 4 prompts with the word and offers meanings; every text passes through
			// stripMarker.
			choiceA = stripMarker(currentQuestion.choiceAMeaning);
			choiceB = stripMarker(currentQuestion.choiceBMeaning);
			choiceC = stripMarker(currentQuestion.choiceCMeaning);
			wordText = stripMarker(currentQuestion.word);
			answer = stripMarker(currentQuestion.meaning);
			StringBuilder builder;
			String last;
			if (usesPhonetics)
			{
				phoneticText = stripMarker(currentQuestion.phonetic);
				answerText = wordText + "\n" + phoneticText + "\n" + answer;
				builder = new StringBuilder();
				builder.append(questions);
				builder.append(wordText);
				builder.append("\n");
				last = phoneticText;
			}
			else
			{
				answerText = wordText + "\n" + answer;
				builder = new StringBuilder();
				builder.append(questions);
				last = wordText;
			}
			// questions records the word (plus the phonetic line when used), and correctAnswers
			// records the meaning.
			questions = ResourceHelper.joinWith(builder, last, ",,");
			correctAnswers = ResourceHelper.joinWith(new StringBuilder().append(correctAnswers), answer, ",,");
		}
		else if (mode == 5)
		{
			// Round 5 reverses round 4: the meaning is the prompt and words are the choices.
			choiceA = stripMarker(currentQuestion.choiceA);
			choiceB = stripMarker(currentQuestion.choiceB);
			choiceC = stripMarker(currentQuestion.choiceC);
			wordText = stripMarker(currentQuestion.meaning);
			answer = stripMarker(currentQuestion.word);
			StringBuilder builder;
			String last;
			if (usesPhonetics)
			{
				phoneticText = stripMarker(currentQuestion.phonetic);
				answerText = answer + "\n" + phoneticText + "\n" + wordText;
				builder = new StringBuilder();
				builder.append(correctAnswers);
				builder.append(answer);
				builder.append("\n");
				last = phoneticText;
			}
			else
			{
				answerText = answer + "\n" + wordText;
				builder = new StringBuilder();
				builder.append(correctAnswers);
				last = answer;
			}
			// correctAnswers gets the word plus its phonetic line, matching what checkAnswer
			// records as the given answer; questions gets the meaning.
			correctAnswers = ResourceHelper.joinWith(builder, last, ",,");
			questions = ResourceHelper.joinWith(new StringBuilder().append(questions), wordText, ",,");
		}
		englishWord = currentQuestion.english;
		correctChoice = Integer.parseInt(currentQuestion.answer);
		setChoiceTexts();
		// Always true when called for rounds 4 and 5.
		if (mode > 3)
		{
			showText4();
			btn4A.setBackgroundResource(R.drawable.a_multi_b);
			btn4B.setBackgroundResource(R.drawable.a_multi_b);
			btn4C.setBackgroundResource(R.drawable.a_multi_b);
			if (canListen)
			{
				listen4.setEnabled(true);
			}
		}
		// In round 4, "fa" and "ar" users get right-aligned choices and everyone else left. In
		// round 5, "fa" users get right first, then the next block overrides. That block gives
		// right only when the app language is "fa" in script mode 0, and left otherwise. Example:
		// an "ar" user in round 5 skips the first block and gets left alignment from the second.
		if (!myLanguage.equals("fa") && (!myLanguage.equals("ar") || mode != 4))
		{
			if (mode == 4)
			{
				btn4A.setGravity(Gravity.LEFT);
				btn4B.setGravity(Gravity.LEFT);
				btn4C.setGravity(Gravity.LEFT);
			}
		}
		else
		{
			btn4A.setGravity(Gravity.RIGHT);
			btn4B.setGravity(Gravity.RIGHT);
			btn4C.setGravity(Gravity.RIGHT);
		}
		if (appLanguage.equals("fa") && scriptMode == 0 && mode == 5)
		{
			btn4A.setGravity(Gravity.RIGHT);
			btn4B.setGravity(Gravity.RIGHT);
			btn4C.setGravity(Gravity.RIGHT);
		}
		else if (mode == 5)
		{
			btn4A.setGravity(Gravity.LEFT);
			btn4B.setGravity(Gravity.LEFT);
			btn4C.setGravity(Gravity.LEFT);
		}
		popupButton.setEnabled(true);
		if (usesPhonetics)
		{
			romButton2.setEnabled(true);
		}
		answered = false;
	}

	public final void setChoiceTexts()
	{
		// Labels by round. Round 3 shows phonetic labels when scriptMode is not 0, and round 4
		// always shows the meanings. Round 5 shows stripped phonetic labels or the word choices,
		// and any other mode returns without changes.
		Button third;
		String text;
		if (mode == 3)
		{
			if (usesPhonetics && scriptMode != 0)
			{
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), round3Question.choiceAPhonetic, btn3A);
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), round3Question.choiceBPhonetic, btn3B);
				third = btn3C;
				text = round3Question.choiceCPhonetic;
			}
			else
			{
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceA, btn3A);
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceB, btn3B);
				third = btn3C;
				text = choiceC;
			}
		}
		else if (mode == 4)
		{
			ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceA, btn4A);
			ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceB, btn4B);
			third = btn4C;
			text = choiceC;
		}
		else
		{
			if (mode != 5)
			{
				return;
			}
			if (usesPhonetics && scriptMode != 0)
			{
				btn4A.setText(bullet + stripMarker(currentQuestion.choiceAPhonetic));
				btn4B.setText(bullet + stripMarker(currentQuestion.choiceBPhonetic));
				third = btn4C;
				text = stripMarker(currentQuestion.choiceCPhonetic);
			}
			else
			{
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceA, btn4A);
				ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), choiceB, btn4B);
				third = btn4C;
				text = choiceC;
			}
		}
		// Every label is the bullet prefix followed by the choice text.
		ResourceHelper.setButtonLabel(new StringBuilder().append(bullet), text, third);
	}

	// scores the answer and shows the result dialog unless answers are turned off
	public final void checkAnswer(String given, int choice)
	{
		// Locks the toggles until the next question is set up.
		popupButton.setEnabled(false);
		if (usesPhonetics)
		{
			romButton2.setEnabled(false);
		}
		// The round index advances here, before scoring, so nextQuestion sees the number of
		// answered questions. Round 2 disables its pictures, and rounds 3 to 5 set answered.
		if (mode == 2)
		{
			round2Index++;
			listen2.setEnabled(false);
			pic2A.setEnabled(false);
			pic2B.setEnabled(false);
			pic2C.setEnabled(false);
			pic2D.setEnabled(false);
		}
		else if (mode == 3)
		{
			listen3.setEnabled(false);
			answered = true;
			round3Index++;
		}
		else if (mode == 4)
		{
			listen4.setEnabled(false);
			answered = true;
			round4Index++;
		}
		else if (mode == 5)
		{
			answered = true;
			round5Index++;
		}
		else if (mode == 6)
		{
			round6Count++;
		}
		// A right choice adds 10 points and picks the happy image; both cases queue a result
		// sound.
		if (choice == correctChoice)
		{
			bunnyImage = R.drawable.i_bunnysml;
			score += 10;
			playResultSound(true);
		}
		else
		{
			bunnyImage = R.drawable.i_bunnysad;
			playResultSound(false);
		}
		// Every answer moves the progress bar one step, right or wrong.
		progressWidth += charWidth;
		updateScore();
		if (mode == 3)
		{
			// For phonetic languages, the recorded choice in rounds 3 and 5 becomes the word plus
			// its phonetic line, matching the correctAnswers entry.
			if (usesPhonetics)
			{
				if (choice == 1)
				{
					given = round3Question.choiceA + "\n" + round3Question.choiceAPhonetic;
				}
				else if (choice == 2)
				{
					given = round3Question.choiceB + "\n" + round3Question.choiceBPhonetic;
				}
				else
				{
					given = round3Question.choiceC + "\n" + round3Question.choiceCPhonetic;
				}
			}
		}
		else if (mode == 5)
		{
			if (usesPhonetics)
			{
				if (choice == 1)
				{
					given = stripMarker(currentQuestion.choiceA) + "\n" + stripMarker(currentQuestion.choiceAPhonetic);
				}
				else if (choice == 2)
				{
					given = stripMarker(currentQuestion.choiceB) + "\n" + stripMarker(currentQuestion.choiceBPhonetic);
				}
				else
				{
					given = stripMarker(currentQuestion.choiceC) + "\n" + stripMarker(currentQuestion.choiceCPhonetic);
				}
			}
		}
		else if (mode == 6)
		{
			// A wrong sentence is recorded as the typed text with a trailing space.
			if (given.equals(answer))
			{
				given = answer;
			}
			else
			{
				given = typedAnswer + " ";
			}
		}
		// userAnswers gains exactly one entry per answer, keeping it aligned with questions and
		// correctAnswers.
		userAnswers = userAnswers + given + ",,";
		// With answer dialogs off, rounds 1 to 5 skip the dialog and post CourseQuizInitRunnable
		// after popupDelay; round 6 always shows its dialog.
		if (answersOff && mode != 6)
		{
			new Handler().postDelayed(new CourseQuizInitRunnable(this), popupDelay);
		}
		else
		{
			int layoutId;
			// Rounds 4 to 6 use the d_answer2 layout, and round 6 shows only the sentence.
			if (mode > 3)
			{
				layoutId = R.layout.d_answer2;
				if (mode == 6)
				{
					answerText = answer;
				}
			}
			else
			{
				layoutId = R.layout.d_answer;
			}
			View layout = getLayoutInflater().inflate(layoutId, null);
			ImageView bunny = (ImageView) layout.findViewById(R.id.iBunny);
			TextView answerView = (TextView) layout.findViewById(R.id.tAnswer);
			ImageView bNext = (ImageView) layout.findViewById(R.id.bNext);
			// Rounds 2 and 3 also show a picture: the answer picture name in round 2, pictureName
			// in round 3.
			if (mode < 4)
			{
				ImageView picture = (ImageView) layout.findViewById(R.id.iPic);
				picture.requestLayout();
				picture.getLayoutParams().height = picSize;
				picture.getLayoutParams().width = picSize;
				String name;
				if (mode == 2)
				{
					name = answer;
				}
				else
				{
					name = pictureName;
				}
				ResourceHelper.setBackgroundByName(this, getResources(), name, "drawable", picture);
			}
			bunny.setImageResource(bunnyImage);
			answerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, !largeText ? 30.0f : 36.0f);
			answerView.setText(answerText);
			bNext.requestLayout();
			bNext.getLayoutParams().height = buttonSize;
			bNext.getLayoutParams().width = buttonSize;
			// The dialog is built now but shown by CourseQuizShowTask after popupDelay; bNext gets
			// CourseQuizCloseListener.
			answerDialog = ResourceHelper.createDialog(this);
			answerDialog.setCancelable(false);
			answerDialog.setView(layout);
			answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			bNext.setOnClickListener(new CourseQuizCloseListener(this));
			new Handler().postDelayed(new CourseQuizShowTask(this), popupDelay);
		}
	}

	public final void showInstructionsDialog(boolean showPicture, String picture)
	{
		// The picture variant hides the text, and the text variant hides the picture. Only the
		// text variant increments and saves the "POL_CAS" count, which onClick compares with 4.
		View layout = getLayoutInflater().inflate(R.layout.d_inst, null);
		ImageView instPic = (ImageView) layout.findViewById(R.id.iPic);
		TextView instText = (TextView) layout.findViewById(R.id.tInst);
		ImageView closeButton = (ImageView) layout.findViewById(R.id.iButton);
		instText.setText(getString(getResources()
				.getIdentifier(ResourceHelper.newBuilder("pol_cas_").append(myLanguage).toString(), "string", getPackageName())));
		if (showPicture)
		{
			instPic.requestLayout();
			instPic.getLayoutParams().height = buttonSize * 3;
			instPic.getLayoutParams().width = buttonSize * 3;
			ResourceHelper.setBackgroundByName(this, getResources(), picture, "drawable", instPic);
			instText.setVisibility(View.GONE);
		}
		else
		{
			instPic.setVisibility(View.GONE);
		}
		closeButton.requestLayout();
		closeButton.getLayoutParams().height = buttonSize;
		closeButton.getLayoutParams().width = buttonSize;
		instructionsDialog = ResourceHelper.createDialog(this);
		instructionsDialog.setCancelable(false);
		instructionsDialog.setView(layout);
		instructionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		instructionsDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		instructionsDialog.show();
		closeButton.setOnClickListener(new CourseQuizDismissListener(this));
		if (!showPicture)
		{
			polCasCount = prefs.getInt("POL_CAS", 0);
			polCasCount++;
			prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("POL_CAS", polCasCount);
			editor.commit();
		}
	}

	/**
	 * One of many static accessors that return a field of the given instance.
	 */
	public static ImageView getBackButton(CourseQuiz quiz)
	{
		return quiz.backButton;
	}

	public static ImageView getAns2A(CourseQuiz quiz)
	{
		return quiz.ans2A;
	}

	public static ImageView getAns2B(CourseQuiz quiz)
	{
		return quiz.ans2B;
	}

	public static ImageView getAns2C(CourseQuiz quiz)
	{
		return quiz.ans2C;
	}

	public static ImageView getAns2D(CourseQuiz quiz)
	{
		return quiz.ans2D;
	}

	public static ImageView getPic2A(CourseQuiz quiz)
	{
		return quiz.pic2A;
	}

	public static ImageView getPic2B(CourseQuiz quiz)
	{
		return quiz.pic2B;
	}

	public static ImageView getPic2C(CourseQuiz quiz)
	{
		return quiz.pic2C;
	}

	public static ImageView getDismissButton(CourseQuiz quiz)
	{
		return quiz.dismissButton;
	}

	public static ImageView getPic2D(CourseQuiz quiz)
	{
		return quiz.pic2D;
	}

	public static ImageView getListen2(CourseQuiz quiz)
	{
		return quiz.listen2;
	}

	public static TextView getText2(CourseQuiz quiz)
	{
		return quiz.text2;
	}

	public static ImageView getPic3(CourseQuiz quiz)
	{
		return quiz.pic3;
	}

	public static ImageView getListen3(CourseQuiz quiz)
	{
		return quiz.listen3;
	}

	public static Button getBtn3A(CourseQuiz quiz)
	{
		return quiz.btn3A;
	}

	public static Button getBtn3B(CourseQuiz quiz)
	{
		return quiz.btn3B;
	}

	public static Button getBtn3C(CourseQuiz quiz)
	{
		return quiz.btn3C;
	}

	public static TextView getText4(CourseQuiz quiz)
	{
		return quiz.text4;
	}

	public static ImageView getListen4(CourseQuiz quiz)
	{
		return quiz.listen4;
	}

	public static Button getBtn4A(CourseQuiz quiz)
	{
		return quiz.btn4A;
	}

	public static Button getBtn4B(CourseQuiz quiz)
	{
		return quiz.btn4B;
	}

	public static Button getBtn4C(CourseQuiz quiz)
	{
		return quiz.btn4C;
	}

	public static String getQuestions(CourseQuiz quiz)
	{
		return quiz.questions;
	}

	public static String getCorrectAnswers(CourseQuiz quiz)
	{
		return quiz.correctAnswers;
	}

	public static String getUserAnswers(CourseQuiz quiz)
	{
		return quiz.userAnswers;
	}

	/**
	 * Sets mode and returns the value just set.
	 */
	public static int setMode(CourseQuiz quiz, int mode)
	{
		quiz.mode = mode;
		return mode;
	}

	public static boolean setAdShown(CourseQuiz quiz, boolean shown)
	{
		quiz.adShown = shown;
		return shown;
	}

	public static String getScoreKey(CourseQuiz quiz)
	{
		return quiz.scoreKey;
	}

	/**
	 * Returns its second argument; quiz is not read.
	 */
	public static int passValue(CourseQuiz quiz, int value)
	{
		return value;
	}

	public static AudioManager getAudioManager(CourseQuiz quiz)
	{
		return quiz.am;
	}

	public static int getScore(CourseQuiz quiz)
	{
		return quiz.score;
	}

	public static boolean canListen(CourseQuiz quiz)
	{
		return quiz.canListen;
	}

	public static String getSetNameKey(CourseQuiz quiz)
	{
		return quiz.setNameKey;
	}

	public static SoundPool getSoundPool(CourseQuiz quiz)
	{
		return quiz.sp;
	}

	public static String getSetName(CourseQuiz quiz)
	{
		return quiz.setName;
	}

	public static int getCorrectSound(CourseQuiz quiz)
	{
		return quiz.correctSound;
	}

	public static String getSetNoKey(CourseQuiz quiz)
	{
		return quiz.setNoKey;
	}

	public static int getWrongSound(CourseQuiz quiz)
	{
		return quiz.wrongSound;
	}

	public static int getCourseIndex(CourseQuiz quiz)
	{
		return quiz.courseIndex;
	}

	public static RelativeLayout getInstLayout1(CourseQuiz quiz)
	{
		return quiz.instLayout1;
	}

	public static RelativeLayout getInstLayout2(CourseQuiz quiz)
	{
		return quiz.instLayout2;
	}

	public static int getLoadedSounds(CourseQuiz quiz)
	{
		return quiz.loadedSounds;
	}

	public static AlertDialog getInstructionsDialog(CourseQuiz quiz)
	{
		return quiz.instructionsDialog;
	}

	/**
	 * Postfix increment: returns the count before adding one. Example: with 2 stored, it returns 2
	 * and leaves 3.
	 */
	public static int incrementLoadedSounds(CourseQuiz quiz)
	{
		return quiz.loadedSounds++;
	}

	public static AlertDialog getGoBackDialog(CourseQuiz quiz)
	{
		return quiz.goBackDialog;
	}

	/**
	 * Reaches the platform back handling, skipping the checks in the overridden onBackPressed.
	 */
	public static void callSuperBackPressed(CourseQuiz quiz)
	{
		quiz.superOnBackPressed();
	}

	public static void callShowInstructions(CourseQuiz quiz)
	{
		quiz.showInstructions();
	}

	public static RelativeLayout getInstLayout(CourseQuiz quiz)
	{
		return quiz.instLayout;
	}

	public static AlertDialog getToastDialog(CourseQuiz quiz)
	{
		return quiz.toastDialog;
	}

	public static AlertDialog getAnswerDialog(CourseQuiz quiz)
	{
		return quiz.answerDialog;
	}

	public static SeekBar getVolumeSeek(CourseQuiz quiz)
	{
		return quiz.volumeSeek;
	}

	public static ImageView getRomButton1(CourseQuiz quiz)
	{
		return quiz.romButton1;
	}

	public static ImageView getPic1(CourseQuiz quiz)
	{
		return quiz.pic1;
	}

	public static RelativeLayout getTextLayout(CourseQuiz quiz)
	{
		return quiz.textLayout;
	}

	public static TextView getTopText(CourseQuiz quiz)
	{
		return quiz.topText;
	}

	public static TextView getBottomText(CourseQuiz quiz)
	{
		return quiz.bottomText;
	}

	public static ImageView getListen1(CourseQuiz quiz)
	{
		return quiz.listen1;
	}

	public static ImageView getInstIcon(CourseQuiz quiz)
	{
		return quiz.instIcon;
	}

	public static ImageView getFavButton(CourseQuiz quiz)
	{
		return quiz.favButton;
	}

	public static ImageView getNextButton(CourseQuiz quiz)
	{
		return quiz.nextButton;
	}

	public final void showInstructions()
	{
		// Sets 0 and 1: outside round 1 the panel fades in again, while in round 1 it is already
		// visible from the layout. Rounds 3 and 6 also recolour the background, and the icon shows
		// the instructions for the current mode.
		if (courseIndex < 2)
		{
			if (mode != 1)
			{
				if (mode == 3 || mode == 6)
				{
					scrollView.setBackgroundColor(getResources().getColor(R.color.light_blue_300));
					instLayout.setBackgroundResource(R.drawable.a_dialog_w);
				}
				instLayout.setAlpha(0.0f);
				dismissButton.setAlpha(0.0f);
				instIcon.setAlpha(0.0f);
				instLayout.setVisibility(View.VISIBLE);
				dismissButton.setVisibility(View.VISIBLE);
				instIcon.setVisibility(View.VISIBLE);
				instLayout.animate().alpha(1.0f).setDuration(instFadeInTime).setListener(null);
				dismissButton.animate().alpha(1.0f).setDuration(instFadeInTime).setListener(null);
				instIcon.animate().alpha(1.0f).setDuration(instFadeInTime).setListener(null);
			}
			if (mode == 1)
			{
				instIcon.setBackgroundResource(R.drawable.a_inst_course_d);
			}
			else if (mode == 2)
			{
				instIcon.setBackgroundResource(R.drawable.a_inst_course_p);
			}
			else if (mode == 3)
			{
				instIcon.setBackgroundResource(R.drawable.a_inst_course_m);
			}
			else if (mode == 6)
			{
				instIcon.setBackgroundResource(R.drawable.a_inst_course_s);
			}
		}
		else
		{
			// Other sets open the round for mode 1, 2, 3 or 6 directly.
			if (mode == 1)
			{
				showRound1();
			}
			else if (mode == 2)
			{
				showRound2();
			}
			else if (mode == 3)
			{
				showRound3();
			}
			else if (mode == 6)
			{
				// Round 6 always shows its answer dialog, so the popup toggle is hidden along with
				// romButton2.
				popupButton.setVisibility(View.INVISIBLE);
				if (usesPhonetics)
				{
					romButton2.setVisibility(View.INVISIBLE);
				}
				showRound6();
			}
		}
	}

	public final void showRound2()
	{
		// Same fade-in pattern as showRound4. updateRomIcon now reflects scriptMode on romButton2
		// because mode is no longer 1.
		goBack.setAlpha(0.0f);
		scoreBar.setAlpha(0.0f);
		scoreText.setAlpha(0.0f);
		totalText.setAlpha(0.0f);
		bkgdText.setAlpha(0.0f);
		soundButton.setAlpha(0.0f);
		popupButton.setAlpha(0.0f);
		if (usesPhonetics)
		{
			romButton2.setAlpha(0.0f);
		}
		pic2A.setAlpha(0.0f);
		pic2B.setAlpha(0.0f);
		pic2C.setAlpha(0.0f);
		pic2D.setAlpha(0.0f);
		listen2.setAlpha(0.0f);
		text2.setAlpha(0.0f);
		goBack.setVisibility(View.VISIBLE);
		scoreBar.setVisibility(View.VISIBLE);
		scoreText.setVisibility(View.VISIBLE);
		totalText.setVisibility(View.VISIBLE);
		bkgdText.setVisibility(View.VISIBLE);
		soundButton.setVisibility(View.VISIBLE);
		popupButton.setVisibility(View.VISIBLE);
		if (usesPhonetics)
		{
			romButton2.setVisibility(View.VISIBLE);
		}
		pic2A.setVisibility(View.VISIBLE);
		pic2B.setVisibility(View.VISIBLE);
		pic2C.setVisibility(View.VISIBLE);
		pic2D.setVisibility(View.VISIBLE);
		listen2.setVisibility(View.VISIBLE);
		text2.setVisibility(View.VISIBLE);
		goBack.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreBar.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		totalText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		bkgdText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		soundButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		popupButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		if (usesPhonetics)
		{
			romButton2.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		}
		pic2A.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		pic2B.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		pic2C.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		pic2D.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		listen2.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		text2.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		updateRomIcon();
		setupRound2Question();
	}

	public final void showRound3()
	{
		// Same fade-in for the round-3 views, followed by the first round-3 question.
		goBack.setAlpha(0.0f);
		scoreBar.setAlpha(0.0f);
		scoreText.setAlpha(0.0f);
		totalText.setAlpha(0.0f);
		bkgdText.setAlpha(0.0f);
		soundButton.setAlpha(0.0f);
		popupButton.setAlpha(0.0f);
		if (usesPhonetics)
		{
			romButton2.setAlpha(0.0f);
		}
		pic3.setAlpha(0.0f);
		listen3.setAlpha(0.0f);
		btn3A.setAlpha(0.0f);
		btn3B.setAlpha(0.0f);
		btn3C.setAlpha(0.0f);
		goBack.setVisibility(View.VISIBLE);
		scoreBar.setVisibility(View.VISIBLE);
		scoreText.setVisibility(View.VISIBLE);
		totalText.setVisibility(View.VISIBLE);
		bkgdText.setVisibility(View.VISIBLE);
		soundButton.setVisibility(View.VISIBLE);
		popupButton.setVisibility(View.VISIBLE);
		if (usesPhonetics)
		{
			romButton2.setVisibility(View.VISIBLE);
		}
		pic3.setVisibility(View.VISIBLE);
		listen3.setVisibility(View.VISIBLE);
		btn3A.setVisibility(View.VISIBLE);
		btn3B.setVisibility(View.VISIBLE);
		btn3C.setVisibility(View.VISIBLE);
		goBack.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreBar.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		scoreText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		totalText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		bkgdText.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		soundButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		popupButton.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		if (usesPhonetics)
		{
			romButton2.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		}
		pic3.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		listen3.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		btn3A.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		btn3B.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		btn3C.animate().alpha(1.0f).setDuration(fadeInTime).setListener(null);
		setupRound3Question();
	}

	public final void updateScore()
	{
		// progressWidth 0 gives an empty bar and exactly scoreBarWidth a full one; anything else
		// gives the padding plus the progress. Example: padding 80 and three answers of 16 px give
		// a 128 px fill.
		bkgdText.setWidth(scoreBarWidth);
		if (progressWidth == 0)
		{
			totalText.setWidth(0);
		}
		else if (progressWidth == scoreBarWidth)
		{
			totalText.setWidth(scoreBarWidth);
		}
		else
		{
			totalText.setWidth(scoreBarPadding + progressWidth);
		}
	}

	// marks the right picture and the wrongly chosen one
	public final void markWrongPicture(int choice)
	{
		// All four overlays become visible; the two not involved keep the blank background set in
		// setupRound2Question.
		ans2A.setVisibility(View.VISIBLE);
		ans2B.setVisibility(View.VISIBLE);
		ans2C.setVisibility(View.VISIBLE);
		ans2D.setVisibility(View.VISIBLE);
		(correctChoice == 1 ? ans2A : correctChoice == 2 ? ans2B : correctChoice == 3 ? ans2C : ans2D)
				.setBackgroundResource(R.drawable.a_quiz_correct);
		// Values other than 1 to 4 leave only the correct mark.
		ImageView chosen;
		if (choice == 1)
		{
			chosen = ans2A;
		}
		else if (choice == 2)
		{
			chosen = ans2B;
		}
		else if (choice == 3)
		{
			chosen = ans2C;
		}
		else
		{
			if (choice != 4)
			{
				return;
			}
			chosen = ans2D;
		}
		chosen.setBackgroundResource(R.drawable.a_quiz_wrong);
	}

	public final void addLetter(Button button)
	{
		// Each piece can be used once; its text is appended. joinWith is called with a space
		// unless this is the last piece, or a phonetic language is in script mode 0. Example:
		// three pieces tapped in order get that call after the first and second only.
		typedCount++;
		button.setBackgroundResource(R.drawable.a_multi_p);
		button.setEnabled(false);
		buttonText = button.getText().toString();
		typedAnswer = typedAnswer + buttonText;
		if ((!usesPhonetics || scriptMode != 0) && typedCount < pieceCount)
		{
			typedAnswer = ResourceHelper.joinWith(new StringBuilder(), typedAnswer, " ");
		}
		text6.setText(typedAnswer);
	}

	public final void setPictures(String pictureA, String pictureB, String pictureC, String pictureD)
	{
		// choiceA to choiceD store the picture names, which the picture clicks compare with
		// answer.
		ResourceHelper.setBackgroundByName(this, getResources(), pictureA, "drawable", pic2A);
		ResourceHelper.setBackgroundByName(this, getResources(), pictureB, "drawable", pic2B);
		ResourceHelper.setBackgroundByName(this, getResources(), pictureC, "drawable", pic2C);
		ResourceHelper.setBackgroundByName(this, getResources(), pictureD, "drawable", pic2D);
		choiceA = pictureA;
		choiceB = pictureB;
		choiceC = pictureC;
		choiceD = pictureD;
	}

	public final void putSomething(String key, boolean value)
	{
		// Reopens the shared preferences and saves one boolean through ResourceHelper.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		ResourceHelper.putBoolean(prefs, key, value);
	}

	public final void playResultSound(boolean correct)
	{
		// The sound waits 1200 ms when a dialog will appear and 200 ms when it will not; nothing
		// is queued with sounds off.
		soundDelay = !answersOff ? 1200L : 200L;
		if (!soundOff)
		{
			new Handler().postDelayed(new CourseQuizPlaySoundRunnable(this, correct), soundDelay);
		}
	}

	// keeps the first line and drops a trailing " (+)" or " (-)"
	public final String stripMarker(String text)
	{
		// Only the first line is kept, and a trailing " (+)" or " (-)" is cut. Example: "casa
		// (+)\nhouse" gives "casa". Text whose first line is under five characters comes back
		// unchanged, extra lines included.
		String firstLine = text.split("\n")[0];
		if (firstLine.length() >= 5)
		{
			if (!firstLine.substring(firstLine.length() - 4, firstLine.length()).equals(" (+)")
					&& !firstLine.substring(firstLine.length() - 4, firstLine.length()).equals(" (-)"))
			{
				text = firstLine;
			}
			else
			{
				text = firstLine.substring(0, firstLine.length() - 4);
			}
		}
		return text;
	}

	public final void markRound3Choice(int choice)
	{
		// The right button gets a_multi_o, and a wrong chosen button gets a_multi_p. A right
		// choice leaves only the first change, and a choice outside 1 to 3 marks nothing else.
		if (correctChoice == 1)
		{
			btn3A.setBackgroundResource(R.drawable.a_multi_o);
		}
		else if (correctChoice == 2)
		{
			btn3B.setBackgroundResource(R.drawable.a_multi_o);
		}
		else if (correctChoice == 3)
		{
			btn3C.setBackgroundResource(R.drawable.a_multi_o);
		}
		if (choice != correctChoice)
		{
			Button chosen;
			if (choice == 1)
			{
				chosen = btn3A;
			}
			else if (choice == 2)
			{
				chosen = btn3B;
			}
			else
			{
				if (choice != 3)
				{
					return;
				}
				chosen = btn3C;
			}
			chosen.setBackgroundResource(R.drawable.a_multi_p);
		}
	}

	public final void markRound4Choice(int choice)
	{
		// Same marking for the buttons shared by rounds 4 and 5.
		if (correctChoice == 1)
		{
			btn4A.setBackgroundResource(R.drawable.a_multi_o);
		}
		else if (correctChoice == 2)
		{
			btn4B.setBackgroundResource(R.drawable.a_multi_o);
		}
		else if (correctChoice == 3)
		{
			btn4C.setBackgroundResource(R.drawable.a_multi_o);
		}
		if (choice != correctChoice)
		{
			Button chosen;
			if (choice == 1)
			{
				chosen = btn4A;
			}
			else if (choice == 2)
			{
				chosen = btn4B;
			}
			else
			{
				if (choice != 3)
				{
					return;
				}
				chosen = btn4C;
			}
			chosen.setBackgroundResource(R.drawable.a_multi_p);
		}
	}

	public final void updatePopupIcon()
	{
		// The icon background follows answersOff.
		if (!answersOff)
		{
			popupButton.setBackgroundResource(R.drawable.a_square_p);
		}
		else
		{
			popupButton.setBackgroundResource(R.drawable.a_square_o);
		}
	}

	// cycles the text display and saves the choice
	public final void toggleRom()
	{
		// Round 1 cycles textMode; with phonetics it goes 0, 1, 2, 3, 0. Mode 2 means script mode
		// 0 with romOn. The other modes are remembered in savedTextMode with scriptMode 1.
		if (mode == 1)
		{
			textMode++;
			if (textMode >= textModeCount)
			{
				textMode = 0;
			}
			if (usesPhonetics)
			{
				if (textMode == 2)
				{
					scriptMode = 0;
					romOn = true;
				}
				else
				{
					savedTextMode = textMode;
					scriptMode = 1;
					romOn = false;
				}
			}
		}
		else
		{
			// Later rounds flip scriptMode, setting textMode to 2 or back to savedTextMode, so
			// round 1 shows the matching mode next time.
			if (scriptMode == 0)
			{
				scriptMode = 1;
				textMode = savedTextMode;
				romOn = false;
			}
			else
			{
				scriptMode = 0;
				textMode = 2;
				romOn = true;
			}
			// The alignment rules repeat those of setupRound3Question and setupChoiceQuestion for
			// the new scriptMode.
			if (appLanguage.equals("fa") && scriptMode == 0)
			{
				btn3A.setGravity(Gravity.RIGHT);
				btn3B.setGravity(Gravity.RIGHT);
				btn3C.setGravity(Gravity.RIGHT);
			}
			else
			{
				btn3A.setGravity(Gravity.LEFT);
				btn3B.setGravity(Gravity.LEFT);
				btn3C.setGravity(Gravity.LEFT);
			}
			if (!myLanguage.equals("fa") && (!myLanguage.equals("ar") || mode != 4))
			{
				if (mode == 4)
				{
					btn4A.setGravity(Gravity.LEFT);
					btn4B.setGravity(Gravity.LEFT);
					btn4C.setGravity(Gravity.LEFT);
				}
			}
			else
			{
				btn4A.setGravity(Gravity.RIGHT);
				btn4B.setGravity(Gravity.RIGHT);
				btn4C.setGravity(Gravity.RIGHT);
			}
			if (appLanguage.equals("fa") && scriptMode == 0 && mode == 5)
			{
				btn4A.setGravity(Gravity.RIGHT);
				btn4B.setGravity(Gravity.RIGHT);
				btn4C.setGravity(Gravity.RIGHT);
			}
			else if (mode == 5)
			{
				btn4A.setGravity(Gravity.LEFT);
				btn4B.setGravity(Gravity.LEFT);
				btn4C.setGravity(Gravity.LEFT);
			}
		}
		// All four display values are committed together, so the next lesson starts in the same
		// state.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(romKey, romOn);
		editor.putInt(textModeKey, textMode);
		editor.putInt(scriptModeKey, scriptMode);
		editor.putInt(savedModeKey, savedTextMode);
		editor.commit();
		updateRomIcon();
	}

	public final void updateRomIcon()
	{
		// In round 1, the romButton1 background marks the text mode; in later rounds, the
		// romButton2 background marks scriptMode.
		if (mode == 1)
		{
			if (usesPhonetics)
			{
				if (textMode == 0)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_p);
				}
				else if (textMode == 1)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_b);
				}
				else if (textMode == 2)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_o);
				}
				else if (textMode == 3)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_g);
				}
			}
			else
			{
				if (textMode == 0)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_p);
				}
				else if (textMode == 1)
				{
					romButton1.setBackgroundResource(R.drawable.a_square_o);
				}
			}
		}
		else
		{
			if (scriptMode == 0)
			{
				romButton2.setBackgroundResource(R.drawable.a_square_o);
			}
			else if (scriptMode == 1)
			{
				romButton2.setBackgroundResource(R.drawable.a_square_p);
			}
		}
	}

	public final void updateSoundIcon()
	{
		// The icon background follows soundOff.
		if (!soundOff)
		{
			soundButton.setBackgroundResource(R.drawable.a_square_p);
		}
		else
		{
			soundButton.setBackgroundResource(R.drawable.a_square_o);
		}
	}

	public final void loadSounds()
	{
		// Must run after the sound pool is created. Word sounds load in wordsList order so
		// soundIds[i] matches englishWords[i]. Words with no "sf" value or no matching raw
		// resource keep id 0.
		correctSound = sp.load(this, R.raw.a_correct, 1);
		wrongSound = sp.load(this, R.raw.a_wrong, 1);
		soundIds = new int[wordCount];
		for (int iter = 0; iter < wordCount; iter++)
		{
			if (wordsList.get(iter).get("sf") != null
					&& getResources().getIdentifier(wordsList.get(iter).get("sf"), "raw", getPackageName()) != 0)
			{
				soundIds[iter] = sp.load(this, getResources().getIdentifier(wordsList.get(iter).get("sf"), "raw", getPackageName()), 1);
			}
		}
	}

	public final void nextRoundQuestion()
	{
		// Round 2, round 3, or otherwise the shared setup for rounds 4 and 5.
		if (mode == 2)
		{
			setupRound2Question();
		}
		else if (mode == 3)
		{
			setupRound3Question();
		}
		else
		{
			setupChoiceQuestion();
		}
	}

	@Override
	public void onDestroy()
	{
		// Dismisses any dialog still showing so none outlives the activity window.
		Dialog dialog = answerDialog;
		if (dialog != null && dialog.isShowing())
		{
			answerDialog.dismiss();
		}
		dialog = instructionsDialog;
		if (dialog != null && dialog.isShowing())
		{
			instructionsDialog.dismiss();
		}
		dialog = toastDialog;
		if (dialog != null && dialog.isShowing())
		{
			toastDialog.dismiss();
		}
		dialog = goBackDialog;
		if (dialog != null && dialog.isShowing())
		{
			goBackDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		// Releases the pool and clears the field. onResume builds a new one, and playWordSound
		// checks for null meanwhile.
		SoundPool pool = sp;
		if (pool != null)
		{
			pool.release();
			sp = null;
		}
		super.onPause();
	}

	public final void playWordSound()
	{
		// The position of the current English word in englishWords selects the sound id; id 0
		// shows the contact_dev message instead.
		if (canListen && sp != null)
		{
			int position = englishWords.indexOf(englishWord);
			int[] ids = soundIds;
			if (ids[position] != 0)
			{
				sp.play(ids[position], 1.0f, 1.0f, 0, 0, 1.0f);
			}
			else
			{
				Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
			}
		}
	}

	public final void hideBottomText()
	{
		// Clears and removes the second line for modes that show a single text.
		bottomText.setText("");
		bottomText.setVisibility(View.GONE);
	}

	// round 1: sizes and fills the word texts for the current display mode
	public final void showWordText()
	{
		// Sizes step down as the relevant text grows. That is the word length in most modes, the
		// "ph" length in phonetic mode 3, and the translation length in non-phonetic mode 2.
		// Example: phonetic, normal text, mode 0, a 10-character word gets 36 and a 35-character
		// "ph" text gets a bottom size of 24.
		bottomText.setVisibility(View.VISIBLE);
		String word = wordsList.get(wordIndex).get(appLanguage);
		String translation = wordsList.get(wordIndex).get(myLanguage);
		int length = word.length();
		int length1 = translation.length();
		String phonetic;
		if (usesPhonetics)
		{
			phonetic = wordsList.get(wordIndex).get("ph");
			int length2 = phonetic.length();
			if (largeText)
			{
				if (textMode != 0 && textMode != 1)
				{
					if (textMode == 2)
					{
						if (length < 8)
						{
							topTextSize = 50;
						}
						else if (length < 25)
						{
							topTextSize = 44;
						}
						else
						{
							topTextSize = 38;
						}
					}
					else if (textMode == 3)
					{
						if (length2 < 12)
						{
							topTextSize = 56;
						}
						else if (length2 < 18)
						{
							topTextSize = 50;
						}
						else
						{
							topTextSize = 44;
						}
					}
				}
				else
				{
					if (length < 8)
					{
						topTextSize = 50;
					}
					else if (length < 25)
					{
						topTextSize = 44;
					}
					else
					{
						topTextSize = 38;
					}
					if (length2 > 30)
					{
						bottomTextSize = 32;
					}
					else
					{
						bottomTextSize = 38;
					}
				}
			}
			else
			{
				if (textMode == 0 || textMode == 1)
				{
					if (length < 8)
					{
						topTextSize = 42;
					}
					else if (length < 25)
					{
						topTextSize = 36;
					}
					else
					{
						topTextSize = 30;
					}
					if (length2 > 30)
					{
						bottomTextSize = 24;
					}
					else
					{
						bottomTextSize = 30;
					}
				}
				else if (textMode == 2)
				{
					if (length < 8)
					{
						topTextSize = 42;
					}
					else if (length >= 25)
					{
						topTextSize = 30;
					}
					else
					{
						topTextSize = 36;
					}
				}
				else if (textMode == 3)
				{
					if (length2 < 12)
					{
						topTextSize = 48;
					}
					else if (length2 < 18)
					{
						topTextSize = 42;
					}
					else
					{
						topTextSize = 36;
					}
				}
			}
		}
		else
		{
			if (!largeText)
			{
				if (textMode != 0)
				{
					if (textMode == 1)
					{
						if (length < 8)
						{
							topTextSize = 48;
						}
						else if (length < 16)
						{
							topTextSize = 42;
						}
						else
						{
							topTextSize = 36;
						}
					}
					else if (textMode == 2)
					{
						if (length1 < 8)
						{
							topTextSize = 48;
						}
						else if (length1 < 16)
						{
							topTextSize = 42;
						}
						else
						{
							topTextSize = 36;
						}
					}
				}
				else
				{
					if (length < 8)
					{
						topTextSize = 46;
					}
					else
					{
						topTextSize = length < 16 ? 40 : 34;
					}
					if (length1 <= 30)
					{
						bottomTextSize = 30;
					}
					else
					{
						bottomTextSize = 22;
					}
				}
			}
			else
			{
				if (textMode != 0)
				{
					if (textMode == 1)
					{
						if (length < 8)
						{
							topTextSize = 60;
						}
						else if (length >= 16)
						{
							topTextSize = 48;
						}
						else
						{
							topTextSize = 52;
						}
					}
					else if (textMode == 2)
					{
						if (length1 < 8)
						{
							topTextSize = 60;
						}
						else if (length1 >= 16)
						{
							topTextSize = 48;
						}
						else
						{
							topTextSize = 52;
						}
					}
				}
				else
				{
					if (length < 8)
					{
						topTextSize = 58;
					}
					else if (length >= 16)
					{
						topTextSize = 46;
					}
					else
					{
						topTextSize = 50;
					}
					if (length1 <= 30)
					{
						bottomTextSize = 36;
					}
					else
					{
						bottomTextSize = 26;
					}
				}
			}
			phonetic = "";
		}
		// The codes "th", "fa" and "ar" get a bottom size 2 units larger.
		if (myLanguage.equals("th") || myLanguage.equals("fa") || myLanguage.equals("ar"))
		{
			bottomTextSize += 2;
		}
		topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, topTextSize);
		bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bottomTextSize);
		// Phonetic modes: 0 shows the word over the "ph" text, a blank line and the translation; 1
		// the word over the "ph" text; 2 the word only; 3 the "ph" text only. Non-phonetic modes:
		// 0 shows the word over the translation, 1 the word, 2 the translation.
		if (usesPhonetics)
		{
			if (textMode == 0)
			{
				topText.setText(word);
				bottomText.setText(phonetic + "\n\n" + translation);
			}
			else if (textMode == 1)
			{
				topText.setText(word);
				bottomText.setText(phonetic);
			}
			else if (textMode == 2)
			{
				hideBottomText();
				topText.setText(word);
			}
			else
			{
				hideBottomText();
				topText.setText(phonetic);
			}
		}
		else
		{
			if (textMode == 0)
			{
				topText.setText(word);
				bottomText.setText(translation);
			}
			else if (textMode == 1)
			{
				hideBottomText();
				topText.setText(word);
			}
			else
			{
				hideBottomText();
				topText.setText(translation);
			}
		}
	}

	public final void showText2()
	{
		// The round-2 size steps down at 8 characters of wordText in phonetic script mode 1, and
		// at 14 otherwise. Example: with normal text, a 10-character word gets 42 outside phonetic
		// script mode 1 and 36 within it.
		int length = wordText.length();
		if (usesPhonetics && scriptMode == 1)
		{
			int length1 = wordText.length();
			if (largeText)
			{
				if (length1 < 8)
				{
					topTextSize = 54;
				}
				else
				{
					topTextSize = 48;
				}
			}
			else if (length1 >= 8)
			{
				topTextSize = 36;
			}
			else
			{
				topTextSize = 42;
			}
		}
		else if (largeText)
		{
			if (length < 14)
			{
				topTextSize = 54;
			}
			else
			{
				topTextSize = 48;
			}
		}
		else if (length >= 14)
		{
			topTextSize = 36;
		}
		else
		{
			topTextSize = 42;
		}
		text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, topTextSize);
		// A revealed word uses the light background and dark text; a hidden one shows "?" on a
		// different background.
		if (!hideText)
		{
			text2.setBackgroundResource(R.drawable.a_text_wb);
			text2.setTextColor(Color.rgb(68, 68, 68));
			if (usesPhonetics)
			{
				if (scriptMode == 0)
				{
					text2.setText(wordText);
				}
				else if (scriptMode == 1)
				{
					text2.setText(phoneticText);
				}
			}
			else
			{
				text2.setText(wordText);
			}
		}
		else
		{
			// the word stays hidden until the text is tapped
			text2.setBackgroundResource(R.drawable.a_square_b);
			text2.setTextColor(Color.WHITE);
			text2.setText("?");
		}
	}

	public final void showText4()
	{
		// The size steps down at 32 characters. In round 4 with phonetic script mode 1 the "ph"
		// text length decides instead, because that text is what gets shown.
		int length = wordText.length();
		if (!largeText)
		{
			if (length >= 32)
			{
				topTextSize = 30;
			}
			else
			{
				topTextSize = 36;
			}
		}
		else if (length < 32)
		{
			topTextSize = 42;
		}
		else
		{
			topTextSize = 36;
		}
		if (usesPhonetics && mode == 4 && scriptMode == 1)
		{
			int length1 = phoneticText.length();
			if (!largeText)
			{
				if (length1 >= 32)
				{
					topTextSize = 30;
				}
				else
				{
					topTextSize = 36;
				}
			}
			else if (length1 < 32)
			{
				topTextSize = 42;
			}
			else
			{
				topTextSize = 36;
			}
		}
		text4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, topTextSize);
		// Round 4 shows the "ph" text when scriptMode is not 0; round 5 always shows wordText,
		// which holds the meaning.
		if (usesPhonetics && mode != 5 && scriptMode != 0)
		{
			text4.setText(phoneticText);
		}
		else
		{
			text4.setText(wordText);
		}
	}

	private void superOnBackPressed()
	{
		// Lets callSuperBackPressed reach the platform back behaviour.
		super.onBackPressed();
	}
}
