package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteQuizTest {

    /** Taps the letter buttons that spell the word. */
    static void spell(WriteQuiz quiz, String word) {
        for (char c : word.toCharArray()) {
            for (Button b : quiz.letterButtons) {
                if (b.isShown() && b.isEnabled() && b.getText().toString().equals(String.valueOf(c))) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void spelledWordsEndInAnswers() {
        WriteQuiz quiz = PicQuizTest.start(WriteQuiz.class, "WriteQuiz", "wq1", 0);
        PicQuizTest.clickInDialog(R.id.iButton);
        for (int q = 0; q < quiz.questionCount; q++) {
            spell(quiz, quiz.answerText.substring(0, 1));
            quiz.findViewById(R.id.bClear).performClick();
            if (q != 2) spell(quiz, quiz.answerText);
            assertEquals(q != 2 ? quiz.answerText : "", quiz.typedAnswer);
            quiz.findViewById(R.id.bSkip).performClick();
            PicQuizTest.idle(1200);
            PicQuizTest.clickInDialog(R.id.bNext);
        }
        PicQuizTest.idle(1200);
        Intent answers = PicQuizTest.answers(quiz);
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(" ", PicQuizTest.log(answers, R.string.intent_key_answers)[2]);
    }
}
