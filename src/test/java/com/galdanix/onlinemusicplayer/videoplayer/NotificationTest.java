/*
 * Robolectric tests that follow both alarm routes to the suggestion notification: an alarm already
 * on the shadow AlarmManager when the application starts, and the daily alarm that ScheduleService
 * sets. Each test picks its alarm by whether its PendingIntent starts a service, fires it, drains
 * the main looper, and checks that exactly one notification was posted whose text is an entry of
 * R.array.SuggestNotification.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.NotifyService;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.ScheduleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The suggestion notification and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Returns the first scheduled alarm whose PendingIntent does (true) or does not (false) start
     * a service; a missing alarm throws AssertionError so the test fails instead of getting null.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(boolean forService) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (shadowOf(a.operation).isService() == forService) return a;
        }
        throw new AssertionError("no alarm");
    }

    private void assertSuggestionPosted() {
        // Receivers and services post their work to the main looper, so it is drained before the
        // posted notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        String text = String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, Arrays.asList(app.getResources().getStringArray(R.array.SuggestNotification)).contains(text));
    }

    @Test
    public void startAlarmMakesPusherPostASuggestion() {
        // Nothing is scheduled in this test, so this alarm must have been set while the
        // application started.
        ShadowAlarmManager.ScheduledAlarm a = alarm(false);
        assertEquals(Developer.TASK_TIME, a.getIntervalMs());
        alarms.fireAlarm(a);
        assertSuggestionPosted();
    }

    @Test
    public void scheduleServiceAlarmStartsNotifyServiceWhichPosts() {
        Calendar first = Calendar.getInstance();
        Robolectric.setupService(ScheduleService.class).setAlarm(first);
        ShadowAlarmManager.ScheduledAlarm a = alarm(true);
        assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());
        // The first trigger must be exactly the Calendar passed to setAlarm, and the alarm repeats
        // once a day after that.
        assertEquals(first.getTimeInMillis(), a.getTriggerAtMs());
        alarms.fireAlarm(a);
        // Firing only records the service start without running it, so the intent is read back and
        // NotifyService is built and started by hand with it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
        assertSuggestionPosted();
    }
}
