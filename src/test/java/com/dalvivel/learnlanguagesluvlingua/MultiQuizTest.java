/*
 * Exercises MultiQuiz through its three ExpListMenu entries. start opens the menu with a screen
 * and quiz type, taps a set, and builds the quiz from the intent that the menu returned. Tests
 * answer from the questions list, so the right choice is known in advance, and follow each answer
 * through nextFromAnswerDialog, which waits for the delayed answer dialog and presses its next
 * button. After the tenth answer the quiz starts Answers with the score and ",,"-joined logs of
 * questions, correct answers and given answers, which split takes apart.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.openMenu;
import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.prefs;
import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.tapSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.QuizItem2;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MultiQuiz: the multi quiz, listen quiz and write quiz 2 sets of ExpListMenu. */
@RunWith(RobolectricTestRunner.class)
public class MultiQuizTest {

    static MultiQuiz start(String ct, String qt, int group, int child) {
        // group and child index the set within the menu's expandable list.
        Intent intent = tapSet(openMenu(ct, qt).get(), group, child);
        return Robolectric.buildActivity(MultiQuiz.class, intent).setup().get();
    }

    static Button choice(MultiQuiz quiz, int slot) {
        // slot is 1-based like answerIndex, so slot 1 is buttonA and slot 4 is buttonD.
        return new Button[]{quiz.buttonA, quiz.buttonB, quiz.buttonC, quiz.buttonD}[slot - 1];
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** After the answer: the answer dialog shows after its delay; its button goes on. */
    static String nextFromAnswerDialog() {
        // 1200 ms covers the delay before the answer dialog. The dialog shows the question or
        // typed answer and the correct answer, joined by a newline.
        idle(1200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String shown = dialogText(R.id.tAnswer);
        ShadowDialog.getLatestDialog().findViewById(R.id.bNext).performClick();
        return shown;
    }

    static List<String> split(Intent results, String key) {
        // The result logs separate their entries with ",,".
        return Arrays.asList(results.getStringExtra(key).split(",,"));
    }

    @Test
    public void multiQuizAsksTheSetScoresItAndEndsInAnswers() {
        MultiQuiz quiz = start("MultiQuiz", "mq1", 0, 0);
        // the first sets show how to play; only the dialog's button closes it
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.iButton).performClick();
        assertFalse(help.isShowing());

        List<String> asked = new ArrayList<>(), correct = new ArrayList<>(), given = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            QuizItem2 q = quiz.questions.get(k);
            assertEquals(q.appAnswer, quiz.questionText.getText().toString());
            assertEquals(" •   " + q.langChoice1, quiz.buttonA.getText().toString());
            // The first seven answers are right. The last three use answerIndex % 4 + 1, which is
            // always another slot (4 goes to 1, 1 goes to 2), so the score is 7 × 10 = 70.
            int slot = k < 7 ? q.answerIndex : q.answerIndex % 4 + 1;
            choice(quiz, slot).performClick();
            choice(quiz, slot).performClick(); // a second tap on the answered question counts nothing
            asked.add(q.appAnswer);
            correct.add(q.langAnswer);
            given.add(new String[]{q.langChoice1, q.langChoice2, q.langChoice3, q.langChoice4}[slot - 1]);
            assertEquals(q.appAnswer + "\n" + q.langAnswer, nextFromAnswerDialog());
        }
        assertEquals(70, quiz.score);
        idle(1200);
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Answers.class.getName(), results.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        // the extras Answers reads
        assertEquals(70, results.getIntExtra(quiz.getString(R.string.intent_key_score), -1));
        assertEquals(asked, split(results, quiz.getString(R.string.intent_key_questions)));
        assertEquals(correct, split(results, quiz.getString(R.string.intent_key_corrects)));
        assertEquals(given, split(results, quiz.getString(R.string.intent_key_answers)));
        // Group 0, child 0 of the multi quiz menu is "Greetings 1", set number 0, file zgre_1.
        assertEquals("Greetings 1", results.getStringExtra(quiz.getString(R.string.intent_key_set_name)));
        assertEquals(0, results.getIntExtra(quiz.getString(R.string.intent_key_set_no), -1));
        assertEquals("zgre_1", results.getStringExtra(quiz.getString(R.string.intent_key_xml_file)));
        assertEquals("mq1", prefs().getString("KEY_QT", ""));
    }

