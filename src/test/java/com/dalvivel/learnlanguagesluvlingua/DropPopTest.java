/*
 * Robolectric tests for the Drop Pop game, which shows a Czech word and scores a click on the drop
 * whose tag names that word's picture. rightDrop and wrongDrop find drops by tag, and the tests
 * use PicQuizTest's helpers to open the game, advance the clock and read the results intent.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.drawable;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.image;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drop Pop (main menu "Drop Pop" → QuizGridMenu "DropPop" → QuizIntro → DropPop → Answers). */
@RunWith(RobolectricTestRunner.class)
public class DropPopTest {

    /** The drop that carries the picture of the word shown. */
    static ImageView rightDrop(DropPop pop) {
        for (ImageView drop : pop.dropViews) {
            // A drop's tag is a picture name; the right drop matches the pc field of the word at
            // soundIndex.
            if (drop.getTag().equals(pop.words.get(pop.soundIndex).get("pc"))) return drop;
        }
        throw new AssertionError("no drop shows the answer to " + pop.tWord.getText());
    }

    static ImageView wrongDrop(DropPop pop) {
        // The drop after the right one, wrapping to the first, so it differs from the right drop
        // whenever there are at least two drops.
        return pop.dropViews[(Arrays.asList(pop.dropViews).indexOf(rightDrop(pop)) + 1) % pop.dropViews.length];
    }

    @Test
    public void pickingTheRightDropsEndsInAnswers() {
        DropPop pop = fromMenu(DropPop.class, 21, "Drop Pop", R.id.b1, 0);
        // Every question but the second is answered right; the test expects a score of 70 and
        // eight entries under intent_key_corrects.
        for (int q = 0; q < pop.cellCount; q++) {
            assertEquals(pop.words.get(q).get("cs"), pop.tWord.getText().toString());
            (q == 1 ? wrongDrop(pop) : rightDrop(pop)).performClick();
            idle(100);
        }
        pop.dropViews[0].performClick(); // a drop still falls before the answers open: it counts nothing
        idle(1200);
        Intent answers = PicQuizTest.answers(pop);
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_corrects).length);
    }

    @Test
    public void aWrongDropScoresNothingAndTheDropsComeBackForTheNextWord() {
        DropPop pop = fromMenu(DropPop.class, 21, "Drop Pop", R.id.b1, 4);
        ImageView right = rightDrop(pop);
        String rightPicture = right.getTag().toString();
        String wrongPicture = wrongDrop(pop).getTag().toString();
        assertEquals(drawable(rightPicture), image(right));
        String word = pop.tWord.getText() + "\n" + pop.words.get(0).get("en");
        // 3000 ms of falling moves the first drop down before any tap.
        idle(3000);
        assertTrue(pop.dropViews[0].getTranslationY() > 0); // the first drop falls
        wrongDrop(pop).performClick();
        assertEquals(PicQuizTest.app().getString(R.string.score_en) + 0, pop.tx4.getText().toString());
        // After one wrong answer, the word with its English, the right picture and the picked
        // picture are each logged with ",," after them.
        assertEquals(word + ",,", pop.valueT);
        assertEquals(rightPicture + ",,", pop.valueS);
        assertEquals(wrongPicture + ",,", pop.valueR);
        assertEquals(pop.words.get(1).get("cs"), pop.tWord.getText().toString());
        // The next word brings every drop back, visible and at its starting height.
        for (ImageView drop : pop.dropViews) {
            assertEquals(View.VISIBLE, drop.getVisibility());
            assertEquals(0f, drop.getTranslationY(), 0f);
        }
        idle(3000);
        assertTrue(pop.dropViews[0].getTranslationY() > 0);
        rightDrop(pop).performClick();
        // A right drop adds 10 to the score line.
        assertEquals(PicQuizTest.app().getString(R.string.score_en) + 10, pop.tx4.getText().toString());
        PicQuizTest.switchSoundAndAnswers(pop);
        PicQuizTest.backAsksBeforeLeaving(pop);
    }
}
