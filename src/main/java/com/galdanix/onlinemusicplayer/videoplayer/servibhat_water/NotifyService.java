/*
 * Does one step per start: if the start intent carries the notify flag, it broadcasts to
 * NotificationPusher with notification id 1, and in every case it then stops itself.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by AlarmTask's daily alarm: hands the suggestion to NotificationPusher, then stops.
 */
public class NotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a missing or false extra, sends nothing.
        if (intent != null && intent.getBooleanExtra("com.example.tut.service.INTENT_NOTIFY", false)) {
            sendBroadcast(new Intent(this, NotificationPusher.class)
                    .setAction(NotificationPusher.NOTIFICATION_ACTION)
                    .putExtra(NotificationPusher.NOTIFICATION_ID, 1));
        }
        stopSelf();
        // Not recreated if the system kills it, since there is no work to resume.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
