package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PicQuizTest {

    /** The prefs that MainActivity/QuizGridMenu leave and the Intent that QuizIntro.openQuiz sends. */
    static <T extends Activity> T start(Class<T> screen, String ct, String qt, int set) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prefs_string", 0).edit()
                .putString(app.getString(R.string.sp_keylang), "en")
                .putString(app.getString(R.string.key_ct), ct)
                .putString(app.getString(R.string.key_qt), qt).commit();
        Intent intent = new Intent(app, screen).putExtra(app.getString(R.string.intent_key_set_no), set);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
    }

    static Intent answers(Activity quiz) {
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Answers.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        return next;
    }

    static String[] log(Intent answers, int key) {
        return answers.getStringExtra(RuntimeEnvironment.getApplication().getString(key)).split(",,");
    }

    static int score(Intent answers) {
        return answers.getIntExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_score), -1);
    }

    @Test
    public void wordToPictureQuizEndsInAnswers() {
        PicQuiz quiz = start(PicQuiz.class, "PicQuiz", "pq1", 0);
        clickInDialog(R.id.iButton);
        int[] pics = {R.id.bPic1, R.id.bPic2, R.id.bPic3, R.id.bPic4};
        for (int q = 0; q < 8; q++) {
            int pick = q == 0 ? quiz.correctPosition % 4 + 1 : quiz.correctPosition;
            quiz.findViewById(pics[pick - 1]).performClick();
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        idle(1200);
        Intent answers = answers(quiz);
        assertEquals(70, score(answers));
        assertEquals(8, log(answers, R.string.intent_key_answers).length);
    }
}
