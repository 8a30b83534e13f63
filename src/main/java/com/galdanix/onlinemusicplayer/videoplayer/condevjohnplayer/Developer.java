/*
 * Static helpers for the player: preference key names, YouTube Data API request URLs, unit and
 * screen sizes, time and count formatting, service and network checks, and a night-mode toggle.
 * Every URL builder joins Old.G_API, Old.TYPE and Old.VERSION with a resource path and query. Each
 * one then appends a key chosen at random from KEYS on every call. Preference helpers read and
 * write the SETTING_PREFS file or a separate int-value file, so other classes share state through
 * these names. nightMode applies the inverted dark-mode flag at once, then recreates the activity
 * and stores the flag after 500 ms.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class Developer {

  /**
   * Name of the preferences file used by nightMode, setIsRated and isRated; its string differs
   * from the constant's name.
   */
  public static final String SETTING_PREFS = "SETTING_PRES";
  public static final String APPDT = "db";
  public static final String CHART_LIST = "chart_list";
  public static final String CHANNEL_LIST = "channel_list";
  public static final String FILM_LIST = "film_list";
  public static final String VIDEO_LIST = "VIDEO_LIST";
  public static final String FAVORITE_LIST = "favorite_list";
  public static final String VIDEO_POS = "VIDEO_POS";
  public static final String VIDEO_PLAYLIST = "VIDEO_PLAYLIST";
  public static final String SETTING_ISPOUP = "SETTING_ISPOUP";
  public static final String SETTING_POUP_WIDTH = "SETTING_POUP_WIDTH";
  public static final String SETTING_POUP_HEIGHT = "SETTING_POUP_HEIGHT";
  public static final String SETTING_POUP_TYPE = "SETTING_POUP_TYPE";
  public static final String SETTING_USER_AVATAR = "setting_user_avatar";
  public static final String SETTING_VERSION = "setting_version";
  public static final String SETTING_DARK_MODE = "setting_dark_mode";
  public static final String SETTING_PLAYER_QUEUE = "SETTING_PLAYER_QUEUE";
  public static final String SETTING_PLAYER_SHUFF = "SETTING_PLAYER_SHUFF";
  public static final String SETTING_PLAYER_SHOW_TOOLBAR = "setting_player_show_toolbar";
  public static final String SETTING_IS_YOUTUBE_LOGIN = "SETTING_IS_YOUTUBE_LOGIN";
  public static final String SETTING_APP_EMAIL = "SETTING_APP_EMAIL";
  public static final String SETTING_APP_ACCESS_TOKEN = "SETTING_APP_ACCESS_TOKEN";
  public static final String SETTING_SHOW_RATE_AFTER_TIME = "SETTING_SHOW_RATE_AFTER_TIME";
  public static final String SETTING_SHOW_NOTI = "SETTING_SHOW_NOTI";
  public final static boolean DISPLAY_ADS = true;
  public static final long TASK_TIME = 345600000;
  public static final String SETTING_SHOW_RATE = "SETTING_SHOW_RATE";
  public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
  public static final String GA_TRACKER = "YOUR_GA_TRACKER_ID";
  private static final boolean DEBUG = true;
  public static final int STV = 5;
  public static final int DTV = 2;
  public static final int FOREGROUND_SERVICE = 101;
  public static final String KEYSMALL = "YOUR_YOUTUBE_API_KEY";
  /**
   * Each URL builder picks one entry with new Random().nextInt(KEYS.length), so an empty array
   * would make nextInt throw IllegalArgumentException.
   */
  public static final String[] KEYS = {
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY",
      "YOUR_YOUTUBE_API_KEY"};

  /**
   * Mutable static counter that starts at 0.
   */
  public static int COUNT_AD_FULL;

  /**
   * Logs at error level, and a null message is replaced with a fixed text.
   */
  public static void debugMsg(String TAG, String str) {
    Log.e(TAG, str == null ? "NullPoint on debug message!" : str);
  }

  /**
   * Returns false when there is no ConnectivityManager or no active network, and true only if the
   * active network reports connected.
   */
  public static boolean isOnline(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = null;
    if (cm != null) {
      netInfo = cm.getActiveNetworkInfo();
    }
    return netInfo != null && netInfo.isConnected();
  }

  /**
   * With region "US" and maxResult 10, the query ends
   * "chart=mostPopular&regionCode=US&maxResults=10&key=" followed by a random key.
   */
  public static String getPopularChart(String region, int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "videos?" + "part=contentDetails,snippet&"
        + "chart=mostPopular&" + "regionCode=" + region + "&" + "maxResults=" + maxResult
        + "&" + "key=" + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * value is inserted as given, so any encoding of the search text is up to the caller. A null
   * token leaves out pageToken, which requests the first page.
   */
  public static String getSearchVideos(String value, String token, int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "search?part=snippet&maxResults="
        + maxResult + "&q=" + value + "&type=video"
        + (token != null ? "&pageToken=" + token : "") + "&key="
        + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * order=date asks for the channel's newest videos first, and a null token leaves out pageToken.
   */
  public static String getChannelVideos(String channelId, String token, String regionCode,
      int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "search?" + "part=snippet&channelId=" + channelId
            + "&maxResults=" + maxResult + "&type=video&regionCode=" + regionCode + "&order" +
            "=date" + (token != null ? "&pageToken=" + token : "") + "&key="
            + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * The videoId is sent both as relatedToVideoId and as the q search text.
   */
  public static String getSuggestVideos(String videoId, String token, int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "search?relatedToVideoId="
        + videoId
        + "&part="
        + "snippet"
        + "&maxResults="
        + maxResult
        + "&q="
        + videoId
        + "&type=video"
        + (token != null ? "&pageToken=" + token : "")
        + "&key="
        + KEYS[new Random().nextInt(KEYS.length)];
  }

  public static String getPlaylists(String channelId, String country, int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "playlists?"
        + "part=snippet,status,contentDetails"
        + "&channelId="
        + channelId
        + "&regionCode="
        + country
        + "&maxResults=" + maxResult + "&key="
        + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * First-page variant: it sends country as both hl and regionCode and carries no page token.
   */
  public static String getVideos(String playListId, String country, int maxResult) {
    return Old.G_API + Old.TYPE + Old.VERSION + "playlistItems?"
        + "part=contentDetails,snippet&maxResults=" + maxResult
        + "&hl=" + country
        + "&regionCode=" + country
        + "&playlistId=" + playListId
        + "&key=" + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * Paging variant: it has no hl parameter, and pageToken is appended after the key only when
   * token is non-null.
   */
  public static String getVideos(String playListId, String country, int maxResult,
      String token) {

    return Old.G_API + Old.TYPE + Old.VERSION + "playlistItems?"
        +

        "part=contentDetails,snippet&" +

        "maxResults="
        + maxResult
        + "&regionCode="
        + country

        + "&playlistId="
        + playListId

        + "&key="
        + KEYS[new Random().nextInt(KEYS.length)]
        + (token != null ? "&pageToken=" + token : "");
  }

  /**
   * Requests only the snippet part for the given id.
   */
  public static String getVideoInfo(String id) {
    return Old.G_API + Old.TYPE + Old.VERSION + "videos?"
        + "id="
        + id
        + "&part=snippet&key="

        + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * maxVideo becomes maxResults, and a null token leaves out pageToken.
   */
  public static String getActivities(String channelId, String token, String regionCode,
      int maxVideo) {
    return Old.G_API + Old.TYPE + Old.VERSION + "activities?"
        + "part=snippet,contentDetails&channelId="
        + channelId
        + "&maxResults="
        + maxVideo
        + "&regionCode="
        + regionCode
        + (token != null ? "&pageToken=" + token : "")
        + "&key="
        + KEYS[new Random().nextInt(KEYS.length)];
  }

  /**
   * Casts the application context, so this throws ClassCastException unless the app's Application
   * class is Prefer.
   */
  public static Prefer getAppFromContext(Context context) {
    return (Prefer) context.getApplicationContext();
  }

  /**
   * Takes seconds and truncates both parts. For example, 125.7 gives m = 2 and s = (int) 5.7 = 5,
   * so the result is "2:05".
   */
  public static String formatTime(float time) {
    int m = (int) (time / 60);
    int s = (int) (time % 60);
    return String.format("%d:%02d", m, s);
  }

  /**
   * The float result is truncated toward zero. For example, 10 dp at density 1.5 gives 15.
   */
  public static int dp2px(Context context, int value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        value, context.getResources().getDisplayMetrics());
  }

  public static float px2dp(Context context, float px) {

    // With COMPLEX_UNIT_PX, applyDimension returns px unchanged.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px,
        context.getResources().getDisplayMetrics());
  }

  /**
   * Integer division floors the result, so 1280 gives 720 and 100 gives 56 (900 / 16 = 56.25).
   */
  public static int sixteenByNineHeight(int width) {
    return width * 9 / 16;
  }

  public static int getWidthScreen(Context context) {
    DisplayMetrics displayMetrics = getDisplayMetrics(context);
    return displayMetrics.widthPixels;
  }

  public static int getHeightScreen(Context context) {
    DisplayMetrics displayMetrics = getDisplayMetrics(context);
    return displayMetrics.heightPixels;
  }

  /**
   * Fills a new DisplayMetrics from the default display on every call, so callers get fresh values
   * after rotation.
   */
  private static DisplayMetrics getDisplayMetrics(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(displayMetrics);
    return displayMetrics;
  }

  /**
   * Returns 0 when the device has a permanent menu key or when the platform dimen is not found;
   * getIdentifier returns 0 for a missing resource.
   */
  public static int getNavigationBarHeight(Context context) {
    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();

    int id = context.getResources()
        .getIdentifier("navigation_bar_height", "dimen", "android");
    if (id > 0 && !hasMenuKey) {
      return context.getResources().getDimensionPixelSize(id);
    }
    return 0;
  }

  /**
   * Matches fully qualified class names against every running service; Integer.MAX_VALUE places no
   * limit on how many are listed.
   */
  public static boolean isRunningService(Context context, Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager
        .getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        Log.i("Service already", "running");
        return true;
      }
    }
    Log.i("Service not", "running");
    return false;
  }

  /**
   * Returns a view to its untransformed state: full alpha, unit scale, no translation or rotation,
   * pivot at the center of its measured size, and no interpolator or start delay on its animator.
   */
  public static void clear(View view) {
    ViewCompat.setAlpha(view, 1);
    ViewCompat.setScaleY(view, 1);
    ViewCompat.setScaleX(view, 1);
    ViewCompat.setTranslationY(view, 0);
    ViewCompat.setTranslationX(view, 0);
    ViewCompat.setRotation(view, 0);
    ViewCompat.setRotationY(view, 0);
    ViewCompat.setRotationX(view, 0);
    ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
    ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
    ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
  }

  public static String convertDate(String unformattedDate, Resources res) {
    try {
      SimpleDateFormat dateFormat =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
      // The API's time is UTC: with Z stripped, it is parsed as UTC.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      // The input is expected as date, "T", time with milliseconds, then "Z". Input without
      // milliseconds fails to parse and goes to the catch.
      Date parsedDate = dateFormat.parse(unformattedDate
          .replace("T", " ")
          .replace("Z", ""));
      // Elapsed milliseconds from the parsed time to now. Months are counted as 30-day blocks and
      // years as 12 of those.
      long different = System.currentTimeMillis() - parsedDate.getTime();
      long secondsInMilli = 1000;
      long diffSeconds = different / secondsInMilli;
      long diffMinutes = diffSeconds / 60;
      long diffHours = diffMinutes / 60;
      long diffDays = diffHours / 24;
      long diffMons = diffDays / 30;
      long diffYears = diffMons / 12;

      // A future timestamp gives a negative difference and lands here, as does a minute or less.
      if (different < secondsInMilli) {
        return res.getString(R.string.just_moment);
      } else if (12 < diffMons) {
        return diffYears + " " + res.getString(R.string.year_ago);
      } else if (30 < diffDays) {
        return diffMons + " " + res.getString(R.string.mon_ago);
      } else if (24 < diffHours) {
        return diffDays + " " + res.getString(R.string.day_ago);
      } else if (60 < diffMinutes) {
        return diffHours + " " + res.getString(R.string.hour_ago);
      } else if (60 < diffSeconds) {
        return diffMinutes + " " + res.getString(R.string.min_ago);
      } else {
        return res.getString(R.string.just_moment);
      }
    } catch (ParseException ex) {
      debugMsg("Convert Date Throws:", ex.getMessage());
      // On a parse failure the raw input is shown unchanged and the error is logged.
      return unformattedDate;
    }
  }

  /**
   * Values are truncated, not rounded. For example, 1,999,999 gives "1M views", 1,500 gives "1K
   * views" and 999 gives "999 views".
   */
  public static String shortViewCount(Long views) {
    if (views >= 1000000000) {
      return Long.toString(views/1000000000) + "B views";
    }
    else if (views >= 1000000) {
      return Long.toString(views/1000000) + "M views";
    }
    else if (views >= 1000) {
      return Long.toString(views/1000) + "K views";
    }
    return Long.toString(views) + " views";
  }

  /**
   * Builds d:hh:mm:ss, dropping leading zero fields. For example, 3725 gives "1:02:05", 3600 gives
   * "1:00:00", 65 gives "1:05", 5 gives "0:05" and 90061 gives "1:01:01:01".
   */
  public static String getDurationString(int seconds) {
    String formatedDurationString = "";
    int days = seconds / (24 * 60 * 60);
    int dayRemainder = seconds % (24 * 60 * 60);
    int hours = dayRemainder / (60 * 60);
    int hourRemainder = dayRemainder % (60 * 60);
    int minutes = (hourRemainder / 60);
    seconds = (hourRemainder % 60);

    if (days > 0){
      formatedDurationString += Integer.toString(days) + ':';
    }

    if (hours > 0 || !formatedDurationString.isEmpty()){
      if (hours > 0){
        // Hours get a leading zero only after a day prefix, so a leading hour field stays
        // unpadded.
        if (hours < 10 && !formatedDurationString.isEmpty()) {
          formatedDurationString += '0' + Integer.toString(hours);
        } else {
          formatedDurationString += Integer.toString(hours);
        }
      } else {
        // A zero field between non-zero higher and lower parts is written as "00", so the later
        // fields keep their positions.
        formatedDurationString += "00";
      }
      formatedDurationString += ":";
    }

    if (minutes > 0 || !formatedDurationString.isEmpty()){
      if (minutes > 0) {
        // Minutes are padded only when an hour or day field comes before them.
        if (minutes < 10 && !formatedDurationString.isEmpty()) {
          formatedDurationString += '0' + Integer.toString(minutes);
        } else {
          formatedDurationString += Integer.toString(minutes);
        }
      } else {
        formatedDurationString += "00";
      }
      formatedDurationString += ":";
    }

    // Under a minute nothing has been written yet, so "0:" is added before the seconds.
    if(formatedDurationString.isEmpty()) {
      formatedDurationString += "0:";
    }

    formatedDurationString +=
        (seconds < 10 ? "0" : "") + Integer.toString(seconds);

    return formatedDurationString;
  }

  /**
   * Reads the asset as UTF-8 line by line and adds "\n" after every line, including the last. Any
   * exception yields "" rather than partial text.
   */
  public static String getAssets(Resources res, String filePath) {
    StringBuilder buf = new StringBuilder("");
    try {
      InputStream json = res.getAssets().open(filePath);
      BufferedReader in = new BufferedReader(new InputStreamReader(json, "utf-8"));
      String str;
      while ((str = in.readLine()) != null) {
        buf.append(str);
        buf.append("\n");
      }
      json.close();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
    return buf.toString();
  }

  public static void updateNightMode(Context context, boolean isNightMode) {
    Resources res = context.getResources();
    DisplayMetrics dm = res.getDisplayMetrics();
    Configuration conf = res.getConfiguration();
    // Clears only the night bits of uiMode before setting YES or NO, so the other uiMode flags are
    // kept.
    conf.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
    conf.uiMode |= isNightMode ? Configuration.UI_MODE_NIGHT_YES
        : Configuration.UI_MODE_NIGHT_NO;
    // Changes the configuration in place; views already drawn keep the old look until their
    // activity is recreated.
    res.updateConfiguration(conf, dm);
  }

  public static void nightMode(Context context) {
    // Only a VideomaActivity_water context is handled; any other context returns without changes.
    if (context instanceof VideomaActivity_water) {
      final VideomaActivity_water activity = ((VideomaActivity_water) context);
      // Toggles the setting: the stored flag, false when absent, is inverted.
      final boolean enableNightMode =
          !context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE)
              .getBoolean(SETTING_DARK_MODE, false);

      // A non-cancelable progress dialog covers the screen until the delayed task dismisses it
      // just before recreate.
      final ProgressDialog dialog = new ProgressDialog(activity);
      dialog.setCancelable(false);
      dialog.setMessage(context.getResources().getString(R.string.please_wait));
      dialog.show();

      Developer.updateNightMode(context, enableNightMode);

      new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          dialog.cancel();
          activity.recreate();

          // persist the new mode after the activity is recreated
          context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE)
              .edit().putBoolean(SETTING_DARK_MODE, enableNightMode).apply();
        }
      }, 500);
    }
  }

  /**
   * Returns a uniform index in [0, listSize). listSize must be positive, since nextInt throws
   * IllegalArgumentException otherwise.
   */
  public static int shuffSong(int listSize) {
    Random rand = new Random();
    return rand.nextInt(listSize);
  }

  public static String deviceInfo(Context context) {
    StringBuilder strBuilder = new StringBuilder();
    // One "<LABEL>: value" line per build property. The version line has no trailing newline, so
    // the send_feed_back_body text follows it directly.
    strBuilder.append("<MODEL> : ").append(Build.MODEL).append("\n")
        .append("<DEVICE>: ").append(Build.DEVICE).append("\n")
        .append("<BRAND>: ").append(Build.BRAND).append("\n")
        .append("<DISPLAY>: ").append(Build.DISPLAY).append("\n")
        .append("<BOARD>: ").append(Build.BOARD).append("\n")
        .append("<HOST>: ").append(Build.HOST).append("\n")
        .append("<MANUFACTURER>: ").append(Build.MANUFACTURER).append("\n")
        .append("<PRODUCT>: ").append(Build.PRODUCT).append("\n")
        .append("<Android Version>: ").append(Build.VERSION.RELEASE)
        .append(context.getResources().getString(R.string.send_feed_back_body));
    return strBuilder.toString();
  }

  /**
   * Set marks RATED
   * */
  public static void setIsRated(Context context) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE).edit();
    // The flag is stored under the literal key "isShowRate", which isRated reads; commit writes it
    // synchronously.
    editor.putBoolean("isShowRate", true);
    editor.commit();
  }

  /**
   * Check rated
   * @param context context used to read the rate mark
   * @return whether the app has been marked as rated
   */
  public static boolean isRated(Context context) {
    return context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE)
        .getBoolean("isShowRate", false);
  }

  public static int getIntValue(Context context, String key) {
    // Uses the separate "batery_rate" preferences file and returns 0 for a missing key.
    return context.getSharedPreferences("batery_rate", Context.MODE_PRIVATE).getInt(key ,0);
  }

  public static void setIntValue(Context context, String key, int value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences("batery_rate", Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    // commit writes synchronously, so a getIntValue call right after sees the new value.
    editor.commit();
  }

  public static void sendAction(Context context, String category, String action,
      String label) {

    // The cast requires the context to be a VideomaActivity_water, or it throws
    // ClassCastException.
    Prefer application =
        (Prefer) ((VideomaActivity_water) context).getApplication();
    // The event is only logged at error level, as category:action:label.
    Log.e("app.tracker", category + ":" + action + ":" + label);
  }
}
