/*
 * Re-arms the daily word alarm after a reboot, since the platform discards alarms when the device
 * restarts. This happens only when stored notifications are on and the platform is below API 23.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

public class DWRebootReceiver extends BroadcastReceiver {

    public SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {

        prefs = context.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        boolean notificationOn = prefs.getBoolean("NOTIFICATIONS_ON", false);

        // All three conditions must hold: the action is boot completed, NOTIFICATIONS_ON is true
        // (default false) and SDK_INT is below 23.
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && notificationOn && Build.VERSION.SDK_INT < 23){

            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent nIntent = new Intent(context, DWReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, nIntent, 0);

            // The alarm first fires one day after boot, measured in elapsed time, then about
            // daily. The exact firing time may drift, and the device wakes for it.
            mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);

        }

    }

}
