package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules NotifyService to start once a day, first at the given time. run() only registers the
 * alarm and does no work on another thread.
 */
public class AlarmTask implements Runnable {

    // The date selected for the alarm
    private final Calendar mDate;
    // The android system alarm manager
    private final AlarmManager am;
    // Your context to retrieve the alarm manager from
    private final Context mContext;

    public AlarmTask(Context context, Calendar date) {
        mContext = context;
        am = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        mDate = date;
    }

    @Override
    public void run() {
        // Start NotifyService daily from the selected date
        Intent notifyIntent = new Intent(mContext, NotifyService.class);
        notifyIntent.putExtra("com.example.tut.service.INTENT_NOTIFY", true);
        // RTC does not wake the device, and a first time already in the past fires at once.
        am.setRepeating(AlarmManager.RTC, mDate.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getService(mContext, 0, notifyIntent, 0));
    }
}
