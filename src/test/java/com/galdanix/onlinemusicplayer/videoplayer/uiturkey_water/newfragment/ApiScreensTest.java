package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.TestApi;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.eventenriqie_water.YoutubeLink;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.YoutubeLinkService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.VideoHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The screens that read the API, against the stand-in API server (TestApi). */
@RunWith(RobolectricTestRunner.class)
public class ApiScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VideomaActivity_water> controller;
    private VideomaActivity_water activity;
    private OkHttpClient api;

    /**
     * Builds and resumes a fresh activity, then returns the first fragment of the type among the
     * manager's fragments; if there is none, it throws an AssertionError naming the type.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        activity = (controller = Robolectric.buildActivity(VideomaActivity_water.class).setup()).get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private <T extends Fragment> T pushed(Class<T> type) {
        // Waits up to 10 s for the container to show the type; after a timeout the cast throws
        // ClassCastException, or gives null if the container is empty.
        TestApi.await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static void offline() {
        // With the active network info cleared, getActiveNetworkInfo returns null; callers set
        // this before building the activity, so the tabs start offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Sends the requests for these playlists to a dead port; lists the playlist of every request sent. */
    private List<String> deadFor(String... playlists) {
        // Copy-on-write because the interceptor adds from OkHttp's call threads while the test
        // thread counts.
        List<String> sent = new CopyOnWriteArrayList<>();
        // The client is also kept in the api field, so later() works only after this has run.
        OkHttpUtils.initClient(api = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            // Requests without a playlistId are logged as the text null, so the list counts every
            // request sent.
            sent.add(String.valueOf(url.queryParameter("playlistId")));
            boolean dead = Arrays.asList(playlists).contains(url.queryParameter("playlistId"));
            // A matched request goes to port 1 of the same host, so it fails while connecting
            // instead of getting an HTTP error; other requests pass unchanged.
            return chain.proceed(chain.request().newBuilder().url(dead ? url.newBuilder().port(1).build() : url).build());
        }).build());
        return sent;
    }

    /** Moves the main looper's clock on by the given seconds, then runs it until no request is under way. */
    private void later(int seconds) {
        // Runs what falls due within the given seconds, then waits for both the dispatcher and the
        // looper to go idle, since a finished call can post work that starts new calls. later(0)
        // only drains what is already queued.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        assertTrue(TestApi.await(() -> api.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()));
    }

    /** Scrolls to the row and hands it back once it is laid out. */
    private static RecyclerView.ViewHolder shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A row that layout has not made a holder for within 10 s fails here.
        assertTrue(TestApi.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(RecyclerView list, int position) {
        shown(list, position).itemView.performClick();
    }

    /** The last play request sent to PlayBackService. */
    private Intent played() {
        Intent last = null;
        // The recorded history keeps every start, so earlier plays stay in it; only the last
        // ACTION_PLAY counts, and none at all fails the test.
        for (Intent i : shadowOf(app).getAllStartedServices())
            if (PlayBackService.ACTION_PLAY.equals(i.getAction())) last = i;
        assertNotNull(last);
        return last;
    }

    private ArrayList<VideoBean> playedList() {
        return played().getParcelableArrayListExtra("VIDEO_LIST");
    }

    @Test
    public void explorerRowsPlayAndMoreOpensPlaylist() {
        ExplorerFragment f = tab(ExplorerFragment.class);
        // Only the two server-fed rows are waited for; the genres row is asserted straight after,
        // with no wait of its own.
        assertTrue(TestApi.await(() -> f.topRegionView.getAdapter().getItemCount() == 10 && f.activeView.getAdapter().getItemCount() == 10));
        assertEquals(6, f.genresView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.contentView.getVisibility());
        // In these rows the adapter position equals the list index, so row 2 sends VIDEO_POS 2
        // with the row's 10 videos.
        tap(f.topRegionView, 2);
        assertEquals("PLdemoTopRegion", played().getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(2, played().getIntExtra("VIDEO_POS", -1));
        assertEquals(10, playedList().size());

        f.moreActive.performClick();
        PlayListDetailFragment detail = pushed(PlayListDetailFragment.class);
        assertEquals(app.getString(R.string.top_world_title), detail.toolbar.getTitle());
        assertTrue(TestApi.await(() -> detail.playListVideo.getAdapter().getItemCount() == 20));
        f.moreGenre.performClick();
        pushed(GenreNewFragment.class);
    }

    @Test
    public void trendingPagesUntilNoMoreAndTapPlays() {
        TopTrendingFragment f = tab(TopTrendingFragment.class);
        VideoAdapter a = (VideoAdapter) f.listView.getAdapter();
        // 26 rows are the header at position 0 plus 25 videos.
        assertTrue(TestApi.await(() -> a.getItemCount() == 26));
        assertEquals(a.TYPE_HEADER, a.getItemViewType(0));
        // Positions count from the header, so position 9 holds the ninth video, numbered 09.
        assertEquals("09", ((VideoHolder) shown(f.listView, 9)).getPos().getText().toString());
        // Scrolling to the last row asks for the next page: 25 more videos make 51 rows. At row 50
        // the next request gives the no-more toast and adds no row.
        f.listView.scrollToPosition(25);
        assertTrue(TestApi.await(() -> a.getItemCount() == 51));
        f.listView.scrollToPosition(50);
        assertTrue(TestApi.await(() -> app.getString(R.string.no_more_video).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(51, a.getItemCount());
        // Position 3 minus the header gives VIDEO_POS 2, and the list sent holds the 50 videos
        // without the header.
        tap(f.listView, 3);
        assertEquals("PLdemoTrending", played().getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(2, played().getIntExtra("VIDEO_POS", -1));
        assertEquals(50, playedList().size());
    }

    @Test
    public void offlineTabsShowRetryThatLoads() {
        offline();
        TopTrendingFragment trending = tab(TopTrendingFragment.class);
        // Fragments are taken by their index in the manager (3 is genres here, 1 is trending in
        // the next test), so a change in tab order breaks these casts.
        TopGenresFragment genres = (TopGenresFragment) activity.getSupportFragmentManager().getFragments().get(3);
        assertEquals(View.VISIBLE, trending.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, genres.errorLayout.getVisibility());
        assertEquals(0, genres.listView.getAdapter().getItemCount());
        // The clicks run with the network info still cleared. The genres grid holds 9 items at
        // once, and trending hides its error layout at once but reaches 26 rows only after the
        // wait.
        trending.reConnect.performClick();
        genres.reConnect.performClick();
        assertEquals(View.GONE, trending.errorLayout.getVisibility());
        assertEquals(9, genres.listView.getAdapter().getItemCount());
        assertTrue(TestApi.await(() -> trending.listView.getAdapter().getItemCount() == 26));
    }

    @Test
    public void failedRequestsShowRetryOrRetryAfterAPauseUntilClosed() {
        String world = app.getString(R.string.top_world_playlist);
        // Only the world-chart and trending playlists fail, so the top-region row still loads its
        // 10 videos.
        List<String> sent = deadFor(world, app.getString(R.string.trending_playlist));
        ExplorerFragment f = tab(ExplorerFragment.class);
        TopTrendingFragment trending = (TopTrendingFragment) activity.getSupportFragmentManager().getFragments().get(1);
        f.moreActive.performClick();
        pushed(PlayListDetailFragment.class);
        // Lets the failed first requests come back before anything is checked.
        later(0);
        // Trending keeps its retry layout, also after a Retry that fails.
        assertEquals(View.VISIBLE, trending.errorLayout.getVisibility());
        trending.reConnect.performClick();
        later(0);
        assertEquals(View.VISIBLE, trending.errorLayout.getVisibility());
        // One failed request each from the Explorer row and the playlist screen, then one more each 3 s later.
        assertEquals(2, Collections.frequency(sent, world));
        later(3);
        assertEquals(4, Collections.frequency(sent, world));
        assertEquals(10, f.topRegionView.getAdapter().getItemCount());
        // After Back and destroying the activity, 3 more seconds must send nothing; the count
        // taken here has to stay the same.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        int all = sent.size();
        later(3);
        assertEquals(all, sent.size());
    }

    @Test
    public void top100ChartIsCachedAndListedUnderHeader() {
        Top100Fragment f = tab(Top100Fragment.class);
        RecyclerView.Adapter a = f.listView.getAdapter();
        // 51 rows are the header plus 50 chart videos.
        assertTrue(TestApi.await(() -> a.getItemCount() == 51));
        assertEquals(View.GONE, f.loadView.getVisibility());
        assertEquals("09", ((VideoHolder) shown(f.listView, 9)).getPos().getText().toString());
        // The day of the last load is kept under day_load as yyyy-MM-dd in the US locale, and the
        // chart is written to external storage.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), f.getSetting().getString("day_load", null));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "streamtube/top_en.json").exists());
        // Row 1 is the first entry under the header, so VIDEO_POS is 0.
        tap(f.listView, 1);
        assertEquals(0, played().getIntExtra("VIDEO_POS", -1));
        assertEquals(50, playedList().size());
        // the most viewed video of the stand-in data leads the chart
        assertEquals("demoVideo41", playedList().get(0).getVideoId());
    }

    @Test
    public void genresTabGridOpensPlaylist() {
        TopGenresFragment f = tab(TopGenresFragment.class);
        // No wait before counting: the grid already holds its 9 genres once setup returns.
        assertEquals(9, f.listView.getAdapter().getItemCount());
        tap(f.listView, 4);
        PlayListDetailFragment detail = pushed(PlayListDetailFragment.class);
        assertEquals("Rock", detail.toolbar.getTitle());
        assertTrue(TestApi.await(() -> detail.playListVideo.getAdapter().getItemCount() == 8));
    }

    @Test
    public void genreListTwoColumnsOpensPlaylist() {
        tab(ExplorerFragment.class);
        // Pushed by hand through goToFragment, with the class name as tag.
        activity.goToFragment(GenreNewFragment.newInstance(), GenreNewFragment.class.toString());
        GenreNewFragment f = pushed(GenreNewFragment.class);
        assertEquals(2, ((GridLayoutManager) f.listView.getLayoutManager()).getSpanCount());
        assertEquals(6, f.listView.getAdapter().getItemCount());
        tap(f.listView, 5);
        PlayListDetailFragment detail = pushed(PlayListDetailFragment.class);
        assertEquals("Dance", detail.toolbar.getTitle());
        assertTrue(TestApi.await(() -> detail.playListVideo.getAdapter().getItemCount() == 9));
    }

    @Test
    public void playlistPagesOf25WithLoadingRowThenNoMore() {
        tab(ExplorerFragment.class);
        activity.goToFragment(PlayListDetailFragment.newInstance("PLdemoTrending", "Trending"), PlayListDetailFragment.class.toString());
        PlayListDetailFragment f = pushed(PlayListDetailFragment.class);
        // With no header in this list, the adapter position equals the video index; tapping row 30
        // sends VIDEO_POS 30.
        VideoAdapter a = (VideoAdapter) f.playListVideo.getAdapter();
        assertTrue(TestApi.await(() -> a.getItemCount() == 25));
        assertNotNull(f.thumb.getDrawable());
        boolean[] loadingRow = {false};
        // Registered after the first page, so it sees only later inserts; it records whether any
        // insert starts with the loading row.
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                loadingRow[0] |= a.getItemViewType(start) == a.TYPE_LOAD;
            }
        });
        // Row 24 is the last of 25, so scrolling there asks for page two and the count reaches 50.
        // Scrolling to row 49 then brings the no-more toast.
        f.playListVideo.scrollToPosition(24);
        assertTrue(TestApi.await(() -> a.getItemCount() == 50));
        assertTrue(loadingRow[0]);
        f.playListVideo.scrollToPosition(49);
        assertTrue(TestApi.await(() -> app.getString(R.string.no_more_video).equals(ShadowToast.getTextOfLatestToast())));
        tap(f.playListVideo, 30);
        assertEquals(30, played().getIntExtra("VIDEO_POS", -1));
        assertEquals(50, playedList().size());
    }

    @Test
    public void sharedLinkFetchesAndPlaysTheVideo() {
        // YoutubeLink turns the watch link into a start of YoutubeLinkService with the video id.
        // Robolectric records started services without running them, so the test starts it itself
        // with that intent.
        Robolectric.buildActivity(YoutubeLink.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=demoVideo07"))).setup();
        Intent link = shadowOf(app).getNextStartedService();
        assertEquals("demoVideo07", link.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID"));
        Robolectric.buildService(YoutubeLinkService.class, link).create().startCommand(0, 1);
        assertTrue(TestApi.await(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(i -> PlayBackService.ACTION_PLAY.equals(i.getAction()))));
        assertEquals(0, played().getIntExtra("VIDEO_POS", -1));
        // The play intent is run the same way. No page script calls the bridge here, so onReady is
        // called by hand; idling the looper then lets the service make the JavaScript call
        // asserted next.
        ServiceController<PlayBackService> popup = Robolectric.buildService(PlayBackService.class, played()).create().startCommand(0, 1);
        ((PlayerView.Bridge) shadowOf(PlayBackService.getPlayer()).getJavascriptInterface("YouTubePlayerBridge")).onReady();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:loadVideo('demoVideo07', 0.0)", shadowOf(PlayBackService.getPlayer()).getLastLoadedUrl());
        popup.destroy();
    }
}
