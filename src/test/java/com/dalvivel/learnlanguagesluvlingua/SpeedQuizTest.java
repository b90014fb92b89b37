/*
 * Robolectric tests that drive the speed quiz activity through the menu helpers shared with the
 * picture quiz tests. They cover a full round answered against the timer, the timer running out,
 * the default quiz type, and the marks, logs, sounds and score after a picture or word answer.
 * Each menu-started test dismisses the intro dialog with clickInDialog before answering, and then
 * waits with idle so the quiz's delayed callbacks can run.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.BUTTONS;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.MARKS;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.PICS;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.background;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.clickInDialog;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.feedbackLoaded;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The speed quiz (main menu "Speed Quiz" → QuizGridMenu "SpeedQuiz", set buttons pq1..pq4 → QuizIntro → SpeedQuiz → Answers). */
@RunWith(RobolectricTestRunner.class)
public class SpeedQuizTest {

    @Test
    public void questionsAgainstTheTimerEndInAnswers() {
        // The countdown shows 60 before the intro dialog is dismissed.
        SpeedQuiz quiz = fromMenu(SpeedQuiz.class, 20, "Speed Quiz", R.id.b1, 0);
        assertEquals("60", quiz.timerText.getText().toString());
        clickInDialog(R.id.iButton);
        for (int q = 0; q < quiz.questionCount; q++) {
            // correctIndex % 4 + 1 always gives a different button in 1..4 (1→2, 2→3, 3→4, 4→1),
            // so only question 5 is answered wrongly.
            int pick = q == 5 ? quiz.correctIndex % 4 + 1 : quiz.correctIndex;
            quiz.findViewById(PICS[pick - 1]).performClick();
            // Waits long enough for the next question to be posted before the next click.
            idle(2000);
        }
        // The timer has counted down while the questions were answered.
        assertTrue(Integer.parseInt(quiz.timerText.getText().toString()) < 60);
        idle(1200);
        Intent answers = PicQuizTest.answers(quiz);
        // A right answer scores 10, so one wrong answer in the round leaves 70.
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_corrects).length);
    }

    @Test
    public void theTimerRunningOutEndsTheRound() {
        SpeedQuiz quiz = fromMenu(SpeedQuiz.class, 20, "Speed Quiz", R.id.b2, 0);
        clickInDialog(R.id.iButton);
        quiz.findViewById(R.id.buttonA).performClick();
        // One second before the 60-second limit the activity is still running.
        idle(59000);
        assertFalse(quiz.isFinishing());
        idle(1000);
        assertTrue(quiz.isFinishing());
        // Running out of time finishes the quiz without opening the answers screen.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void withoutAQuizTypeSavedThePictureQuizOpens() {
        // Built without the menu path, so no quiz type has been chosen beforehand.
        SpeedQuiz quiz = Robolectric.buildActivity(SpeedQuiz.class).setup().get();
        assertTrue(quiz.quizTypeOne);
        assertTrue(quiz.findViewById(R.id.bPic1).isEnabled());
    }

    @Test
    public void anAnsweredPictureShowsItsMarksIsHeardAndTheNextQuestionComesUnmarked() {
        SpeedQuiz quiz = fromMenu(SpeedQuiz.class, 20, "Speed Quiz", R.id.b3, 2);
        clickInDialog(R.id.iButton);
        ShadowSoundPool pool = feedbackLoaded(quiz.soundPool);
        String first = quiz.correctAnswer;
        // Uses the same neighbour mapping as the first test to pick a button that is known to be
        // wrong.
        int wrong = quiz.correctIndex % 4 + 1;
        // The choice text behind the wrong button, which is expected in the picked-answers log.
        String picked = wrong == 1 ? quiz.choice1 : wrong == 2 ? quiz.choice2 : wrong == 3 ? quiz.choice3 : quiz.choice4;
        int right = quiz.correctIndex;
        quiz.findViewById(PICS[wrong - 1]).performClick();
        // A wrong pick marks its own slot wrong and also reveals the right slot.
        assertEquals(R.drawable.a_quiz_wrong, background(quiz.findViewById(MARKS[wrong - 1])));
        assertEquals(R.drawable.a_quiz_correct, background(quiz.findViewById(MARKS[right - 1])));
        assertEquals(View.VISIBLE, quiz.findViewById(MARKS[wrong - 1]).getVisibility());
        assertFalse(quiz.findViewById(PICS[right - 1]).isEnabled());
        assertEquals(1, quiz.questionIndex);
        // The logs are comma-joined strings ending in ",,".
        assertEquals(first + ",,", quiz.correctAnswers);
        assertEquals(picked + ",,", quiz.pickedAnswers);
        // After 1200 ms every mark is hidden again for the next question.
        idle(1200);
        for (int mark : MARKS) {
            assertEquals(View.INVISIBLE, quiz.findViewById(mark).getVisibility());
        }
        assertTrue(pool.wasResourcePlayed(R.raw.a_wrong));
        quiz.findViewById(PICS[quiz.correctIndex - 1]).performClick();
        idle(1200);
        assertTrue(pool.wasResourcePlayed(R.raw.a_correct));
        // Only the second, right answer scored, so the score is 10.
        assertEquals(10, quiz.score);
    }

    @Test
    public void aWordChoiceShowsItsMarkIsLoggedAndTheNextWordsComeUnmarked() {
        PicQuizTest.answersAndSoundsOff();
        SpeedQuiz quiz = fromMenu(SpeedQuiz.class, 20, "Speed Quiz", R.id.b2, 3);
        clickInDialog(R.id.iButton);
        ShadowSoundPool pool = feedbackLoaded(quiz.soundPool);
        String picture = quiz.correctPic;
        String right = quiz.correctAnswer;
        View picked = quiz.findViewById(BUTTONS[quiz.correctIndex - 1]);
        picked.performClick();
        // The chosen word button is highlighted at once and reset within 200 ms.
        assertEquals(R.drawable.a_multi_o, background(picked));
        assertEquals(picture + ",,", quiz.questionLog);
        assertEquals(right + ",,", quiz.pickedAnswers);
        assertEquals(10, quiz.score);
        idle(200);
        assertEquals(R.drawable.a_multi_b, background(picked));
        idle(1000);
        // With the helper's setting applied, no correct sound is heard even after a right answer.
        assertFalse(pool.wasResourcePlayed(R.raw.a_correct));
        PicQuizTest.backAsksBeforeLeaving(quiz);
    }
}
