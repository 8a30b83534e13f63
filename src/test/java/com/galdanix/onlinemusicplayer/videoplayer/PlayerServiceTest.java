/*
 * Robolectric tests that drive PlayBackService end to end: a list is handed over as a list screen
 * would, the started service is built from the recorded intent, and the page's JavaScript bridge
 * is told it is ready. After that, page events go in through the bridge, later intents through
 * deliver, and results are read from the last URL loaded into the player WebView, from the views
 * of the static windowPlayer, and from started intents. Since the service keeps state in static
 * fields, tearDown destroys the service and resets isSaveEnergy between tests.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ViewPagerAdapterPlay;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.VideoHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** The popup player, full screen, the video menus and hardware events. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the one running service; deliver and the close and destroy steps all act on this same
     * instance.
     */
    private ServiceController<PlayBackService> controller;
    /**
     * The object the player page calls into, taken from the WebView's "YouTubePlayerBridge"
     * interface so tests can fake page events.
     */
    private PlayerView.Bridge page;

    /**
     * Builds one VideoBean per id with title "Title <id>", so assertions can recognise a video by
     * its title.
     */
    private static ArrayList<VideoBean> videos(String... ids) {
        ArrayList<VideoBean> list = new ArrayList<>();
        for (String id : ids)
            list.add(new VideoBean(id, "Title " + id, "About " + id, "http://127.0.0.1:9/" + id + ".png", "Channel", "PT3M", "2019-01-01T00:00:00.000Z", 10));
        return list;
    }

    /** Plays the list from pos as a list screen does, then plays the page's part: it is ready. */
    private PlayBackService start(int pos, String... ids) {
        // The static call only records a start-service intent, which Robolectric does not run, so
        // the service is built from that intent with startId 1.
        PlayBackService.playVideoFromPlayList(app, "PLdemoTrending", videos(ids), pos);
        controller = Robolectric.buildService(PlayBackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        page = (PlayerView.Bridge) shadowOf(PlayBackService.getPlayer()).getJavascriptInterface("YouTubePlayerBridge");
        // Loading starts only after the page reports ready, and the load it triggers is posted to
        // the main looper, so both steps are needed before lastCall shows anything.
        page.onReady();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Hands the service the intent the app last sent it. */
    private void deliver() {
        // Reuses the same service instance and gives startId 2; it fails if the app sent the
        // service no intent since the last one was taken.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fakes a player state change from the page; the tests send 0 for a video that ended and 1 for
     * playing.
     */
    private void state(int state) {
        page.onStateChange(state);
        ShadowLooper.idleMainLooper();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Commands reach the page as javascript: URLs, so the last loaded URL is the last command,
     * such as "javascript:loadVideo('demoVideo02', 0.0)".
     */
    private static String lastCall() {
        return shadowOf(PlayBackService.getPlayer()).getLastLoadedUrl();
    }

    private static View view(int id) {
        return PlayBackService.windowPlayer.findViewById(id);
    }

    /**
     * Sends a single event with x 0 and the given y to the cover view, which takes the popup's
     * taps and drags.
     */
    private static void touch(int action, float y) {
        view(R.id.cover_video_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
    }

    private static void tap() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 0);
    }

    @After
    public void tearDown() {
        // Only destroys when a service was built and mHardwareReceiver is still set, which the
        // service's static state shows.
        if (controller != null && PlayBackService.mHardwareReceiver != null) controller.destroy();
        PlayBackService.isSaveEnergy = false; // static, kept from one service to the next
    }

    @Test
    public void playsListFromPositionWithQueueAndNotification() {
        PlayBackService service = start(1, "demoVideo01", "demoVideo02", "demoVideo03");
        // Position 1 of the three ids is the second one, loaded from 0.0 seconds.
        assertEquals("javascript:loadVideo('demoVideo02', 0.0)", lastCall());
        RecyclerView queue = view(R.id.rv_play_queue).findViewById(R.id.rv_play_queue);
        // The queue shows one item more than the three videos.
        assertEquals(1 + 3, queue.getAdapter().getItemCount());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification's RemoteViews are inflated into real views so their text, image and
        // click can be checked.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Title demoVideo02", ((TextView) shown.findViewById(R.id.player_notification_title)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.player_notification_cover)).getDrawable());
        shown.findViewById(R.id.player_notification_close).performClick();
        // The close button's PendingIntent starts the service with ACTION_CLOSE instead of
        // stopping it directly.
        assertEquals(PlayBackService.ACTION_CLOSE, shadowOf(app).getNextStartedService().getAction());

        // A second tap while the page still loads initializes the control again.
        PlayBackService.playVideoFromPlayList(app, "PLdemoTrending", videos("demoVideo01", "demoVideo02", "demoVideo03"), 1);
        deliver();
        // The video ends: with no repeat the next one plays; after the last one the player pauses.
        state(0);
        assertEquals("javascript:loadVideo('demoVideo03', 0.0)", lastCall());
        state(0);
        // At the last of the three videos there is no next one, so the end pauses instead of
        // loading.
        assertEquals("javascript:pauseVideo()", lastCall());
    }

    @Test
    public void closedWhileOfflineLeavesNoNetworkReceiver() {
        // With no active network the player starts offline, the case where networkReceiver is
        // registered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlayBackService.playVideoFromPlayList(app, "PLdemoTrending", videos("demoVideo01"), 0);
        controller = Robolectric.buildService(PlayBackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The receiver is captured before destroy, since destroy may clear the static
        // playerControl.
        BroadcastReceiver network = PlayBackService.playerControl.networkReceiver;
        controller.destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers())
            assertNotSame(network, registered.broadcastReceiver);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // Starting at index 2, the last video: next wraps to demoVideo01 and previous from there
        // wraps back to demoVideo03.
        start(2, "demoVideo01", "demoVideo02", "demoVideo03");
        view(R.id.control_skip_next).performClick();
        assertEquals("javascript:loadVideo('demoVideo01', 0.0)", lastCall());
        view(R.id.control_skip_previous).performClick();
        assertEquals("javascript:loadVideo('demoVideo03', 0.0)", lastCall());
    }

    @Test
    public void repeatModesAndShuffleAreKeptAcrossRuns() {
        start(1, "demoVideo01", "demoVideo02");
        view(R.id.control_play_queue).performClick();
        view(R.id.control_play_mod).performClick();
        state(0);
        // Repeat one replays even with shuffle on.
        assertEquals("javascript:playVideo()", lastCall());
        view(R.id.control_play_queue).performClick();
        // A close intent makes the service stop itself; it is then destroyed so the next start
        // builds a fresh instance that must read the modes back from SharedPreferences
        // "SETTING_PRES".
        controller.withIntent(new Intent(PlayBackService.ACTION_CLOSE)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();

        start(1, "demoVideo01", "demoVideo02");
        // The mode button's primary-colour tint shows the stored mode was restored on the new
        // service.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP), ((ImageView) view(R.id.control_play_mod)).getColorFilter());
        // The kept "repeat all" turns to no repeat; at the last video shuffle still plays one.
        view(R.id.control_play_queue).performClick();
        state(0);
        // Shuffle picks at random, so only the id prefix is checked.
        assertTrue(lastCall().startsWith("javascript:loadVideo('demoVideo0"));
        // Shuffle stays stored as SHUFF under "SETTING_PLAYER_SHUFF" through the run.
        assertEquals(PlayBackService.SHUFF, app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).getInt("SETTING_PLAYER_SHUFF", 0));
    }

    @Test
    public void playerMenuShareAndYouTubeApp() {
        start(0, "demoVideo01", "demoVideo02");
        view(R.id.iv_player_option).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.add_play_video_to_favorite));
        // The favourite is written to the "db.sqlite" database, read back here through a new
        // DataHelper.
        assertEquals("[demoVideo01]", new DataHelper(app, "db.sqlite").getFavoriteVideoId().toString());

        RecyclerView queue = view(R.id.rv_play_queue).findViewById(R.id.rv_play_queue);
        // Without measure and layout the RecyclerView has bound no holders and
        // findViewHolderForAdapterPosition returns null.
        queue.measure(0, 0);
        queue.layout(0, 0, 500, 2000);
        queue.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_video_details_share).performClick();
        // Sharing first collapses the popup through the service, then starts a chooser whose
        // wrapped intent carries the youtu.be link.
        assertEquals(PlayBackService.ACTION_COLLAPSE, shadowOf(app).getNextStartedService().getAction());
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://youtu.be/demoVideo01"));

        // The YouTube button opens the video playing, not the next one.
        view(R.id.btn_logo).performClick();
        assertEquals("vnd.youtube:demoVideo01", shadowOf(app).getNextStartedActivity().getDataString());
        // Leaving for the YouTube app also pauses the popup player.
        assertEquals("javascript:pauseVideo()", lastCall());
    }

    @Test
    public void tapMaximizesBackMinimizesSaveEnergyToolbarAndTrash() {
        PlayBackService service = start(0, "demoVideo01");
        // Reports playing, so the tap below reaches the player's touch handling in a playing
        // state.
        state(1);
        tap();
        // A tap on the small popup maximises it, hiding the cover; the back arrow brings the cover
        // back.
        assertEquals(View.GONE, view(R.id.cover_video_view).getVisibility());
        view(R.id.iv_back_large_player).performClick();
        assertEquals(View.VISIBLE, view(R.id.cover_video_view).getVisibility());

        // Save-energy mode hides the bottom info panel, and a second click shows it again.
        view(R.id.iv_save_energy_mode).performClick();
        assertEquals(View.GONE, view(R.id.view_player_bottom_info).getVisibility());
        view(R.id.iv_save_energy_mode).performClick();
        assertEquals(View.VISIBLE, view(R.id.view_player_bottom_info).getVisibility());

        // hideToolBar only sends an intent, so deliver must hand it to the service before the
        // toolbar is gone.
        PlayBackService.hideToolBar(app);
        deliver();
        assertEquals(View.GONE, view(R.id.view_player_action_bar).getVisibility());

        // Dragged down onto the trash, the popup closes.
        touch(MotionEvent.ACTION_DOWN, 0);
        // Moving far down, to y 5000, alone does not close the popup; only releasing there stops
        // the service.
        touch(MotionEvent.ACTION_MOVE, 5000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        touch(MotionEvent.ACTION_UP, 5000);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void fullScreenAndBackHomeAndScreenEvents() {
        start(0, "demoVideo01");
        state(1);
        tap();
        view(R.id.control_fullscreen_button).performClick();
        ActivityController<FullScrinPlayActivity_water> full = Robolectric.buildActivity(FullScrinPlayActivity_water.class, shadowOf(app).getNextStartedActivity()).setup();
        // In full screen the player's wrapper is moved into the activity's layout_fullscreen, and
        // play resumes.
        assertSame(full.get().findViewById(R.id.layout_fullscreen), PlayBackService.getWrapPlayer().getParent());
        assertEquals("javascript:playVideo()", lastCall());

        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off broadcast leads to an intent to the service, which deliver hands over
        // before the pause shows.
        deliver();
        assertEquals("javascript:pauseVideo()", lastCall());

        full.get().onBackPressed();
        deliver();
        // Leaving full screen puts the player wrapper back as child 1 of the window wrapper, and
        // the popup window is attached again.
        assertEquals(1, PlayBackService.getWrapWindowPlayer().indexOfChild(PlayBackService.getWrapPlayer()));
        assertFalse(PlayBackService.isFullScreen);
        assertTrue(PlayBackService.windowPlayer.isAttachedToWindow());

        view(R.id.control_fullscreen_button).performClick();
        full = Robolectric.buildActivity(FullScrinPlayActivity_water.class, shadowOf(app).getNextStartedActivity()).setup();
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The home key finishes the full-screen activity; the player returns to the popup in its
        // small form, cover visible.
        assertTrue(full.get().isFinishing());
        deliver();
        assertEquals(1, PlayBackService.getWrapWindowPlayer().indexOfChild(PlayBackService.getWrapPlayer()));
        assertEquals(View.VISIBLE, view(R.id.cover_video_view).getVisibility());

        // Closed from the notification while full screen: the service ends and the page with it.
        view(R.id.control_fullscreen_button).performClick();
        full = Robolectric.buildActivity(FullScrinPlayActivity_water.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.withIntent(new Intent(PlayBackService.ACTION_CLOSE)).startCommand(0, 3);
        controller.destroy();
        // Closing and destroying the service also finishes the open full-screen activity.
        assertTrue(full.get().isFinishing());
    }

    @Test
    public void hardwareEventsInThePopup() {
        start(0, "demoVideo01");
        state(1);
        tap();
        // In the popup the home key minimises the player: the cover shows and the bottom info
        // hides.
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertEquals(View.VISIBLE, view(R.id.cover_video_view).getVisibility());
        assertEquals(View.GONE, view(R.id.view_player_bottom_info).getVisibility());

        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("javascript:pauseVideo()", lastCall());
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Screen on shows a dialog; after the negative button, a second screen on shows no new
        // one, and only user present resumes play.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertSame(terms, ShadowDialog.getLatestDialog());
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals("javascript:playVideo()", lastCall());
    }

    /**
     * Lays out the list, opens the first row's more-options popup and calls its listener with the
     * given item as a click would.
     */
    private static void menu(RecyclerView list, int item) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        ((VideoHolder) list.findViewHolderForAdapterPosition(0)).getMoreOption().performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
    }

    @Test
    public void videoMenusInListsAndFavorites() {
        start(0, "demoVideo01");
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayBackService.class);
        // Lists PlayBackService as running, so code that looks up running services finds the
        // player.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Activity activity = Robolectric.setupActivity(Activity.class);
        VideoAdapter adapter = new VideoAdapter(activity);
        adapter.setList(new ArrayList<Object>(videos("demoVideo04")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        RecyclerView queue = view(R.id.rv_play_queue).findViewById(R.id.rv_play_queue);

        // Adding to the queue sends an intent to the service, so deliver runs before the queue is
        // checked at position 2.
        menu(list, R.id.add_to_play_queue);
        deliver();
        queue.measure(0, 0);
        queue.layout(0, 0, 500, 2000);
        assertEquals("Title demoVideo04", ((VideoHolder) queue.findViewHolderForAdapterPosition(2)).getTitle().getText().toString());
        menu(list, R.id.add_to_favorite);
        DataHelper helper = new DataHelper(app, "db.sqlite");
        assertEquals("[demoVideo04]", helper.getFavoriteVideoId().toString());
        menu(list, R.id.add_to_playlist);
        assertEquals("Successfully Add To PlayList", ShadowToast.getTextOfLatestToast());

        // In favourite mode the row menu changes: adding to play shows a toast, and deleting
        // removes the row from the adapter and the database.
        adapter.setType(VideoAdapter.TYPE_FAVORITE_VIDEO);
        menu(list, R.id.add_to_play);
        deliver();
        assertEquals(app.getString(R.string.had_been_added_play_queue), ShadowToast.getTextOfLatestToast());
        menu(list, R.id.delete_from_favorite);
        assertEquals(0, adapter.getItemCount());
        assertTrue(helper.getFavoriteVideoId().isEmpty());
    }

    @Test
    public void suggestionTabListsRelatedVideos() {
        TestApi.start();
        start(0, "demoVideo01");
        ViewPager pager = (ViewPager) view(R.id.view_player_info_view_pager);
        pager.setCurrentItem(1);
        RecyclerView suggestions = ((ViewPagerAdapterPlay) pager.getAdapter()).getSuggestList();
        // The condition is passed to TestApi.await and its boolean result asserted, instead of
        // being checked once right after the page switch.
        assertTrue(TestApi.await(() -> suggestions.getAdapter().getItemCount() > 0));
    }
}
