/*
 * Robolectric tests that drive the topic menu ExpListMenu and follow its taps into the screens it
 * opens. Each test first writes the user language, content type (KEY_CT) and level (KEY_QT) to the
 * shared "prefs_string" file through openMenu, then builds the activity, so the menu sees those
 * values when it is created. tapSet clicks a child row through the list itself and returns
 * whatever Intent the menu started, and row binds a child view through the adapter so its score
 * text and prize icon can be checked. Scores live in comma-separated "scores_<level>" strings, and
 * the menu only shows new ones after a pause and resume.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** ExpListMenu and, through it, the phrase book's LanguageSets. */
@RunWith(RobolectricTestRunner.class)
public class ExpListMenuTest {

    /**
     * The same preference file the activities read; tests write to it before building a screen and
     * read it back afterwards.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    /**
     * Moves the main looper's clock forward by ms milliseconds, running every posted task that
     * falls due in that time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main menu's slot: MainActivity.saveTarget(ct, qt), user language en, then ExpListMenu. */
    static ActivityController<ExpListMenu> openMenu(String ct, String qt) {
        // commit() writes synchronously, so the values are in place before setup() below; "title_"
        // + ct is set to ct itself, which is why the title in the first test reads "PhraseBook".
        prefs().edit().putString("KEY_LANG", "en").putString("KEY_CT", ct).putString("KEY_QT", qt)
                .putString("title_" + ct, ct).commit();
        // setup() runs the full start-up sequence (create, start, post-create, resume, visible),
        // so the list and adapter exist when this returns.
        return Robolectric.buildActivity(ExpListMenu.class).setup();
    }

