/*
 * Drives the phrase-book set screen under Robolectric. Each test opens LanguageSets with a set
 * name, data file and set number in its intent, taps the star or speaker icons built by the list's
 * adapter, and then checks the drawables, the favourites table or the stored score string. The
 * static helpers are shared by the tests. open first writes English as the user language, and
 * favourites reads the table back through its own DAO. A second open within a test sees what the
 * first one saved, so both the favourite and the score checks run across two screens.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.ExpListMenuTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.listeners.LangTableDao;
import app.listeners.LangRow;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LanguageSets (the phrase book's set): favourites and the set's score. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSetsTest {

    /**
     * Stores KEY_LANG before building the activity, so the screen reads English as the user
     * language when it is created.
     */
    static LanguageSets open(String setName, String xmlFile, int setNo) {
        prefs().edit().putString("KEY_LANG", "en").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LanguageSets.class)
                .putExtra("SET_NAME", setName).putExtra("XML_FILE", xmlFile).putExtra("SET_NO", setNo);
        // setup() runs create, start and resume, so the list and its adapter exist when the
        // activity is returned.
        return Robolectric.buildActivity(LanguageSets.class, i).setup().get();
    }

    static ExpandableListAdapter adapter(LanguageSets sets) {
        return ((ExpandableListView) sets.findViewById(R.id.lvExp)).getExpandableListAdapter();
    }

    static View star(LanguageSets sets, int group) {
        // Inflates a fresh child view for row 0 of the group on each call, so it reflects the
        // adapter's current favourite state. The test therefore calls star again after each click
        // rather than reusing the old view.
        return adapter(sets).getChildView(group, 0, true, null, sets.listView).findViewById(R.id.iFavorite);
    }

    static int drawn(View v) {
        // Gives the resource id that the background drawable was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static ArrayList<LangRow> favourites() {
        // Opens its own DAO on the application context, reads every stored row and closes the
        // database before returning the list.
        LangTableDao dao = new LangTableDao(RuntimeEnvironment.getApplication());
        dao.open();
        ArrayList<LangRow> rows = dao.loadAll();
        dao.database.close();
        return rows;
    }

    @Test
    public void starSavesThePhraseAsFavouriteAndTakesItBack() {
        LanguageSets sets = open("Numbers 1", "znum_1", 9);
        // Group 2 of "Numbers 1" starts unstarred. One click swaps in the pressed icon and stores
        // exactly one row, whose appLang equals that group's "cs" value.
        assertEquals(R.drawable.a_icon_favorites, drawn(star(sets, 2)));
        star(sets, 2).performClick();
        assertEquals(R.drawable.a_icon_favorites_p, drawn(star(sets, 2)));
        ArrayList<LangRow> saved = favourites();
        assertEquals(1, saved.size());
        assertEquals(sets.rows.get(2).get("cs"), saved.get(0).appLang);

        // opened again, the phrase is still marked; a second tap takes it out
        LanguageSets again = open("Numbers 1", "znum_1", 9);
        // Looks up the group by the saved Czech text through setKeys instead of assuming index 2,
        // so the check holds even if the reopened set orders its phrases differently.
        assertEquals(R.drawable.a_icon_favorites_p, drawn(star(again, again.setKeys.indexOf(saved.get(0).appLang))));
        star(again, again.setKeys.indexOf(saved.get(0).appLang)).performClick();
        assertEquals(0, favourites().size());
    }

    @Test
    public void scoreCountsEachPlayedPhraseOnceAndKeepsTheBest() {
        // The score string has one comma-separated entry per set, and entry 6 belongs to this set
        // number 6. It starts at 30.
        prefs().edit().putString("scores_pb", "0,0,0,0,0,0,30").commit();
        LanguageSets sets = open("Interests 2", "zint_1", 6);
        // Group 0 is played twice and group 5 once. The repeat counts once, so only two phrases
        // score, 20 at 10 each, which is below the stored 30 and leaves the string unchanged.
        for (int g : new int[]{0, 0, 5}) {
            adapter(sets).getGroupView(g, false, null, sets.listView).findViewById(R.id.iSpeaker).performClick();
        }
        sets.onBackPressed();
        assertEquals("0,0,0,0,0,0,30", prefs().getString("scores_pb", ""));

        LanguageSets better = open("Interests 2", "zint_1", 6);
        // Four distinct phrases score 40. That beats 30 and replaces entry 6, and leaving through
        // the back icon saves just as onBackPressed does.
        for (int g = 0; g < 4; g++) {
            adapter(better).getGroupView(g, false, null, better.listView).findViewById(R.id.iSpeaker).performClick();
        }
        better.findViewById(R.id.iGoBack).performClick();
        assertEquals("0,0,0,0,0,0,40", prefs().getString("scores_pb", ""));

        // left without playing: nothing is written
        prefs().edit().remove("scores_pb").commit();
        // With the key removed, leaving a set where nothing was played writes no score, so the
        // "none" default comes back.
        open("Interests 2", "zint_1", 6).onBackPressed();
        assertEquals("none", prefs().getString("scores_pb", "none"));
    }

    @Test
    public void setWithoutPhrasesClosesAtOnce() {
        // Clothing 1 is premium-only: its phrases are not in the free data
        assertTrue(open("Clothing 1", "zsho_1", 18).isFinishing());
    }
}
