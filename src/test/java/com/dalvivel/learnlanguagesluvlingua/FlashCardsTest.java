/*
 * Robolectric tests for FlashCards, opened through ExpListMenuTest's helpers as the menu would
 * open it. The first test flips a card between its Czech and English sides, steps through the ten
 * cards with wrap-around at both ends, enables the speaker only once every card's sound is
 * reported loaded, ties the seek bar to the music stream volume and leaves with back. The second
 * gives a set with no words and expects the screen to finish during setup.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.openMenu;
import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.tapSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FlashCards, opened from the main menu's flash-card slot. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardsTest {

    @Test
    public void cardsOfTheSetTurnGoRoundAndTheBarSetsTheVolume() {
        // Group 2 child 1 is the set "Numbers 2".
        Intent intent = tapSet(openMenu("FlashCards", "fc").get(), 2, 1);
        FlashCards cards = Robolectric.buildActivity(FlashCards.class, intent).setup().get();
        assertEquals("Numbers 2", intent.getStringExtra("SET_NAME"));
        // A card opens on its Czech side; each tap flips it, so three taps leave it on English.
        assertEquals("jedenáct", cards.cardText.getText().toString());
        assertEquals("1 / 10", cards.counterText.getText().toString());
        cards.cardText.performClick();
        assertEquals("eleven", cards.cardText.getText().toString());
        cards.cardText.performClick();
        assertEquals("jedenáct", cards.cardText.getText().toString());
        cards.cardText.performClick();
        cards.nextButton.performClick();
        // Moving on shows the next card on its Czech side again, even though the previous card was
        // left on English.
        assertEquals("dvanáct", cards.cardText.getText().toString());
        assertEquals("2 / 10", cards.counterText.getText().toString());
        // Back from card 2 goes to card 1, and back again wraps to card 10.
        cards.previousButton.performClick();
        cards.previousButton.performClick();
        assertEquals(cards.rows.get(9).get("cs"), cards.cardText.getText().toString());
        assertEquals("10 / 10", cards.counterText.getText().toString());
        // Forward from card 10 wraps to card 1.
        cards.nextButton.performClick();
        assertEquals("1 / 10", cards.counterText.getText().toString());

        // the speaker opens once every card's sound has loaded, and plays the card's word
        assertFalse(cards.listenButton.isEnabled());
        // Every row's sound must be reported loaded; the speaker stays disabled until the last one
        // is.
        for (HashMap<String, String> row : cards.rows) shadowOf(cards.soundPool).notifyResourceLoaded(PicQuizTest.raw(row.get("sf")), true);
        assertTrue(cards.listenButton.isEnabled());
        cards.listenButton.performClick();
        assertTrue(shadowOf(cards.soundPool).wasResourcePlayed(PicQuizTest.raw(cards.rows.get(0).get("sf"))));

        SeekBar bar = cards.findViewById(R.id.seekBar);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The bar's range matches the music stream's maximum volume, so each step is one volume
        // unit.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        cards.findViewById(R.id.iGoBack).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void setWithoutWordsClosesAtOnce() {
        // The Intent is built by hand with the same extras the menu would send.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FlashCards.class)
                .putExtra("SET_NAME", "Food 1").putExtra("XML_FILE", "zfoo_1").putExtra("SET_NO", 30);
        assertTrue(Robolectric.buildActivity(FlashCards.class, i).setup().get().isFinishing());
    }
}
