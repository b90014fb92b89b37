/*
 * Tests the Chinese alphabet list: its rows, the tone screen opened from row 0, a syllable screen
 * opened from a later row, and the store dialog for locked rows. clickRow clicks a row and returns
 * the intent it started; the tests then build the target activity from that very intent, so each
 * screen is checked with the extras the list actually sends.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** The Chinese build's alphabet (MainActivity.openAlphabet for app_language chs). */
@RunWith(RobolectricTestRunner.class)
public class XMenuAlphabetZHTest {

    private XMenuAlphabetZH menu;
    private ListView list;

    @Before
    public void openFromMainMenu() {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE).edit()
                .putString("KEY_LANG", "en").putString("KEY_CT", "Alphabet").putString("KEY_QT", "alpq").commit();
        menu = Robolectric.buildActivity(XMenuAlphabetZH.class, new Intent(ctx, XMenuAlphabetZH.class)).setup().get();
        list = menu.findViewById(R.id.listView1);
    }

    private Intent clickRow(int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started; null means the click started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheToneScreenAndEachSyllable() {
        assertEquals(menu.getString(R.string.tones_exp), ((TextView) menu.findViewById(R.id.tExp)).getText().toString());
        // Row 2's label is "b", the same syllable whose screen is checked below.
        assertEquals("b", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.textView1)).getText().toString());

        // row 0: the four tones and the neutral tone, each with its own sound
        Intent tones = clickRow(0);
        assertEquals(XAlphabetZH2.class.getName(), tones.getComponent().getClassName());
        XAlphabetZH2 toneScreen = Robolectric.buildActivity(XAlphabetZH2.class, tones).setup().get();
        ShadowSoundPool pool = shadowOf(toneScreen.soundPool);
        // Buttons and sound names pair by index: the speaker plays all the tones together, and
        // tone buttons 1 to 5 each play their own sound.
        int[] buttons = {R.id.bSpeaker, R.id.bTone1, R.id.bTone2, R.id.bTone3, R.id.bTone4, R.id.bTone5};
        String[] sounds = {"tonesall", "tones1", "tones2", "tones3", "tones4", "tones5"};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared before each click so that a sound played by an earlier button cannot satisfy
            // this check.
            pool.clearPlayed();
            toneScreen.findViewById(buttons[i]).performClick();
            // Raw ids are looked up by name; a missing name gives 0 and the check fails.
            assertTrue(sounds[i], pool.wasResourcePlayed(menu.getResources().getIdentifier(sounds[i], "raw", menu.getPackageName())));
        }
        toneScreen.findViewById(R.id.iGoBack).performClick();
        assertTrue(toneScreen.isFinishing());

        // a syllable row: its character, pinyin, meaning, picture and sound
        Intent syllable = clickRow(2);
        assertEquals(XAlphabetZH1.class.getName(), syllable.getComponent().getClassName());
        XAlphabetZH1 view = Robolectric.buildActivity(XAlphabetZH1.class, syllable).setup().get();
        assertEquals("b", ((TextView) view.findViewById(R.id.tPhonetic1)).getText().toString());
        assertEquals("八", ((TextView) view.findViewById(R.id.tNative)).getText().toString());
        assertEquals("bā", ((TextView) view.findViewById(R.id.tPhonetic2)).getText().toString());
        assertEquals("eight", ((TextView) view.findViewById(R.id.tEnglish)).getText().toString());
        assertNotNull(view.findViewById(R.id.iPic).getBackground());
        view.findViewById(R.id.bSpeaker).performClick();
        assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.zh_ba));
        view.findViewById(R.id.iGoBack).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void rowsFromTwentyStayLockedAndOnlyLeadToTheStore() {
        // Row 19 still starts an activity; row 20 starts nothing and shows the unlock dialog
        // instead.
        assertNotNull(clickRow(19));
        assertNull(clickRow(20));
        assertTrue(XMenuAlphabetZH.getDialog(menu).isShowing());
        XMenuAlphabetZH.getDialog(menu).findViewById(R.id.bOk).performClick();
        // OK opens the store page for this package, and Exit then closes the dialog.
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        XMenuAlphabetZH.getDialog(menu).findViewById(R.id.bExit).performClick();
        assertFalse(XMenuAlphabetZH.getDialog(menu).isShowing());
    }
}
