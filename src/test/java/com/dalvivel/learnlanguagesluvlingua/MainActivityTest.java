/*
 * Checks the main menu activity under Robolectric. launch repeats the launcher intent and advances
 * the main looper 2 seconds past the splash. title inflates a grid cell and reads its label, and
 * click performs a grid item click and returns the activity that the menu started. Tests change
 * Locale.getDefault to pick the user language, then read back what the menu wrote to the
 * "prefs_string" preferences: language, screen and quiz type keys, and titles. The @After method
 * puts the JVM locale back, because setDefault is process-wide and would otherwise carry over into
 * later tests.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Captured when the test instance is built, before any test changes the default, so
     * restoreLocale can put it back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private SharedPreferences prefs() {
        // The same preferences file name that the activities read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity as the launcher does and lets the 2 s splash pass. */
    private ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Advancing the paused main looper by 2000 ms runs the delayed splash callback that fills
        // and shows the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return controller;
    }

    private String title(MainActivity main, int position) {
        View cell = main.gridView.getAdapter().getView(position, null, main.gridView);
        return ((TextView) cell.findViewById(R.id.iconText)).getText().toString();
    }

    private Intent click(MainActivity main, int position) {
        GridView grid = main.gridView;
        // Inflates a new cell for the position and passes the position as the id too.
        // getNextStartedActivity removes the intent it returns from the queue, so each call yields
        // only the intent its own click started, or null.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launchShowsSplashThenLoadsTheMenu() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        // splash: the free icon of the app language, menu hidden, language from the locale
        assertEquals(R.drawable.i_icon_cs_f, shadowOf(main.iconImage.getDrawable()).getCreatedFromResId());
        // Before the looper advances, the grid is hidden and has no adapter, but the preferences
        // already hold the language chosen from the English locale and the splash flag.
        assertEquals(View.INVISIBLE, main.gridView.getVisibility());
        assertEquals("en", prefs().getString("KEY_LANG", null));
        assertTrue(prefs().getBoolean("KEY_SPLASH_LOADED", false));

        assertNull(main.gridView.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(View.VISIBLE, main.gridView.getVisibility());
        assertEquals(View.INVISIBLE, main.iconImage.getVisibility());
        // The grid shows 22 items. The tests below cover positions 0 to 19.
        assertEquals(22, main.gridView.getAdapter().getCount());
        assertEquals("Course", title(main, 0));
        assertEquals("More Apps", title(main, 19));
        assertTrue(main.isAltGroup);
        // the titles that the opened screens show
        assertEquals("Flash Cards", prefs().getString("title_FlashCards", null));
        assertEquals("Privacy Policy", prefs().getString("title_PrivacyPolicy", null));
        // the user language is not the app language: Settings is not opened
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCzechDeviceOpensSettingsOnceAndShowsCzechTitles() {
        // Czech matches the app language, so the launch opens Settings once and the grid titles
        // are Czech, with position 10 reading "Hledat".
        Locale.setDefault(new Locale("cs", "CZ"));
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertEquals("cs", prefs().getString("KEY_LANG", null));
        assertEquals("Hledat", title(main, 10));
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        controller.pause().resume(); // back from Settings: no splash, the menu at once, no second Settings
        assertEquals(View.VISIBLE, main.gridView.getVisibility());
        // The queue is empty after the resume, so the first launch's Settings intent was the only
        // one.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSpanishDeviceGetsSpanishTitlesSetsAndWords() {
        Locale.setDefault(new Locale("es", "ES"));
        MainActivity main = launch().get();
        assertEquals("es", prefs().getString("KEY_LANG", null));
        assertEquals("Curso", title(main, 0));
        // Slot 11 starts the picture quiz menu. Robolectric does not launch started activities, so
        // the returned intent is used to build QuizGridMenu directly.
        QuizGridMenu grid = Robolectric.buildActivity(QuizGridMenu.class, click(main, 11)).setup().get(); // Picture Quiz
        View fruit = grid.menuGrid.getAdapter().getView(0, null, grid.menuGrid);
        assertEquals("Fruta", ((TextView) fruit.findViewById(R.id.tSetName)).getText().toString());
        grid.menuGrid.performItemClick(fruit, 0, 0);
        QuizIntro intro = PicQuizTest.next(grid, QuizIntro.class);
        // With Spanish as the user language, the intro slot shows the Czech word, then its Spanish
        // translation on the next line.
        assertEquals("jablko\nmanzana", ((TextView) intro.slotLayouts[0].findViewById(R.id.tWord)).getText().toString());
    }

    @Test
    public void localesPickTheDefaultUserLanguage() {
        // Each case gives language, country and the expected KEY_LANG. Chinese maps by country,
        // Indonesian keeps the "in" code, and Hungarian falls back to "en".
        String[][] cases = {{"zh", "TW", "cht"}, {"zh", "CN", "chs"}, {"in", "ID", "in"}, {"hu", "HU", "en"}};
        for (String[] c : cases) {
            // Clearing the preferences in each round makes MainActivity choose the language again
            // instead of keeping the previous case's value.
            prefs().edit().clear().commit();
            Locale.setDefault(new Locale(c[0], c[1]));
            // No looper advance is needed here, because the language is stored during setup.
            Robolectric.buildActivity(MainActivity.class).setup();
            // The failure message names the case, for example "zh_TW".
            assertEquals(c[0] + "_" + c[1], c[2], prefs().getString("KEY_LANG", null));
        }
    }

    @Test
    public void everyGridSlotOpensTheScreenOfTheAltGroup() {
        MainActivity main = launch().get();
        // Each row lists the activity the slot starts and the KEY_CT and KEY_QT values stored
        // before it starts. "noq" marks screens that have no quiz type, and a row's index is its
        // grid position, 0 to 17.
        Object[][] slots = {
            {QuizGridMenu.class, "Course", "course"}, {QuizGridMenu.class, "MemoryGame", "mge"},
            {QuizGridMenu.class, "Easy", "easy"}, {WordGuess.class, "WordGuess", "wg"},
            {XMenuAlphabet.class, "Alphabet", "alpq"}, {BatWIntro.class, "BatWords", "bw1"},
            {ExpListMenu.class, "PhraseBook", "pb"}, {QuizGridMenu.class, "TargetGame", "tg"},
            {ExpListMenu.class, "FlashCards", "fc"}, {QuizGridMenu.class, "WriteQuiz", "wq1"},
            {SearchWord.class, "Search", "noq"}, {QuizGridMenu.class, "PicQuiz", "pq1"},
            {FavsView.class, "Favorites", "noq"}, {ExpListMenu.class, "ListenQuiz", "lq1"},
            {GameAchievements.class, "Achievements", "noq"}, {ExpListMenu.class, "MultiQuiz", "mq1"},
            {Settings.class, "Settings", "noq"}, {ExpListMenu.class, "WriteQuiz2", "wq2"}};
        for (int position = 0; position < slots.length; position++) {
            Intent started = click(main, position);
            assertEquals("slot " + position, ((Class<?>) slots[position][0]).getName(), started.getComponent().getClassName());
            assertEquals("slot " + position, slots[position][1], prefs().getString("KEY_CT", null));
            assertEquals("slot " + position, slots[position][2], prefs().getString("KEY_QT", null));
        }
        String app = main.getPackageName();
        // Slots 18 and 19 open market: URIs: the app's own listing, built from the package name,
        // and a publisher search.
        assertEquals(Uri.parse("market://details?id=" + app), click(main, 18).getData());
        assertEquals(Uri.parse("market://search?q=pub:ExamplePublisher"), click(main, 19).getData());
    }

    @Test
    public void withoutAStoreAppTheMarketSlotsOpenTheWebPages() {
        MainActivity main = launch().get();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves fails. The market:
        // intents then find no handler and the menu falls back to the http pages.
        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        // A placeholder activity is registered for ACTION_VIEW on http with the default category,
        // so the web fallback resolves and is recorded as started.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName()), click(main, 18).getData());
        assertEquals(Uri.parse("http://play.google.com/store/search?q=pub:ExamplePublisher"), click(main, 19).getData());
    }

    @Test
    public void theIconsOpenMailShareAndTheirScreens() {
        MainActivity main = launch().get();
        main.contactButton.performClick();
        // The contact button starts a chooser that wraps a SENDTO mailto intent carrying the app's
        // address and email subject.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", main.getString(R.string.app_email), null), mail.getData());
        assertEquals(main.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.shareButton.performClick();
        // The share button's chooser wraps an ACTION_SEND intent with the app's share text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // Each row holds the icon, the activity it starts and the KEY_CT it stores first.
        Object[][] icons = {{main.privacyButton, PrivacyAct.class, "Privacy"},
            {main.achievementsButton, GameAchievements.class, "Achievements"},
            {main.favoritesButton, FavsView.class, "Favorites"}, {main.settingsButton, Settings.class, "Settings"}};
        for (Object[] icon : icons) {
            ((View) icon[0]).performClick();
            assertEquals(((Class<?>) icon[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(icon[2], prefs().getString("KEY_CT", null));
        }
    }

    @Test
    public void returningToTheMenuRestoresItsScrollRow() {
        ActivityController<MainActivity> controller = launch();
        // Written after the launch so that the resume reads this row and selects it in the grid.
        prefs().edit().putInt("menu_pos_main", 6).commit();
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().gridView.getVisibility());
        assertEquals(6, controller.get().gridView.getSelectedItemPosition());
    }
}
