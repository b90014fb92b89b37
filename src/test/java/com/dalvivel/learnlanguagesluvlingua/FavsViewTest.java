/*
 * Robolectric tests for FavsView, the saved-words list backed by the "favorites" table that
 * LangTableDao reads and writes. One test saves a word through the search screen and opens the
 * list from MainActivity's favourites button, then checks that picking a row opens it, that the
 * speaker plays only after the sound has loaded (again after a pause and resume), and that delete
 * empties both list and table. The others check the empty-list message and that deleting removes
 * only the picked row.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.LangTableDao;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavsViewTest {

    private static String row(FavsView favs, int row) {
        ListView list = favs.findViewById(R.id.listView1);
        // A null convertView builds a fresh row, so its nLang text shows whether that row is
        // opened or closed.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.nLang)).getText().toString();
    }

    @Test
    public void listsPlaysAndDeletesAWordSavedInSearch() {
        SearchWord search = SearchWordTest.openFromMenu();
        SearchWordTest.type(search, "cat");
        SearchWordTest.pick(search, 0);
        search.favoriteButton.performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted tasks that fall due within two seconds run before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.favoritesButton.performClick();
        // The list is built from the exact Intent MainActivity started.
        ActivityController<FavsView> screen = Robolectric.buildActivity(FavsView.class, shadowOf(main).getNextStartedActivity()).setup();
        FavsView favs = screen.get();
        ListView list = favs.findViewById(R.id.listView1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cat", row(favs, 0));
        assertEquals(View.INVISIBLE, favs.findViewById(R.id.tNoFavs).getVisibility());

        list.performItemClick(null, 0, 0);
        assertEquals("cat\n\nkočka", row(favs, 0)); // the picked row opens up
        // Looks up the raw resource id of the picked word's recording by name.
        int sound = favs.getResources().getIdentifier("cs_kocka", "raw", favs.getPackageName());
        favs.listenButtonView.performClick(); // still loading: silent
        assertFalse(shadowOf(favs.soundPool).wasResourcePlayed(sound));
        shadowOf(favs.soundPool).notifyResourceLoaded(sound, true);
        favs.listenButtonView.performClick();
        assertTrue(shadowOf(favs.soundPool).wasResourcePlayed(sound));
        // The resumed screen holds a new pool, so favs.soundPool is read again and its load must
        // be signalled again before the click plays.
        screen.pause().resume(); // the new pool loads the picked word again
        shadowOf(favs.soundPool).notifyResourceLoaded(sound, true);
        favs.listenButtonView.performClick();
        assertTrue(shadowOf(favs.soundPool).wasResourcePlayed(sound));

        // Deleting the only row empties the list, disables delete and clears the table.
        favs.deleteButton.performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(favs.deleteButton.isEnabled());
        // A separate DAO checks the table directly; its database is closed so the next opener
        // starts fresh.
        LangTableDao dao = new LangTableDao(favs).open();
        assertTrue(dao.loadAll().isEmpty());
        dao.database.close();
    }

    @Test
    public void withoutFavouritesItSaysSoInTheUserLanguage() {
        FavsView favs = Robolectric.buildActivity(FavsView.class).setup().get();
        TextView none = favs.findViewById(R.id.tNoFavs);
        assertEquals(favs.getString(R.string.no_favorites_saved_en), none.getText().toString());
        // With nothing saved, the list view is hidden and the message is shown in its place.
        assertEquals(View.INVISIBLE, favs.findViewById(R.id.listView1).getVisibility());
    }

    @Test
    public void deletingRemovesOnlyThePickedRow() {
        // This first screen is used only as a Context for the DAO; the second screen below reads
        // the inserted rows at creation.
        FavsView empty = Robolectric.buildActivity(FavsView.class).setup().get();
        LangTableDao dao = new LangTableDao(empty).open();
        dao.insert("favorites", "no_id", "no", "no_extra", "dog", "pes", "no_appLang2", "no_applang3", "no_romlang", "dog", "no_image", "cs_pes");
        dao.insert("favorites", "no_id", "no", "no_extra", "Hello", "Dobrý den", "no_appLang2", "no_applang3", "no_romlang", "Hello", "no_image", "cs_dobry_den");
        dao.database.close();

        FavsView favs = Robolectric.buildActivity(FavsView.class).setup().get();
        ListView list = favs.findViewById(R.id.listView1);
        // Row order is not fixed, so the test finds which index holds "Hello".
        int second = row(favs, 0).equals("Hello") ? 0 : 1;
        list.performItemClick(null, second, second);
        assertTrue(favs.listenButtonView.isEnabled()); // no recording: nothing loads, the button still opens
        favs.deleteButton.performClick();

        dao = new LangTableDao(favs).open();
        // Only the "dog"/"pes" row is left after the delete.
        assertEquals("pes", dao.loadAll().get(0).appLang);
        assertEquals(1, dao.loadAll().size());
        dao.database.close();
        assertEquals("dog", row(favs, 0));
    }
}
