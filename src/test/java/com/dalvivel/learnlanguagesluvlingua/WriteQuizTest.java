/*
 * Tests the write quiz, in which a pictured word is spelled by tapping letter buttons into answer
 * slots and bSkip submits the answer, using PicQuizTest's shared start, dialog and looper helpers.
 * spell taps matching letters and enabledLetters counts the letters still available. The tests
 * check scoring and the answers log, clearing, the two-row slot layout for a long word, and the
 * listen button's dependence on loaded sounds.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.background;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.clickInDialog;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.drawable;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.image;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.shownDialog;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.start;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The write quiz (QuizGridMenu "WriteQuiz" → QuizIntro → WriteQuiz → Answers). */
@RunWith(RobolectricTestRunner.class)
public class WriteQuizTest {

    /** Taps the letter buttons that spell the word. */
    static void spell(WriteQuiz quiz, String word) {
        // For each character, the first shown and enabled button with exactly that text is
        // clicked; a character with no such button is skipped silently, so partial or wrong
        // spellings can also be entered.
        for (char c : word.toCharArray()) {
            for (Button b : quiz.letterButtons) {
                // Requiring isShown and isEnabled keeps used letters and hidden buttons from being
                // pressed again.
                if (b.isShown() && b.isEnabled() && b.getText().toString().equals(String.valueOf(c))) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    static int enabledLetters(WriteQuiz quiz) {
        int n = 0;
        for (Button b : quiz.letterButtons) {
            // Only visible, enabled buttons are counted, so each letter already placed lowers the
            // count by one.
            if (b.isShown() && b.isEnabled()) n++;
        }
        return n;
    }

    @Test
    public void spelledWordsEndInAnswers() {
        WriteQuiz quiz = start(WriteQuiz.class, "WriteQuiz", "wq1", 0);
        clickInDialog(R.id.iButton);
        for (int q = 0; q < quiz.questionCount; q++) {
            // Question 2 is submitted without spelling anything, making it the one wrong answer.
            if (q != 2) spell(quiz, quiz.answerText);
            quiz.findViewById(R.id.bSkip).performClick();
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        idle(1200);
        Intent answers = PicQuizTest.answers(quiz);
        // One wrong answer and 70 points matches ten points for each right answer, the same 10 the
        // long-word test scores; the empty answer is logged as a single space.
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(" ", PicQuizTest.log(answers, R.string.intent_key_answers)[2]);
    }

    @Test
    public void clearGivesTheLettersBackAndAWrongSpellingIsLoggedAsTyped() {
        WriteQuiz quiz = start(WriteQuiz.class, "WriteQuiz", "wq1", 1);
        clickInDialog(R.id.iButton); // the tutorial shows in the first two quizzes
        String word = quiz.answerText;
        // Placing two letters fills slots 0 and 1 and disables their buttons; the count of
        // word.length − 2 shows that exactly as many letters are offered as the word has.
        spell(quiz, word.substring(0, 2));
        assertEquals(word.substring(1, 2), quiz.answerSlots[1].getText().toString());
        assertEquals(word.length() - 2, enabledLetters(quiz));
        // Clear re-enables the used letters and resets each slot to two spaces.
        quiz.findViewById(R.id.bClear).performClick();
        assertEquals(word.length(), enabledLetters(quiz));
        assertEquals("  ", quiz.answerSlots[0].getText().toString());
        spell(quiz, word.substring(0, 1));
        // Submitting disables every letter; the one-letter answer is wrong, scores 0 and is logged
        // as typed followed by ",,".
        quiz.findViewById(R.id.bSkip).performClick();
        assertEquals(0, enabledLetters(quiz));
        idle(1200);
        Dialog d = shownDialog();
        assertEquals(R.drawable.i_bunnysad, image(d.findViewById(R.id.iBunny)));
        assertEquals(drawable(quiz.picName), image(d.findViewById(R.id.iPic)));
        assertEquals(word, text(d, R.id.tAnswer));
        assertEquals(word.substring(0, 1) + ",,", quiz.answerLog);
        assertEquals(0, quiz.score);
    }

    @Test
    public void longWordsUseTheSecondRowOfSlots() {
        WriteQuiz quiz = start(WriteQuiz.class, "WriteQuiz", "wq1", 0);
        clickInDialog(R.id.iButton);
        for (int i = 0; i < quiz.questions.size(); i++) {
            // Moves the long word to position 0 so that reloading the first question shows it.
            if (quiz.questions.get(i).get("cs").equals("hroznové víno")) Collections.swap(quiz.questions, 0, i);
        }
        quiz.loadQuestion(); // the first word again, now the long one
        // "hroznové víno" has 13 characters and so uses slots 0 to 12: slot 12 is visible at
        // buttonHeight while slot 13 stays invisible.
        quiz.resetQuestionView();
        assertEquals(quiz.buttonHeight, quiz.answerSlots[12].getLayoutParams().height);
        assertEquals(View.VISIBLE, quiz.answerSlots[12].getVisibility());
        assertEquals(View.INVISIBLE, quiz.answerSlots[13].getVisibility());
        // The letters are spelled in upper case; the log holds the typed word, a newline, then
        // "grapes".
        spell(quiz, "HROZNOVÉ VÍNO");
        quiz.findViewById(R.id.bSkip).performClick();
        assertEquals(10, quiz.score);
        assertTrue(quiz.answerLog.startsWith("HROZNOVÉ VÍNO\ngrapes,,"));
        idle(1200);
        clickInDialog(R.id.bNext);
        // For the next word slot 9 is collapsed to height 0, and the letter backgrounds are back
        // to a_wordguess_b.
        assertEquals(0, quiz.answerSlots[9].getLayoutParams().height);
        assertEquals(R.drawable.a_wordguess_b, background(quiz.letterButtons[0]));
    }

    @Test
    public void fromTheThirdQuizOnNoTutorialAndListenOnceTheSoundsHaveLoaded() {
        // Set 2 shows no tutorial, and listen stays disabled until four sounds have reported
        // loaded.
        WriteQuiz quiz = start(WriteQuiz.class, "WriteQuiz", "wq1", 2);
        assertNull(ShadowDialog.getLatestDialog());
        View listen = quiz.findViewById(R.id.bListen);
        assertFalse(listen.isEnabled());
        ShadowSoundPool pool = PicQuizTest.fourSoundsLoaded(quiz.soundPool, quiz.questions); // set 2: every word has one
        listen.performClick();
        assertTrue(pool.wasResourcePlayed(PicQuizTest.raw(quiz.questions.get(0).get("sf"))));
        spell(quiz, quiz.answerText);
        quiz.findViewById(R.id.bSkip).performClick();
        idle(1200);
        // The correct-answer sound plays only once the 1200 ms feedback delay has passed.
        assertTrue(pool.wasResourcePlayed(R.raw.a_correct));
        PicQuizTest.switchSoundAndAnswers(quiz);
        PicQuizTest.backAsksBeforeLeaving(quiz);
    }
}