    @Test
    public void writeQuizMatchesTypedAnswersByTheirLettersAndLogsThemInOrder() {
        // Interests 1 is set 5: no help dialog; the interstitial fails to load and the results still come
        MultiQuiz quiz = start("WriteQuiz2", "wq2", 1, 0);
        // No dialog has been shown at all, so the quiz opened without help.
        assertNull(ShadowDialog.getLatestDialog());
        List<String> typed = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            QuizItem2 q = quiz.questions.get(k);
            assertEquals(q.appAnswer, quiz.questionText.getText().toString());
            if (k < 9) {
                quiz.hintButton.performClick();
                // Each hint tap shows the answer's initial. The hint resets to "?" for the next
                // question.
                assertEquals(q.appInitial, quiz.hintButton.getText().toString());
            }
            // The first three type the answer in capitals with a leading space and a trailing "!",
            // and these still score. Three more type "nic" and the last four type nothing, giving
            // 3 × 10 = 30.
            String answer = k < 3 ? " " + q.langAnswer.toUpperCase() + "!" : k < 6 ? "nic" : "";
            quiz.answerInput.setText(answer);
            quiz.submitButton.performClick();
            // Submitting disables the button until the next question, so one question cannot be
            // answered twice.
            assertFalse(quiz.submitButton.isEnabled());
            if (k == 9) quiz.hintButton.performClick(); // after the last answer there is no next hint
            // Entries as the quiz logs them: the plain correct answer for the matched three, "nic
            // " for the wrong ones and "  " for the empty ones.
            typed.add(k < 3 ? q.langAnswer : k < 6 ? "nic " : "  ");
            assertEquals(answer + "\n" + q.langAnswer, nextFromAnswerDialog());
            if (k < 9) {
                assertEquals("?", quiz.hintButton.getText().toString());
                assertTrue(quiz.submitButton.isEnabled());
                assertEquals("", quiz.answerInput.getText().toString());
            }
        }
        assertEquals(30, quiz.score);
        idle(1200);
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Answers.class.getName(), results.getComponent().getClassName());
        assertEquals(30, results.getIntExtra("SCORE", -1));
        List<String> questions = split(results, "QUESTIONS");
        List<String> corrects = split(results, "CORRECTS");
        assertEquals(10, questions.size());
        assertEquals(typed, split(results, "ANSWERS"));
        for (int k = 0; k < 10; k++) {
            assertEquals(quiz.questions.get(k).appAnswer, questions.get(k));
            assertEquals(quiz.questions.get(k).langAnswer, corrects.get(k));
        }
    }

    @Test
    public void listenLevelTwoAnswersInCzechAndTheTogglesAreSaved() {
        MultiQuiz quiz = start("ListenQuiz", "lq2", 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.iButton).performClick();
        // Level 2 has no question text view. The choice buttons show the Czech words, from
        // appChoice.
        assertNull(quiz.questionText);
        QuizItem2 q = quiz.questions.get(0);
        assertEquals(" •   " + q.appChoice2, quiz.buttonB.getText().toString());
        // Greetings 1: the listen button plays the question's word once four sounds have loaded
        quiz.listenIcon.performClick();
        // Before any sound has reported loading, the listen tap plays nothing.
        assertFalse(shadowOf(quiz.soundPool).wasResourcePlayed(PicQuizTest.raw(q.soundFile)));
        // The feedback sounds, this question's word and the next question's word are marked
        // loaded, after which the tap plays the word without a toast.
        PicQuizTest.feedbackLoaded(quiz.soundPool).notifyResourceLoaded(PicQuizTest.raw(q.soundFile), true);
        shadowOf(quiz.soundPool).notifyResourceLoaded(PicQuizTest.raw(quiz.questions.get(1).soundFile), true);
        quiz.listenIcon.performClick();
        assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(PicQuizTest.raw(q.soundFile)));
        assertNull(ShadowToast.getLatestToast());
        // lq2 asks in the user's language: Answers gets the English words as questions
        assertTrue(quiz.wrongLog.startsWith(q.langAnswer + ",,"));
        // At this level the logs are swapped compared with the multi quiz: langAnswer is logged as
        // the question and appAnswer as the correct answer.
        assertTrue(quiz.correctLog.startsWith(q.appAnswer + ",,"));

        quiz.findViewById(R.id.iPopup).performClick();
        // The answer pop-up toggle is saved at once and confirmed in a small dialog that closes by
        // itself after 1000 ms.
        assertTrue(prefs().getBoolean("KEY_ANSWERS_OFF", false));
        assertEquals(quiz.getString(R.string.inst_showanswers_off_en), dialogText(R.id.toast_text));
        idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        quiz.findViewById(R.id.iSound).performClick();
        assertTrue(prefs().getBoolean("KEY_SOUND_OFF", false));
        // The sound toggle is also saved, and its icon changes to the off square.
        assertEquals(R.drawable.a_square_o, shadowOf(quiz.findViewById(R.id.iSound).getBackground()).getCreatedFromResId());

        // with the answer pop-ups off the next question follows by itself
        choice(quiz, q.answerIndex).performClick();
        // The chosen button turns a_multi_o. 1200 ms later question 1 shows, and the buttons are
        // back on a_multi_b.
        assertEquals(R.drawable.a_multi_o, shadowOf(choice(quiz, q.answerIndex).getBackground()).getCreatedFromResId());
        idle(1200);
        assertEquals(1, quiz.questionIndex);
        assertEquals(" •   " + quiz.questions.get(1).appChoice1, quiz.buttonA.getText().toString());
        assertEquals(R.drawable.a_multi_b, shadowOf(quiz.buttonA.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backAsksFirstAndASetWithoutTenWordsBacksOut() {
        MultiQuiz quiz = start("MultiQuiz", "mq1", 2, 0);
        quiz.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bno).performClick();
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());
        // The back icon raises the same prompt, and yes finishes the quiz. 1500 ms later nothing
        // has been started, so Answers never opens.
        quiz.findViewById(R.id.iGoBack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.byes).performClick();
        assertTrue(quiz.isFinishing());
        idle(1500);
        assertNull(shadowOf(quiz).getNextStartedActivity());

        // "Clothing 1" has no phrases in the free data, so loading fails and the quiz finishes
        // straight away.
        Intent premium = new Intent(RuntimeEnvironment.getApplication(), MultiQuiz.class)
                .putExtra("SET_NAME", "Clothing 1").putExtra("XML_FILE", "zsho_1").putExtra("SET_NO", 18);
        MultiQuiz empty = Robolectric.buildActivity(MultiQuiz.class, premium).setup().get();
        assertTrue(empty.loadFailed);
        assertTrue(empty.isFinishing());
    }
}
