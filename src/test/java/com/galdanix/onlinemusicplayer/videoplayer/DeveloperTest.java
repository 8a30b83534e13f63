/*
 * Robolectric tests check Developer's static helpers: the YouTube Data API URL builders, time and
 * count texts, relative dates from API timestamps, and small screen, preference and device
 * utilities. Relative dates are tested from timestamps built by ago, so results depend on the
 * current clock only through small margins.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Developer's helpers. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {
    /**
     * Milliseconds per minute, hour and day, used to place the ago timestamps.
     */
    private static final long MIN = 60000, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Formats the instant ms milliseconds before now as UTC text with milliseconds and a Z suffix;
     * a negative ms gives a time in the future.
     */
    private static String ago(long ms) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void urlBuildersAskForTheRightResource() {
        String page = Developer.getVideos("PLx", "US", 25);
        assertTrue(page, page.contains("youtube/v3/playlistItems?part=contentDetails,snippet&maxResults=25"));
        assertTrue(page.contains("&playlistId=PLx&"));
        // Without a token, and with a null one below, the URL carries no pageToken parameter.
        assertFalse(page.contains("pageToken"));
        assertTrue(Developer.getVideos("PLx", "US", 25, "T2").contains("&playlistId=PLx&"));
        assertTrue(Developer.getVideos("PLx", "US", 25, "T2").contains("&pageToken=T2"));
        assertFalse(Developer.getVideos("PLx", "US", 25, null).contains("pageToken"));
        String search = Developer.getSearchVideos("rock", null, 25);
        assertTrue(search, search.contains("youtube/v3/search?part=snippet&maxResults=25&q=rock&type=video&key="));
        assertTrue(Developer.getSearchVideos("rock", "T3", 25).contains("&pageToken=T3&key="));
        assertTrue(Developer.getSuggestVideos("v1", null, 20).contains("youtube/v3/search?relatedToVideoId=v1&part=snippet&maxResults=20"));
        assertTrue(Developer.getVideoInfo("v1").contains("youtube/v3/videos?id=v1&part=snippet&key="));
    }

    @Test
    public void timeDurationViewAndDateTexts() {
        // Fractions of a second are dropped: 125.7 s is 2 minutes 5 seconds.
        assertEquals("2:05", Developer.formatTime(125.7f));
        assertEquals("0:59", Developer.getDurationString(59));
        assertEquals("1:00:00", Developer.getDurationString(3600));
        // 90061 s is one day, one hour, one minute and one second, so a day field is added in
        // front.
        assertEquals("1:01:01:01", Developer.getDurationString(90061));
        assertEquals("999 views", Developer.shortViewCount(999L));
        // Counts are cut down, not rounded: 1999 gives 1K and 1999999 gives 1M.
        assertEquals("1K views", Developer.shortViewCount(1999L));
        assertEquals("1M views", Developer.shortViewCount(1999999L));
        assertEquals("2B views", Developer.shortViewCount(2000000000L));
        Resources res = ctx.getResources();
        // A minute in the future and 30 seconds ago both read as just a moment.
        assertEquals(res.getString(R.string.just_moment), Developer.convertDate(ago(-MIN), res));
        assertEquals(res.getString(R.string.just_moment), Developer.convertDate(ago(30000), res));
        // The extra second keeps the age past five minutes while the test runs.
        assertEquals("5 " + res.getString(R.string.min_ago), Developer.convertDate(ago(5 * MIN + 1000), res));
        // The API's UTC time reads the same on a device east of UTC.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed only for this check and restored in finally, so later
        // assertions and tests see the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        try {
            assertEquals("2 " + res.getString(R.string.hour_ago), Developer.convertDate(ago(2 * HOUR + MIN), res));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("3 " + res.getString(R.string.day_ago), Developer.convertDate(ago(3 * DAY), res));
        // 45 days reads as 1 month, and 400 days as 1 year.
        assertEquals("1 " + res.getString(R.string.mon_ago), Developer.convertDate(ago(45 * DAY), res));
        assertEquals("1 " + res.getString(R.string.year_ago), Developer.convertDate(ago(400 * DAY), res));
        // Without milliseconds the text is not parsed and comes back as it is.
        assertEquals("2020-01-01T00:00:00Z", Developer.convertDate("2020-01-01T00:00:00Z", res));
    }

    @Test
    public void sizesSettingsAndDeviceInfo() {
        assertEquals((int) (16 * ctx.getResources().getDisplayMetrics().density), Developer.dp2px(ctx, 16));
        // 1080 × 9 / 16 is 607.5, and the result is truncated to 607.
        assertEquals(607, Developer.sixteenByNineHeight(1080));
        assertEquals(ctx.getResources().getDisplayMetrics().widthPixels, Developer.getWidthScreen(ctx));
        // Fresh preferences give false for rated and 0 for an unknown int key.
        assertFalse(Developer.isRated(ctx));
        Developer.setIsRated(ctx);
        assertTrue(Developer.isRated(ctx));
        assertEquals(0, Developer.getIntValue(ctx, "launches"));
        Developer.setIntValue(ctx, "launches", 3);
        assertEquals(3, Developer.getIntValue(ctx, "launches"));
        String info = Developer.deviceInfo(ctx);
        assertTrue(info.startsWith("<MODEL> : " + Build.MODEL + "\n"));
        assertTrue(info.endsWith(Build.VERSION.RELEASE + ctx.getString(R.string.send_feed_back_body)));
        // A missing asset yields an empty string instead of an exception.
        assertEquals("", Developer.getAssets(ctx.getResources(), "no-such-file.json"));
    }
}
