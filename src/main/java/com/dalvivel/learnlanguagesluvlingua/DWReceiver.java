package com.dalvivel.learnlanguagesluvlingua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily-word alarm that Settings and DWRebootReceiver set, and starts DWService,
 * which picks the word and posts the notification.
 */
public class DWReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each alarm only asks DWService to start; a service already running gets another start
        // call.
        context.startService(new Intent(context, DWService.class));
    }

}
