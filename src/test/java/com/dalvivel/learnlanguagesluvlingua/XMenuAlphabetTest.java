package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import app.listeners.ThaiTonesDialogListener;
import app.listeners.ToneInfoClickListener;

/** Job 23: the cs build's alphabet table (MainActivity.openAlphabet("Alphabet", "alpq")). */
@RunWith(RobolectricTestRunner.class)
public class XMenuAlphabetTest {

    private XMenuAlphabet menu;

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
        assertEquals(42, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(4, null, grid);
        assertEquals("č", ((TextView) cell.findViewById(R.id.tText)).getText().toString());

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
}
