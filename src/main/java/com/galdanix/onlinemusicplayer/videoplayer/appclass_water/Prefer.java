/*
 * Application subclass that sets up process-wide services when the app starts: a shared HTTP
 * client with 10-second timeouts, default user settings and night mode, Firebase, and a daily
 * repeating notification alarm. It then opens the "songcutter" preferences, which the static
 * rating and date accessors read and write. Those accessors use the static fields assigned at the
 * end of onCreate, so they need onCreate to have run first.
 */
package com.galdanix.onlinemusicplayer.videoplayer.appclass_water;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.NotificationPusher;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Prefer extends Application {

    private SharedPreferences appSetting;
    /**
     * Static so the static accessors can reach them without a Context; both are assigned only in
     * onCreate.
     */
    static SharedPreferences sharedpreferences;
    static SharedPreferences.Editor editor;
    final String MY_PREFS_NAME = "songcutter";
    static final String datee = "today";

    @Override
    public void onCreate() {
        super.onCreate();

        initOkHttpUtils();
        initSetting();
        initGA();

        FirebaseApp.initializeApp(this);
        // The interval is passed to setRepeating as milliseconds between repeats.
        scheduleNotification((int) Developer.TASK_TIME);

        sharedpreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    public static void setRated(boolean rated) {
        // commit writes to disk synchronously before returning, unlike the apply used in
        // initSetting.
        editor.putBoolean("isRated", rated).commit();
    }

    public static boolean isRated() {
        return sharedpreferences.getBoolean("isRated", false);
    }

    public static void setdate(int date) {
        editor.putInt(datee, date).commit();
    }

    /**
     * Returns 0 when no date has been stored yet.
     */
    public static int getDate() {
        return sharedpreferences.getInt(datee, 0);
    }

    private void initSetting() {

        appSetting = getSharedPreferences("SETTING_PRES", MODE_PRIVATE);
        // Write default settings when none exist yet or the stored version differs
        if (!appSetting.contains("setting_version") || 5 != appSetting.getInt("setting_version", 5)) {
            SharedPreferences.Editor editor = appSetting.edit();
            // Popup defaults are derived from screen width: width is half of it and height is 9/32
            // of it, a 16:9 box. For a 1080-pixel-wide screen that gives 540 wide and 1080*9/32 =
            // 303 tall after integer division.
            editor.putInt("setting_version", 5)
                    .putInt("SETTING_POUP_TYPE", 0)
                    .putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getBaseContext()) / 2)
                    .putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getBaseContext()) * 9 / 32)
                    .putInt("SETTING_PLAYER_QUEUE", PlayBackService.NON_QUEUE)
                    .putInt("SETTING_PLAYER_SHUFF", PlayBackService.NON_QUEUE)
                    .putBoolean("SETTING_SHOW_NOTI", true)
                    .putBoolean("SETTING_ISPOUP", true)
                    .putBoolean("SETTING_SHOW_RATE", true)
                    .putBoolean("setting_dark_mode", false)
                    .putBoolean("SETTING_IS_YOUTUBE_LOGIN", false)
                    .putString("SETTING_APP_ACCESS_TOKEN", null)
                    .putString("SETTING_APP_EMAIL", null)
                    .putString("setting_user_avatar", null)
                    .putBoolean("setting_player_show_toolbar", true);

            // Writes 0 only when the stored value is missing or not positive, so a positive delay
            // survives a settings reset.
            if (appSetting.getLong("SETTING_SHOW_RATE_AFTER_TIME", 0) <= 0) {
                editor.putLong("SETTING_SHOW_RATE_AFTER_TIME", 0);
            }
            // apply saves in the background, so the night-mode read below already sees the new
            // values in memory.
            editor.apply();
        }
        // Runs on every start, whether or not defaults were just written.
        Developer.updateNightMode(this, appSetting.getBoolean("setting_dark_mode", false));
    }


    private void initOkHttpUtils() {
        // Both timeouts are 10 seconds; initClient makes OkHttpUtils use this client for its
        // requests.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);
    }


    private void initGA() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so classes in secondary dex files can load before
        // onCreate.
        MultiDex.install(this);
    }

    private void scheduleNotification(int interval) {
        Intent intent = new Intent(this, NotificationPusher.class);

        intent.putExtra(NotificationPusher.NOTIFICATION_ID, 1);
        intent.setAction(NotificationPusher.NOTIFICATION_ACTION);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every start, and
        // setRepeating cancels any alarm already set for it, so alarms are replaced rather than
        // stacked.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        final Calendar calendar = Calendar.getInstance();
        // First trigger is 9:00:00 today; if that time has passed, AlarmManager treats the alarm
        // as already due.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
    }

}