    /** Expands the group and taps its child row the way the list does; returns the started Intent. */
    static Intent tapSet(ExpListMenu menu, int group, int child) {
        ExpandableListView list = menu.findViewById(R.id.lvExp);
        list.expandGroup(group);
        // performItemClick wants a flat position that counts group headers and the children of
        // every expanded group; with only group 0 open, group 0 child 1 is flat position 2 (header
        // 0, child 0 at 1). getFlatListPosition also covers a group the menu reopened on its own.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, child);
        // Returns null when the tap started nothing, which the premium test relies on.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The child row as the adapter binds it: set name, score text, cup drawable. */
    static View row(ExpListMenu menu, int group, int child) {
        // A null convertView makes the adapter inflate a fresh row, so each call reflects the
        // current scores.
        return menu.listAdapter.getChildView(group, child, false, null, menu.expandableList);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void phraseBookSetOpensItsPhrasesAndTheirPlayedShareBecomesItsScore() {
        // The controller is kept so the menu can be paused and resumed later to reread its scores.
        ActivityController<ExpListMenu> menuCtl = openMenu("PhraseBook", "pb");
        ExpListMenu menu = menuCtl.get();
        assertEquals("PhraseBook", ((TextView) menu.findViewById(R.id.tTitle)).getText().toString());
        // The phrase book has no levels, so the level button is hidden.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.b1).getVisibility());
        assertEquals(20, menu.listAdapter.getGroupCount());
        assertEquals("Greetings", menu.listAdapter.getGroup(0));
        // The row label carries a bullet and spaces in front of the set name; the SET_NAME extra
        // below has the bare name.
        assertEquals(" \u2022   Greetings 2", text(row(menu, 0, 1), R.id.tSetName));
        assertEquals("0%", text(row(menu, 0, 1), R.id.tScore));

        Intent intent = tapSet(menu, 0, 1);
        assertEquals(LanguageSets.class.getName(), intent.getComponent().getClassName());
        assertEquals("Greetings 2", intent.getStringExtra("SET_NAME"));
        assertEquals("zgre_1", intent.getStringExtra("XML_FILE"));
        // SET_NO counts rows across the whole menu from 0; group 0 child 1 is row 1.
        assertEquals(1, intent.getIntExtra("SET_NO", -1));

        LanguageSets sets = Robolectric.buildActivity(LanguageSets.class, intent).setup().get();
        ExpandableListView list = sets.findViewById(R.id.lvExp);
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        // header: the phrase in the user's language; child: the Czech phrase
        String header = (String) list.getExpandableListAdapter().getGroup(0);
        String czech = (String) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals(sets.rows.get(0).get("en"), header);
        assertEquals(sets.rows.get(0).get("cs"), czech);
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        group.findViewById(R.id.iSpeaker).performClick();
        assertTrue(shadowOf(sets.soundPool).wasResourcePlayed(PicQuizTest.raw(sets.rows.get(0).get("sf"))));
        // Playing phrase 0 again and then phrase 3 gives two distinct phrases out of ten, so the
        // score becomes 2 / 10 = 20%; the repeat does not count twice.
        group.findViewById(R.id.iSpeaker).performClick();
        list.getExpandableListAdapter().getGroupView(3, false, null, list).findViewById(R.id.iSpeaker).performClick();
        sets.findViewById(R.id.iGoBack).performClick();
        assertTrue(sets.isFinishing());
        // Entry 1 of the pb score list (the set's SET_NO) now holds 20.
        assertTrue(prefs().getString("scores_pb", "").startsWith("0,20,0,"));

        // Resuming the menu makes it reread scores_pb, so the rebound row shows 20% and the prize
        // for that score.
        menuCtl.pause().resume();
        View back = row(menuCtl.get(), 0, 1);
        assertEquals("20%", text(back, R.id.tScore));
        assertEquals(R.drawable.a_prize_strawberry, shadowOf(back.findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
    }

    @Test
    public void premiumSetShowsTheBuyDialogWhoseOkLeadsToTheStore() {
        ExpListMenu menu = openMenu("PhraseBook", "pb").get();
        // Shopping: Indoors 1, Indoors 2, Clothing 1 (premium)
        View locked = row(menu, 4, 2);
        assertEquals(R.drawable.a_prize_lock, shadowOf(locked.findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
        // A locked set starts no activity; a dialog shows instead.
        assertNull(tapSet(menu, 4, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text comes from the "_en" string because KEY_LANG is en.
        assertEquals(menu.getString(R.string.d_pro2_en), text(dialog.getWindow().getDecorView(), R.id.tDialog2));
        dialog.findViewById(R.id.bOk).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + menu.getPackageName(), store.getDataString());
        // OK only opens the store page; it does not change IS_PREMIUM.
        assertEquals("no", prefs().getString("IS_PREMIUM", "no"));
        dialog.findViewById(R.id.bExit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void childOpensTheScreenOfItsContentTypeWithItsRowNumberAndSectionFile() {
        // Travel's second row (Essentials 1) is menu row 5+4+4+1 = 14; its section file is ztra_1.
        Intent flash = tapSet(openMenu("FlashCards", "fc").get(), 3, 1);
        assertEquals(FlashCards.class.getName(), flash.getComponent().getClassName());
        assertEquals("Essentials 1", flash.getStringExtra("SET_NAME"));
        assertEquals("ztra_1", flash.getStringExtra("XML_FILE"));
        // Rows before Travel are 5+4+4 = 13, plus child 1, giving 14.
        assertEquals(14, flash.getIntExtra("SET_NO", -1));
        // Body (5+4+4+3+6+2+2 rows before it) is the second section read from zani_1
        Intent listen = tapSet(openMenu("ListenQuiz", "lq1").get(), 7, 0);
        assertEquals(MultiQuiz.class.getName(), listen.getComponent().getClassName());
        assertEquals("Body 1", listen.getStringExtra("SET_NAME"));
        assertEquals("zani_1", listen.getStringExtra("XML_FILE"));
        assertEquals(26, listen.getIntExtra("SET_NO", -1));
        // The last tapped group is remembered per level key, here menu_pos_lq1 = 7.
        assertEquals(7, prefs().getInt("menu_pos_lq1", -1));
        Intent write = tapSet(openMenu("WriteQuiz2", "wq2").get(), 0, 4);
        assertEquals(MultiQuiz.class.getName(), write.getComponent().getClassName());
        // WriteQuiz2 also opens MultiQuiz; group 0 child 4 is row 4.
        assertEquals(4, write.getIntExtra("SET_NO", -1));
        // the group opened last in a mode is open again when the menu comes back
        assertTrue(openMenu("ListenQuiz", "lq1").get().expandableList.isGroupExpanded(7));
    }

    @Test
    public void levelButtonsSwitchTheModeAndItsScores() {
        // scores_mq1 holds one score (30) and scores_mq2 two (90, 50); the third set in mq2 has no
        // entry.
        prefs().edit().putString("scores_mq1", "30").putString("scores_mq2", "90,50").commit();
        ExpListMenu menu = openMenu("MultiQuiz", "mq1").get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.b1).getVisibility());
        // The a_square_o background marks the current level button; a_square_b marks the other.
        assertEquals(R.drawable.a_square_o, shadowOf(menu.findViewById(R.id.b1).getBackground()).getCreatedFromResId());
        assertEquals("30%", text(row(menu, 0, 0), R.id.tScore));
        // b2 switches KEY_QT to mq2 and rebinds the rows with that level's scores.
        menu.findViewById(R.id.b2).performClick();
        assertEquals("mq2", prefs().getString("KEY_QT", ""));
        assertEquals(R.drawable.a_square_o, shadowOf(menu.findViewById(R.id.b2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.a_square_b, shadowOf(menu.findViewById(R.id.b1).getBackground()).getCreatedFromResId());
        assertEquals("90%", text(row(menu, 0, 0), R.id.tScore));
        // 90 shows the pink gem, 50 the silver cup, and a set with no saved score shows the arrow
        // icon.
        assertEquals(R.drawable.a_prize_gempink, shadowOf(row(menu, 0, 0).findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.a_prize_silvercup, shadowOf(row(menu, 0, 1).findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.a_icon_arrow, shadowOf(row(menu, 0, 2).findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
        // the listen quiz's levels are lq1/lq2
        ExpListMenu listen = openMenu("ListenQuiz", "lq2").get();
        // For ListenQuiz, b1 writes lq1 rather than mq1, so each mode has its own level keys.
        listen.findViewById(R.id.b1).performClick();
        assertEquals("lq1", prefs().getString("KEY_QT", ""));
    }

    @Test
    public void topIconsOpenTheirScreensAndBackLeaves() {
        ExpListMenu menu = openMenu("PhraseBook", "pb").get();
        menu.findViewById(R.id.iAchievements).performClick();
        assertEquals(GameAchievements.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.iFavorites).performClick();
        assertEquals(FavsView.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.iSettings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.iGoBack).performClick();
        assertTrue(menu.isFinishing());
    }
}
