package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DropPopTest {

    /** The drop that carries the picture of the word shown. */
    static ImageView rightDrop(DropPop pop) {
        for (ImageView drop : pop.dropViews) {
            if (drop.getTag().equals(pop.words.get(pop.soundIndex).get("pc"))) return drop;
        }
        throw new AssertionError("no drop shows the answer to " + pop.tWord.getText());
    }

    @Test
    public void pickingTheRightDropsEndsInAnswers() {
        DropPop pop = PicQuizTest.start(DropPop.class, "DropPop", "pq1", 0);
        for (int q = 0; q < pop.cellCount; q++) {
            ImageView right = rightDrop(pop);
            ImageView pick = q == 1 ? pop.dropViews[(java.util.Arrays.asList(pop.dropViews).indexOf(right) + 1) % 5] : right;
            assertEquals(pop.words.get(q).get("cs"), pop.tWord.getText().toString());
            pick.performClick();
            PicQuizTest.idle(100);
        }
        PicQuizTest.idle(1200);
        Intent answers = PicQuizTest.answers(pop);
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_corrects).length);
    }
}
