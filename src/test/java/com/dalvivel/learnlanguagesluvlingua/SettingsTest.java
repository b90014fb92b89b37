/*
 * Robolectric tests open Settings from the main menu or on its own and check that each choice is
 * written to the shared "prefs_string" preferences and read back by Settings, the main grid and
 * the quiz screens. The language buttons change the labels at once; the main menu shows the new
 * titles after a pause and resume. The daily-word switch schedules or cancels a job with
 * JobScheduler, the volume bar sets the music stream, and the reset buttons rewrite stored scores
 * and then disable themselves.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same preferences file the screens use, so values set in the tests reach them.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

    private ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the main screen schedules in its first 2 s before its buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return main;
    }

    private Settings openFrom(MainActivity main) {
        main.settingsButton.performClick();
        // Built from the Intent the settings button started, as the app would open it.
        return Robolectric.buildActivity(Settings.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private List<JobInfo> jobs() {
        // All jobs pending in the scheduler, used to see the daily job appear and go.
        return ((JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
    }

    @Test
    public void germanFromSettingsReachesAQuizAndThePhraseBook() {
        ActivityController<MainActivity> main = launchMain();
        Settings settings = openFrom(main.get());
        // The button is found by the index of "de" in the code list, so its position need not be
        // known.
        settings.languageButtons[Arrays.asList(settings.languageCodes).indexOf("de")].performClick();
        // The label changes at once to the new language.
        assertEquals("Benachrichtigung: Wort des Tages", settings.downloadLabel.getText().toString());

        // The main grid shows the new language only after it resumes.
        main.pause().resume(); // back at the menu
        GridView grid = main.get().gridView;
        assertEquals("Kurs", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.iconText)).getText().toString());
        // The German grid's first set shows Czech with its German gloss.
        grid.performItemClick(null, 11, 11); // Picture Quiz: its grid, the first set's intro
        QuizGridMenu sets = PicQuizTest.next(main.get(), QuizGridMenu.class);
        sets.menuGrid.performItemClick(null, 0, 0);
        QuizIntro intro = PicQuizTest.next(sets, QuizIntro.class);
        assertEquals("jablko\nApfel", ((TextView) intro.slotLayouts[0].findViewById(R.id.tWord)).getText().toString());

        // The same grid is reused; position 6 starts the phrase book list.
        grid.performItemClick(null, 6, 6); // Phrase Book: the first greetings set
        ExpListMenu book = PicQuizTest.next(main.get(), ExpListMenu.class);
        LanguageSets phrases = Robolectric.buildActivity(LanguageSets.class, ExpListMenuTest.tapSet(book, 0, 0)).setup().get();
        // The first phrase of the first greetings set is in German.
        assertEquals("Guten Tag", ((ExpandableListView) phrases.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void choicesAreSavedAndReadBackByTheScreens() {
        ActivityController<MainActivity> main = launchMain();
        Settings settings = openFrom(main.get());
        assertEquals("Daily word notification", settings.downloadLabel.getText().toString());

        // b9 is languageButtons[8], since the array starts at 0.
        settings.findViewById(R.id.b9).performClick(); // Čeština
        assertEquals("cs", prefs.getString("KEY_LANG", null));
        assertEquals("Oznámení se slovem dne", settings.downloadLabel.getText().toString());
        // The chosen language's button gets the a_square_p background.
        assertEquals(R.drawable.a_square_p, shadowOf(settings.languageButtons[8].getBackground()).getCreatedFromResId());

        settings.answersSwitch.performClick();
        assertTrue(prefs.getBoolean("KEY_ANSWERS_OFF", false));
        // The answers switch stores the flag and shows the off image.
        assertEquals(R.drawable.a_switchoff, image(settings.answersSwitch));

        settings.downloadSwitch.performClick();
        assertTrue(prefs.getBoolean("NOTIFICATIONS_ON", false));
        // Turning notifications on schedules exactly one job.
        assertEquals(1, jobs().size());
        JobInfo job = jobs().get(0);
        assertEquals(276, job.getId());
        assertEquals(DWJobService.class.getName(), job.getService().getClassName());
        // The job repeats once a day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000L, job.getIntervalMillis());
        // The job is persisted.
        assertTrue(job.isPersisted());

        // the screens read the choices back: Settings itself and the main menu's titles
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        // A new Settings reads the saved state: answers off, notifications on, and Czech labels.
        assertEquals(R.drawable.a_switchoff, image(again.answersSwitch));
        assertEquals(R.drawable.a_switchon, image(again.downloadSwitch));
        assertEquals("Vynulovat všechna skóre", again.resetAllButton.getText().toString());
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
        // The main menu shows Czech titles once it resumes.
        main.pause().resume();
        TextView title = main.get().gridView.getAdapter().getView(10, null, main.get().gridView).findViewById(R.id.iconText);
        assertEquals("Hledat", title.getText().toString());

        again.downloadSwitch.performClick();
        assertFalse(prefs.getBoolean("NOTIFICATIONS_ON", true));
        // Turning notifications off cancels the job, leaving none pending.
        assertTrue(jobs().isEmpty());
        assertEquals(R.drawable.a_switchoff, image(again.downloadSwitch));
    }

    @Test
    public void theVolumeBarSetsTheMusicVolume() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // The bar's maximum is the music stream's maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), settings.volumeBar.getMax());
        settings.volumeBar.setProgress(3);
        // Moving the bar to 3 sets the music volume to 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void resetsClearTheirScoresAndDisableTheirButton() {
        // Both a game value and two score lists exist, so each reset can be shown to touch only
        // its own data.
        prefs.edit().putInt("KEY_PGW", 12).putString("scores_course", "80,90").putString("scores_wq2", "40").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The second reset button and the romanisation switch are hidden.
        assertEquals(View.GONE, settings.resetButton2.getVisibility());
        assertEquals(View.GONE, settings.romanisationSwitch.getVisibility());

        settings.resetButton.performClick();
        // The first reset sets KEY_PGW to 0 and KEY_PG and KEY_PGH to 3.
        assertEquals(0, prefs.getInt("KEY_PGW", -1));
        assertEquals(3, prefs.getInt("KEY_PG", -1));
        assertEquals(3, prefs.getInt("KEY_PGH", -1));
        assertFalse(settings.resetButton.isEnabled());
        // Course scores are left as they were by the first reset.
        assertEquals("80,90", prefs.getString("scores_course", null));

        settings.resetAllButton.performClick();
        // Reset all writes "0" to each score list, so the grids show no scores.
        assertEquals("0", prefs.getString("scores_course", null));
        assertEquals("0", prefs.getString("scores_wq2", null));
        // Each reset button disables itself once used.
        assertFalse(settings.resetAllButton.isEnabled());
    }

    @Test
    public void theUnsetLanguageShowsEnglishAndTheSocialLinksOpenTheirPages() {
        // "0" as the language counts as unset, so the labels stay English and the first button is
        // selected.
        prefs.edit().putString("KEY_LANG", "0").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Reset all scores", settings.resetAllButton.getText().toString());
        assertEquals(R.drawable.a_square_p, shadowOf(settings.languageButtons[0].getBackground()).getCreatedFromResId());

        settings.twitterButton.performClick();
        Intent twitter = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // Each social button opens its page's URL from resources with ACTION_VIEW.
        assertEquals(Uri.parse(settings.getString(R.string.twitter_url)), twitter.getData());
        settings.facebookButton.performClick();
        assertEquals(Uri.parse(settings.getString(R.string.facebook_url)), shadowOf(settings).getNextStartedActivity().getData());
    }
}
