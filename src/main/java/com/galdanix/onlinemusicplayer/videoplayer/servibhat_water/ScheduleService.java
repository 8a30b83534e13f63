package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class ScheduleService extends Service {

    private final IBinder mBinder = new ServiceBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ScheduleService", "Received start id " + startId + ": " + intent);
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Registers the daily alarm on the calling thread. A later call replaces the earlier alarm,
     * because the PendingIntent matches (same service, request code 0).
     */
    public void setAlarm(Calendar c) {
        new AlarmTask(this, c).run();
    }

    /**
     * Binder giving clients access to this service.
     */
    public class ServiceBinder extends Binder {
        /**
         * Package-private, so only callers in this package can reach the service through the
         * binder.
         */
        ScheduleService getService() {
            return ScheduleService.this;
        }
    }
}
