/*
 * Robolectric tests that drive the grammar menus by clicking their rows and checking the Intent
 * each click starts, its extras, the screen it opens and the scores kept in the preferences. The
 * menus that read the app_language string run through the Build and ThaiBuild subclasses, whose
 * resources answer that id from the static language field. That field must therefore be set before
 * the activity is created. Most helpers (start, prefs, userPrefs, clickRow, follow, text,
 * clickInDialog) come statically from XQuizGrammarTest, and setUp writes its user preferences
 * before every test.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.XQuizGrammarTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The grammar menus, from the menu that opens each, and the explanation screen. */
@RunWith(RobolectricTestRunner.class)
public class XMenuGrammarTest {

    /**
     * The menus that other builds start (MainActivity.openGrammar: XMenuGrammarX when app_language is
     * "ja" or "en"; XMenuGrammar's Thai branch opens XGrammarPlain) read that build constant themselves.
     * These run their code unchanged with the constant of that build; the cs build has no such branch.
     */
    static String language;

    /**
     * Wraps base over the same assets, metrics and configuration and overrides only
     * getString(int), so every other id, and any lookup through another accessor, returns the
     * packaged value.
     */
    static Resources ofBuild(Resources base) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // The field is read at each call rather than when the wrapper is built, so setting
                // language again changes what an existing wrapper answers.
                return id == R.string.app_language ? language : super.getString(id);
            }
        };
    }

    /**
     * XMenuGrammarX, unchanged, but with resources that report the build language set in the test.
     */
    public static class Build extends XMenuGrammarX {
        Resources resources;

        @Override
        public Resources getResources() {
            // The wrapper is made on the first call and cached, so every later call in this
            // activity returns the same object.
            return resources != null ? resources : (resources = ofBuild(super.getResources()));
        }
    }

    /**
     * The same wrapping over XMenuGrammar, so its Thai branch can be reached when language is
     * "th".
     */
    public static class ThaiBuild extends XMenuGrammar {
        Resources resources;

        @Override
        public Resources getResources() {
            return resources != null ? resources : (resources = ofBuild(super.getResources()));
        }
    }

    /**
     * Setting language before start matters, because setup() runs onCreate, which reads
     * app_language.
     */
    static Build build(String appLanguage) {
        language = appLanguage;
        return start(Build.class, new Intent());
    }

    /**
     * Asks the adapter for a new child view (convertView null, isLastChild false), so a row can be
     * read even while its group is collapsed.
     */
    static View childRow(XMenuGrammarX menu, int group, int child) {
        return menu.expandableList.getExpandableListAdapter().getChildView(group, child, false, null, menu.expandableList);
    }

    /**
     * The group is expanded first so the child's packed position maps to a place in the flat list.
     * The child index is passed as the id, and the result is null when the click started nothing.
     */
    static Intent clickChild(XMenuGrammarX menu, int group, int child) {
        ExpandableListView list = menu.expandableList;
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(childRow(menu, group, child), flat, child);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Resource id of the drawable the view's background was inflated from, which lets tests
     * compare it with R.drawable constants.
     */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        userPrefs();
    }

    @Test
    public void englishBuildMenuOpensEachGroupsScreen() {
        // A stored adjectives score of "75" should show as "75%" with the green gem on group 1,
        // child 0.
        prefs().edit().putString("KEY_ADJ", "75").commit();
        Build menu = build("en");
        View adjectives = childRow(menu, 1, 0);
        assertEquals("75%", ((TextView) adjectives.findViewById(R.id.tScore)).getText().toString());
        assertEquals(R.drawable.a_prize_gemgreen, background(adjectives.findViewById(R.id.iCup)));
        // Child 15 of the first group is the first locked one and shows the lock.
        assertEquals(R.drawable.a_prize_lock, background(childRow(menu, 0, 15).findViewById(R.id.iCup)));
        // group: screen, GRAMMAR_TYPE, its list and the number of rows it shows
        Object[][] groups = {
            {XMenuGrammar.class, "grammar_phrases", R.id.listView, 16},
            {XMenuGrammarVerbs.class, "adjectives", R.id.listView, 2},
            {XMenuGrammarVerbs.class, "simp_pres", R.id.listView, 2},
            {XMenuGrammarVerbs.class, "simp_past", R.id.listView, 2},
            {XMenuGrammarVerbs.class, "pres_cont", R.id.listView, 2},
            {XMenuGrammarPVerbs.class, "phrasal_verbs", R.id.lvList2, 2},
            {XMenuQuizPhrase.class, "phrase_quiz", R.id.listView, 2},
            {XMenuGrammarOther.class, "comparatives", R.id.lvList, 7},
            {XMenuGrammarOther.class, "superlatives", R.id.lvList, 6},
            {XMenuGrammarNouns.class, "verbs", R.id.lvList2, 8},
            {XMenuGrammarNouns.class, "nouns", R.id.lvList2, 10}};
        // For each group, child 0 is clicked, the Intent is checked, and then the target screen is
        // started with that same Intent to check its title and row count.
        for (int g = 0; g < groups.length; g++) {
            Intent intent = clickChild(menu, g, 0);
            assertEquals(((Class<?>) groups[g][0]).getName(), intent.getComponent().getClassName());
            assertEquals(groups[g][1], intent.getStringExtra("GRAMMAR_TYPE"));
            assertEquals(menu.sGroupParentName[g], intent.getStringExtra("GRAMMAR_TITLE"));
            Activity screen = start((Class<? extends Activity>) groups[g][0], intent);
            // The first group's screen shows "Grammar" instead of the group's name.
            assertEquals(g == 0 ? "Grammar" : menu.sGroupParentName[g], text(screen, R.id.tTitle));
            assertEquals(groups[g][3], ((ListView) screen.findViewById((Integer) groups[g][2])).getAdapter().getCount());
        }
        // After the loop the keys still point at the phrase quiz, which was opened from group 6.
        assertEquals(".XQuizPhrase", prefs().getString("KEY_CT", ""));
        assertEquals("KEY_PHQ", prefs().getString("KEY_QT", ""));
    }

    @Test
    public void japaneseBuildListsSentenceTopicsAndGrammarLessons() {
        Build menu = build("ja");
        // The Japanese build shows only two groups, sentence topics and grammar lessons.
        assertEquals(2, menu.expandableList.getExpandableListAdapter().getGroupCount());
        assertEquals("Grammar Lessons", menu.sGroupParentName[1]);
        Intent sentences = clickChild(menu, 0, 3);
        assertEquals(XQuizGrammar.class.getName(), sentences.getComponent().getClassName());
        // The sentence child's index is passed on as SET_NO, so child 3 gives set 3.
        assertEquals(3, sentences.getIntExtra("SET_NO", -1));
        Intent lesson = clickChild(menu, 1, 1);
        assertEquals(XQuizGrammarJA.class.getName(), lesson.getComponent().getClassName());
        assertEquals(1, lesson.getIntExtra("SET_NO", -1));
        assertEquals("ja_grammar", lesson.getStringExtra("GRAMMAR_TYPE"));
        // The menu keeps two lesson scores under KEY_GQ, and both are zero when nothing has been
        // played.
        assertEquals("0,0", prefs().getString("KEY_GQ", ""));
    }

    @Test
    public void czechGrammarMenuShowsProgressAndLocksTopicsFromTheSixteenth() {
        prefs().edit().putString("KEY_GQX", "50,100").commit();
        XMenuGrammar menu = start(XMenuGrammar.class, new Intent());
        assertEquals("Grammar", text(menu, R.id.tTitle));
        assertEquals("50%", rowText(menu.listView, 0, R.id.tScore));
        assertEquals("Personal Pronouns", rowText(menu.listView, 0, R.id.tSetName));
        assertEquals(R.drawable.a_prize_lock, background(menu.listView.getAdapter().getView(15, null, menu.listView).findViewById(R.id.iCup)));
        assertEquals("50,100,0,0,0,0,0,0,0,0,0,0,0,0,0,0", prefs().getString("KEY_GQX", ""));
        // A locked row starts no screen and only opens the purchase dialog. Its OK button opens
        // the store with ACTION_VIEW, and Exit closes the dialog.
        clickRow(menu.listView, 15);
        assertNull(shadowOf(menu).getNextStartedActivity());
        clickInDialog(R.id.bOk);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        clickInDialog(R.id.bExit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Row 14 is still free and passes its index as SET_NO.
        clickRow(menu.listView, 14);
        assertEquals(14, shadowOf(menu).getNextStartedActivity().getIntExtra("SET_NO", -1));
    }

    @Test
    public void englishGrammarListOpensThePhraseQuizMenu() {
        XMenuGrammarEN menu = start(XMenuGrammarEN.class, new Intent());
        // Row 6 of the 11 is the phrase quiz, the same index as its group in the English build
        // menu.
        assertEquals(11, menu.listView.getAdapter().getCount());
        clickRow(menu.listView, 6);
        XMenuQuizPhrase phrases = follow(menu, XMenuQuizPhrase.class);
        assertEquals("Phrase Quiz", text(phrases, R.id.tTitle));
        assertEquals(".XQuizPhrase", prefs().getString("KEY_CT", ""));
        assertEquals("Greetings", rowText(phrases.listView, 0, R.id.tSetName));
    }

    @Test
    public void thaiGrammarMenuOpensTheExplanationOfATopic() {
        // Set directly, because ThaiBuild is started with start() and not through build().
        language = "th";
        ThaiBuild menu = start(ThaiBuild.class, new Intent());
        assertEquals("Negation with ไม่", rowText(menu.listView, 1, R.id.tTitle));
        clickRow(menu.listView, 1);
        XGrammarPlain plain = follow(menu, XGrammarPlain.class);
        assertEquals("Negation with ไม่", text(plain, R.id.tTitle));
        assertTrue(text(plain, R.id.tInfo).startsWith("Rule:\nPut ไม่"));
        assertTrue(text(plain, R.id.tExample).startsWith("Example:\nผมไม่หิว"));
        click(plain, R.id.iGoBack);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void setRowsLockByTheRulesOfEachBuild() {
        // Seventy rows with empty names, enough to reach row 62, which is checked for the "es"
        // build.
        java.util.ArrayList<app.listeners.QuizSetItem> items = app.listeners.QuizSetItem.buildItems(new String[70], new java.util.ArrayList<>());
        // build: first locked row, and a later row that is open again (-1: none)
        Object[][] builds = {{"th", 6, -1}, {"ja", 5, -1}, {"en", 15, -1}, {"cs", 15, -1}, {"es", 15, 62}, {"ko", 20, -1}};
        for (Object[] b : builds) {
            app.listeners.WordRowAdapter rows = new app.listeners.WordRowAdapter(RuntimeEnvironment.getApplication(), items, "no", false, (String) b[0]);
            // Thai rows show the lock on the arrow view, not on the cup.
            int icon = b[0].equals("th") ? R.id.iArrow : R.id.iCup;
            int first = (Integer) b[1], reopened = (Integer) b[2];
            // The row just before the first locked one must not be locked, so the lock boundary is
            // pinned exactly for each build.
            assertNotEquals(b[0] + " " + (first - 1), R.drawable.a_prize_lock, background(rows.getView(first - 1, null, null).findViewById(icon)));
            assertEquals(b[0] + " " + first, R.drawable.a_prize_lock, background(rows.getView(first, null, null).findViewById(icon)));
            if (reopened > 0) assertNotEquals(R.drawable.a_prize_lock, background(rows.getView(reopened, null, null).findViewById(icon)));
        }
    }
}
