/*
 * Robolectric tests open the word search from the main menu and filter its list by typing, which
 * Android runs on a separate "Filter" thread whose Looper the test must run before the main Looper
 * delivers the result. Picking a row shows the word and its translation, enables listen once its
 * sound is reported loaded, and saves a favourite into the database read back through
 * LangTableDao. The delete button clears the field and hides the word again.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.LangRow;
import app.listeners.LangTableDao;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchWordTest {

    /** Opens SearchWord from its main-menu slot (position 10 in the alt group). */
    static SearchWord openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the main screen schedules in its first 2 s before its grid is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Position 10 of the main grid starts SearchWord.
        main.gridView.performItemClick(null, 10, 10);
        return Robolectric.buildActivity(SearchWord.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types into the search field and lets the adapter's filter thread deliver its result. */
    static void type(SearchWord search, String text) {
        search.searchField.setText(text);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Filtering runs on a Looper thread named "Filter", so it is run here or the list
            // never changes.
            if (looper.getThread().getName().equals("Filter")) shadowOf(looper).idle();
        }
        // The filter result reaches the adapter through the main Looper, so that one runs next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(SearchWord search, int row) {
        ListView list = search.findViewById(R.id.listView1);
        // A real row view is passed so the list's listener gets the row as a tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    static String row(SearchWord search, int row) {
        ListView list = search.findViewById(R.id.listView1);
        // Each row view is a TextView, read here as shown.
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    @Test
    public void findsPlaysAndSavesAWord() {
        SearchWord search = openFromMenu();
        ListAdapter list = ((ListView) search.findViewById(R.id.listView1)).getAdapter();
        assertEquals(380, list.getCount()); // the 38 free sets, ten words each
        // Rows are numbered from 1 with the number, ")" and two spaces before the word.
        assertEquals("1)  Hello", row(search, 0));

        type(search, "dog");
        assertEquals(1, list.getCount());
        // Filtering keeps the row's number from the full list, 221 here.
        assertEquals("221)  dog", row(search, 0));
        pick(search, 0);
        // The word view shows the chosen word over its Czech translation.
        assertEquals("dog\npes", search.wordView.getText().toString());
        assertEquals(View.VISIBLE, search.wordView.getVisibility());

        int sound = search.getResources().getIdentifier("cs_pes", "raw", search.getPackageName());
        // Listen stays off until the word's own sound is reported loaded.
        assertFalse(search.listenButton.isEnabled());
        shadowOf(search.soundPool).notifyResourceLoaded(sound, true);
        search.listenButton.performClick();
        assertTrue(shadowOf(search.soundPool).wasResourcePlayed(sound));

        search.favoriteButton.performClick();
        // Saving disables the favourite button, so the word is saved only once.
        assertFalse(search.favoriteButton.isEnabled());
        LangTableDao dao = new LangTableDao(search).open();
        ArrayList<LangRow> saved = dao.loadAll();
        // The database is closed after reading so the test leaves no open handle.
        dao.database.close();
        assertEquals(1, saved.size());
        assertEquals("pes", saved.get(0).appLang);
        assertEquals("dog", saved.get(0).userLang);
        // A word saved without a romanisation stores "no_romlang".
        assertEquals("no_romlang", saved.get(0).romLang);
        assertEquals("cs_pes", saved.get(0).soundFile);

        search.deleteButton.performClick();
        assertEquals("", search.searchField.getText().toString());
        assertEquals(View.GONE, search.wordView.getVisibility());
        // Clearing also turns listen off until another word is picked.
        assertFalse(search.listenButton.isEnabled());
        // Runs the main-thread work posted after the field was cleared.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWordWithoutASoundLeavesListenOff() {
        SearchWord search = openFromMenu();
        pick(search, 0); // Hello: no recording
        assertEquals("Hello\nDobrý den", search.wordView.getText().toString());
        // A word with no recording leaves listen off but can still be saved.
        assertFalse(search.listenButton.isEnabled());
        assertTrue(search.favoriteButton.isEnabled());
    }
}
