/*
 * Tests the alphabet table screen: the letter grid and letter dialog of the cs build, and, through
 * the Build subclass, the tone dialogs and quiz button that appear when the screen's resources
 * answer another app_language. The @Before method stores the main-menu preferences and opens the
 * plain table. build sets XMenuGrammarTest.language before creating a Build, so that its wrapped
 * resources report that language, and then dismisses the intro dialog before the tests press
 * buttons.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alphabet table of the cs build (MainActivity.openAlphabet("Alphabet", "alpq")) and of the other builds. */
@RunWith(RobolectricTestRunner.class)
public class XMenuAlphabetTest {

    private XMenuAlphabet menu;

    /** Another build's table (MainActivity.openAlphabet): the same screen answering that build's app_language. */
    public static class Build extends XMenuAlphabet {
        /**
         * Wrapped resources, created on the first request and reused afterwards.
         */
        Resources resources;

        @Override
        public Resources getResources() {
            return resources != null ? resources : (resources = XMenuGrammarTest.ofBuild(super.getResources()));
        }
    }

    static Build build(String appLanguage) {
        // The language must be set before buildActivity, because the resources are wrapped on the
        // first getResources call and then kept.
        XMenuGrammarTest.language = appLanguage;
        Build table = Robolectric.buildActivity(Build.class, new Intent()).setup().get();
        // Each table opens with its intro help dialog, which is closed here so the tests start
        // from the table itself.
        XMenuAlphabet.getIntroDialog(table).dismiss();
        return table;
    }

    @Before
    public void openFromMainMenu() {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE).edit()
                .putString("KEY_LANG", "en").putString("KEY_CT", "Alphabet").putString("KEY_QT", "alpq").commit();
        menu = Robolectric.buildActivity(XMenuAlphabet.class, new Intent(ctx, XMenuAlphabet.class)).setup().get();
    }

    @Test
    public void letterTableShowsEachLetterWithWordAndPicture() {
        // the help dialog comes first and closes with its button
        AlertDialog help = XMenuAlphabet.getIntroDialog(menu);
        assertTrue(help.isShowing());
        help.findViewById(R.id.iButton).performClick();
        assertFalse(help.isShowing());

        GridView grid = menu.findViewById(R.id.gridView);
        // 42 cells; position 4 is "č", whose dialog below shows the word "čaj" and a picture
        // background.
        assertEquals(42, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(4, null, grid);
        assertEquals("č", ((TextView) cell.findViewById(R.id.tText)).getText().toString());

        // performItemClick takes the clicked view, its position and its id; the id is given as the
        // position here.
        grid.performItemClick(cell, 4, 4);
        AlertDialog letter = XMenuAlphabet.getDialog(menu);
        assertTrue(letter.isShowing());
        assertEquals("č", ((TextView) letter.findViewById(R.id.tAlphabet)).getText().toString());
        assertEquals("čaj", ((TextView) letter.findViewById(R.id.tWord)).getText().toString());
        assertNotNull(((ImageView) letter.findViewById(R.id.iPic)).getBackground());
        letter.findViewById(R.id.iSpeak).performClick();
        letter.findViewById(R.id.iExit).performClick();
        assertFalse(letter.isShowing());

        menu.findViewById(R.id.iGoBack).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void toneDialogsOfTheVietnameseAndThaiTablesShowTheirTonesAndClose() {
        Build viTable = build("vi");
        // In the vi build the quiz button opens a dialog listing the tones and their types.
        viTable.findViewById(R.id.bQuiz).performClick();
        AlertDialog vi = XMenuAlphabet.getDialog(viTable);
        assertEquals(menu.getString(R.string.vi_tones), ((TextView) vi.findViewById(R.id.tAlphabet1)).getText().toString());
        assertEquals(menu.getString(R.string.vi_tones_types), ((TextView) vi.findViewById(R.id.tAlphabet2)).getText().toString());
        vi.findViewById(R.id.bSpeak).performClick();
        vi.findViewById(R.id.iExit).performClick();
        assertFalse(vi.isShowing());

        Build thTable = build("th");
        // The Thai build opens its tones dialog from a separate button; the dialog shows an
        // example text and a tone image.
        thTable.findViewById(R.id.bTones).performClick();
        AlertDialog th = XMenuAlphabet.getDialog(thTable);
        assertEquals(menu.getString(R.string.thai_tones_ex), ((TextView) th.findViewById(R.id.tAlphabet)).getText().toString());
        assertNotNull(((ImageView) th.findViewById(R.id.iAlphabet)).getDrawable());
        th.findViewById(R.id.bSpeak).performClick();
        th.findViewById(R.id.iExit).performClick();
        assertFalse(th.isShowing());
    }

    @Test
    public void japaneseTableQuizButtonOpensTheKanaQuizMenu() {
        // KEY_CT and KEY_QT are switched to the hiragana quiz before the ja table is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE).edit()
                .putString("KEY_CT", "Hiragana").putString("KEY_QT", "hgq").commit();
        Build table = build("ja");
        table.findViewById(R.id.bQuiz).performClick();
        assertEquals(XMenuQuizAlphabet.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }
}
