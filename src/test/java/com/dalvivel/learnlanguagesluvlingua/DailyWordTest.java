/*
 * Robolectric tests for the daily-word notification. A scheduled job, or a service started by an
 * alarm receiver, posts a word and records it in shared preferences, and tapping the notification
 * opens DailyWord. The tests move the default time zone so the local hour falls inside or outside
 * the posting window, and restoreZone puts the saved zone back after each test. runJob calls
 * onStartJob and then joins every thread that appeared during the call, so the assertions see what
 * the worker did. The last test checks that DailyWord's favourite state holds when the activity is
 * built again.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.PersistableBundle;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class DailyWordTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    /**
     * Captured before any test changes the default zone, so restoreZone can restore it.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** Puts the device clock at the given local hour (the services post only from 8 to 21 h). */
    private void localHour(int hour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // The offset makes the local time equal hour. Adding 30 keeps the operand non-negative,
        // and the result lies in -6..17, which ZoneOffset accepts. For hour 12 at 20 h UTC: (12 -
        // 20 + 30) % 24 - 6 = 16, and 20 + 16 = 36, which is 12 h the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(((hour - utc + 30) % 24) - 6)));
    }

    /** JobScheduler's call: onStartJob, then the worker thread that it starts runs to its end. */
    private DWJobService runJob(JobParameters params) throws InterruptedException {
        DWJobService service = Robolectric.setupService(DWJobService.class);
        // The threads alive before onStartJob; any thread outside this set counts as the job's
        // worker and is joined for up to 10 s.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        assertTrue(service.onStartJob(params));
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(worker)) worker.join(10000);
        }
        return service;
    }

    private JobParameters job276() {
        // Only the job id 276 and an empty extras bundle are set; every other argument is null,
        // zero or false.
        return new JobParameters(null, null, 276, new PersistableBundle(), null, null, 0, false, false, false, null, null, null);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The en attribute of the daily word whose cs is the given word. */
    private String englishOf(String czech) throws Exception {
        XmlResourceParser xml = app.getResources().getXml(R.xml.daily_words);
        // Walks the parser event by event. The first start tag whose cs attribute equals the word
        // gives the result, and null means that no tag matched.
        for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
            if (e == XmlPullParser.START_TAG && czech.equals(xml.getAttributeValue(null, "cs"))) {
                return xml.getAttributeValue(null, "en");
            }
        }
        return null;
    }

    @Test
    public void theJobPostsTheWordAndItsTapOpensDailyWord() throws Exception {
        localHour(12);
        prefs.edit().putBoolean("NOTIFICATIONS_ON", true).commit();
        DWJobService service = runJob(job276());
        assertTrue(shadowOf(service).getIsJobFinished());

        assertEquals(1, shadowOf(notifications()).size());
        // The notification is read back under id 1, with the Czech word as title and its English
        // as text, and the English is checked against the XML.
        Notification posted = shadowOf(notifications()).getNotification(1);
        String czech = posted.extras.getString(Notification.EXTRA_TITLE);
        String english = posted.extras.getString(Notification.EXTRA_TEXT);
        assertEquals(englishOf(czech), english);
        assertEquals("dalvivel_cs_f_01", posted.getChannelId());

        // DailyWord is built from the content intent and must show the same word, and the picture
        // and sound named in the preferences.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DailyWord.class.getName(), tap.getComponent().getClassName());
        DailyWord daily = Robolectric.buildActivity(DailyWord.class, tap).setup().get();
        assertEquals(czech, daily.topText.getText().toString());
        assertEquals(english, daily.bottomText.getText().toString());
        int picture = app.getResources().getIdentifier(prefs.getString("DAILY_PIC", null), "drawable", app.getPackageName());
        assertEquals(picture, shadowOf(daily.picImage.getDrawable()).getCreatedFromResId());

        // its sound: the listen button works once the pool reports the load
        int sound = app.getResources().getIdentifier(prefs.getString("DAILY_RAW", null), "raw", app.getPackageName());
        // listenButton stays disabled until the pool reports this sound as loaded.
        assertFalse(daily.listenButton.isEnabled());
        shadowOf(daily.soundPool).notifyResourceLoaded(sound, true);
        assertTrue(daily.listenButton.isEnabled());
        daily.listenButton.performClick();
        assertTrue(shadowOf(daily.soundPool).wasResourcePlayed(sound));

        // back asks first: "no" stays, "yes" leaves
        daily.goBackButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bno).performClick();
        assertFalse(daily.isFinishing());
        daily.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.byes).performClick();
        assertTrue(daily.isFinishing());
    }

    @Test
    public void theAlarmStartsDWServiceWhichPostsTheSameNotification() {
        localHour(9);
        prefs.edit().putBoolean("NOTIFICATIONS_ON", true).putString("KEY_LANG", "cs").commit();
        // The receiver only starts DWService; Robolectric records the start, so the test runs the
        // service itself.
        new DWReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DWService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildIntentService(DWService.class, started).create().handleIntent();
        Notification posted = shadowOf(notifications()).getNotification(1);
        String czech = prefs.getString("DAILY_WORD_A", null);
        assertEquals(czech, posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(czech, posted.extras.getString(Notification.EXTRA_TEXT)); // the user language is cs here
        assertEquals("defPhonetic", prefs.getString("DAILY_WORD_P", null));
        assertEquals(DailyWord.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWhenOffAtNightOrStopped() throws Exception {
        localHour(12);
        // When notifications are off at noon, and when they are on at 22 h and at 6 h, neither the
        // job nor the service posts or stores a daily word.
        prefs.edit().putBoolean("NOTIFICATIONS_ON", false).commit();
        assertTrue(shadowOf(runJob(job276())).getIsJobFinished());
        Robolectric.buildIntentService(DWService.class, new Intent()).create().handleIntent();

        prefs.edit().putBoolean("NOTIFICATIONS_ON", true).commit();
        localHour(22);
        assertTrue(shadowOf(runJob(job276())).getIsJobFinished());
        localHour(6);
        Robolectric.buildIntentService(DWService.class, new Intent()).create().handleIntent();
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(prefs.getString("DAILY_WORD_A", null));

        // a job that the system stopped leaves without finishing (it is rescheduled)
        localHour(12);
        DWJobService stopped = Robolectric.setupService(DWJobService.class);
        assertTrue(stopped.onStopJob(job276()));
        // Running the worker runnable after the stop posts nothing and does not call jobFinished.
        new app.listeners.DailyWordJobRunnable(stopped, job276()).run();
        assertFalse(shadowOf(stopped).getIsJobFinished());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void onNewSdksTheRebootLeavesTheAlarmToThePersistedJob() {
        prefs.edit().putBoolean("NOTIFICATIONS_ON", true).commit();
        // With notifications on, the boot receiver schedules no alarm.
        new DWRebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void theDailyWordIsAddedToAndRemovedFromTheFavourites() {
        // Seeds the daily word that DailyWord shows when it is built without an intent.
        prefs.edit().putString("DAILY_WORD_A", "pes").putString("DAILY_WORD_U", "dog").putString("DAILY_WORD_E", "dog")
                .putString("DAILY_PIC", "p_dog").putString("DAILY_RAW", "cs_pes").commit();
        DailyWord daily = Robolectric.buildActivity(DailyWord.class).setup().get();
        daily.favoritesButton.performClick();
        assertTrue(daily.isFavorite);

        // A new activity finds the word among the favourites and shows the filled circle; another
        // tap removes it, as a third new activity confirms.
        DailyWord again = Robolectric.buildActivity(DailyWord.class).setup().get();
        assertTrue(again.isFavorite);
        assertEquals(R.drawable.a_circle_p, shadowOf(again.favoritesButton.getBackground()).getCreatedFromResId());
        again.favoritesButton.performClick();
        assertFalse(Robolectric.buildActivity(DailyWord.class).setup().get().isFavorite);
    }
}
