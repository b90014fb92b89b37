/*
 * Runs the daily word job for the platform job scheduler and posts the notification that opens
 * DailyWord. onStartJob hands the work to a new thread running DailyWordJobRunnable and returns
 * true, which tells the scheduler that work continues after the method returns. onStopJob sets
 * stopped, which the static isStopped exposes, and returning true asks the scheduler to reschedule
 * the job.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.listeners.DailyWordJobRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

/**
 * JobService exists only from API 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)

public class DWJobService extends JobService {

    public SharedPreferences prefs;
    /**
     * This channel id and notification id also appear in DWService, so both post to the same
     * channel, and a new notification replaces the previous one.
     */
    public String channelId = "dalvivel_cs_f_01";
    public int notificationId = 1;
    public boolean stopped = false;

    @Override
    public boolean onStartJob(JobParameters parameters) {

        new Thread(new DailyWordJobRunnable(this, parameters)).start();

        return true;
    }

    public final void showNotification(String notificationTitle, String notificationBody) {

        int icon;

        // Channels exist only above API 25. Creating a channel with an id that already exists does
        // not make a second one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

            icon = R.drawable.ic_notification_f;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(channelId, "Daily Word", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Word shown once a day");
            notificationManager.createNotificationChannel(channel);

        } else {

            icon = R.drawable.ic_notification;

        }

        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK replaces
        // any existing task.
        Intent i = new Intent(this, DailyWord.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent activityIntent = PendingIntent.getActivity(this, 0, i, 0);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationBody);
        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        notificationBuilder.setContentIntent(activityIntent);
        notificationBuilder.setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * Static wrappers let code holding the service reach its notification method and stop flag.
     */
    public static void postNotification(DWJobService service, String notificationTitle, String notificationBody) {
        service.showNotification(notificationTitle, notificationBody);
    }

    public static boolean isStopped(DWJobService service) {
        return service.stopped;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {

        stopped = true;
        return true;
    }

}
