package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetGameTest {

    /** Touches an option and drops it on the target, as the platform delivers a drag. */
    static void drag(TargetGame game, View option) {
        long t = SystemClock.uptimeMillis();
        option.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        String label = option.getTag().toString();
        ClipData data = new ClipData(label, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(label));
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP}) {
            game.targetView.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, data.getDescription(), data, null, null, false));
        }
    }

    @Test
    public void roundsEndInAnswers() {
        TargetGame game = PicQuizTest.start(TargetGame.class, "TargetGame", "tg", 0);
        PicQuizTest.clickInDialog(R.id.iButton);
        for (int round = 0; round < game.roundCount; round++) {
            boolean right = round != 3;
            drag(game, (game.correctSide == 1) == right ? game.option1View : game.option2View);
            PicQuizTest.idle(500);
            PicQuizTest.idle(1200);
            PicQuizTest.clickInDialog(R.id.bNext);
        }
        PicQuizTest.idle(1200);
        Intent answers = PicQuizTest.answers(game);
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_answers).length);
    }
}
