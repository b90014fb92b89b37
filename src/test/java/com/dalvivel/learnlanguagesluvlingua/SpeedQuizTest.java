package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedQuizTest {

    static final int[] PICS = {R.id.bPic1, R.id.bPic2, R.id.bPic3, R.id.bPic4};

    @Test
    public void questionsAgainstTheTimerEndInAnswers() {
        SpeedQuiz quiz = PicQuizTest.start(SpeedQuiz.class, "SpeedQuiz", "pq1", 0);
        PicQuizTest.clickInDialog(R.id.iButton);
        for (int q = 0; q < quiz.questionCount; q++) {
            int pick = q == 5 ? quiz.correctIndex % 4 + 1 : quiz.correctIndex;
            quiz.findViewById(PICS[pick - 1]).performClick();
            PicQuizTest.idle(2000);
        }
        assertTrue(Integer.parseInt(quiz.timerText.getText().toString()) < 60);
        PicQuizTest.idle(1200);
        Intent answers = PicQuizTest.answers(quiz);
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_corrects).length);
    }

    @Test
    public void timerRunningOutEndsTheRound() {
        SpeedQuiz quiz = PicQuizTest.start(SpeedQuiz.class, "SpeedQuiz", "pq2", 0);
        PicQuizTest.clickInDialog(R.id.iButton);
        quiz.findViewById(R.id.buttonA).performClick();
        PicQuizTest.idle(59000);
        assertFalse(quiz.isFinishing());
        PicQuizTest.idle(1000);
        assertTrue(quiz.isFinishing());
    }
}
