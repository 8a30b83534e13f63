/*
 * Robolectric tests drive the app from start-up through VideomaActivity_water: the settings the
 * application writes, the splash timing, the tab pager, stacked fragment screens, the drawer, the
 * exit dialog, search and the My videos page. TestApi is started once for the class before any
 * activity. The helpers here idle the main looper so that fragment transactions, bindings and
 * service starts settle before assertions. The controller field keeps the last launched activity
 * so tests can pause, resume or recreate it.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ViewPagerAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.FavoriteListFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.FragmentSearch;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.GenreNewFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.UserPlayListNewFragment;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, the main screen, search and My videos. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; the My videos test uses it to pause, resume and recreate the same activity.
     */
    private ActivityController<VideomaActivity_water> controller;

    @BeforeClass
    public static void api() {
        TestApi.start();
    }

    private VideomaActivity_water launch() {
        // setup() creates, starts, resumes and shows the activity.
        controller = Robolectric.buildActivity(VideomaActivity_water.class).setup();
        return controller.get();
    }

    /**
     * Runs pending main-thread work first so committed fragment transactions take effect, then
     * returns the fragment in R.id.container, or null when none is stacked.
     */
    private static Fragment top(VideomaActivity_water a) {
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The drawer slides as frames are drawn. */
    private static void frames(VideomaActivity_water a) {
        // A 1 by 1 bitmap is enough for drawing to run the drawer's animation steps.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            // Ten steps of 100 ms move the clock a full second, drawing the window after each so
            // the slide can advance.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View page(ViewPager pager, int position) {
        // Looks the page up through the adapter's fragment rather than among the pager's children.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static Intent clickRow(RecyclerView list, int position) {
        // Idles first so the row at that position has been bound before it is clicked.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the next service start recorded after the click, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void startWritesSettingsAndSplashOpensMainScreen() {
        SharedPreferences settings = app.getSharedPreferences(Developer.SETTING_PREFS, Context.MODE_PRIVATE);
        // The application's own onCreate has already written these settings before the test body
        // runs: version 5, the popup flag, and a repeating alarm every TASK_TIME.
        assertEquals(5, settings.getInt(Developer.SETTING_VERSION, 0));
        assertTrue(settings.getBoolean(Developer.SETTING_ISPOUP, false));
        assertEquals(Developer.TASK_TIME, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().interval);

        // Reference time for the splash's three-second switch.
        long start = SystemClock.uptimeMillis();
        ActivityController<Popupactivity_water> started = Robolectric.buildActivity(Popupactivity_water.class).create();
        Popupactivity_water splash = started.get();
        // After create alone, the icon already holds a 300 ms animation.
        assertEquals(300, splash.findViewById(R.id.icon_app).getAnimation().getDuration());
        // Drawing the fades moves the clock on.
        started.start().resume().visible();
        // Idles until 2999 ms after the recorded start; no activity has been started yet.
        ShadowLooper.idleMainLooper(start + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The next 100 ms cross three seconds, so the main screen is started and the splash
        // finishes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(VideomaActivity_water.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startRewritesOldSettingsKeepingRateTimeAndAppliesNightMode() {
        SharedPreferences settings = app.getSharedPreferences(Developer.SETTING_PREFS, Context.MODE_PRIVATE);
        // Settings stored under version 4 are older than the version 5 written at start.
        settings.edit().putInt(Developer.SETTING_VERSION, 4).putInt(Developer.SETTING_POUP_TYPE, 2)
                .putLong(Developer.SETTING_SHOW_RATE_AFTER_TIME, 123).commit();
        // Calling onCreate again reruns the start-up with these stored values.
        app.onCreate();
        assertEquals(5, settings.getInt(Developer.SETTING_VERSION, 0));
        // The popup type is reset to 0, while the rate-after time of 123 survives the rewrite.
        assertEquals(0, settings.getInt(Developer.SETTING_POUP_TYPE, -1));
        assertEquals(123, settings.getLong(Developer.SETTING_SHOW_RATE_AFTER_TIME, 0));

        settings.edit().putBoolean(Developer.SETTING_DARK_MODE, true).commit();
        app.onCreate();
        // With dark mode stored, start-up switches the resources to night mode and leaves the flag
        // set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(settings.getBoolean(Developer.SETTING_DARK_MODE, false));
    }

    @Test
    public void mainScreenTabsStackedScreensDrawerAndExitDialog() {
        VideomaActivity_water a = launch();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        // Collects the tab titles in order; six tabs are expected.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList(a.getString(R.string.tab_explorer_title), "Trending", "Top 100", "Genres",
                a.getString(R.string.tab_my_video), a.getString(R.string.setting)), titles);

        // The Explorer toolbar's search action opens the search screen over the tabs.
        ViewPager pager = a.findViewById(R.id.view_pager);
        Toolbar explorerBar = page(pager, 0).findViewById(R.id.toolbar);
        // Fires the search action as a menu tap would.
        explorerBar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Fragment search = top(a);
        assertTrue(search instanceof FragmentSearch);
        // The tab content is hidden while any screen is stacked over it.
        assertEquals(View.GONE, a.findViewById(R.id.tabs_content).getVisibility());
        a.goToFragment(GenreNewFragment.newInstance(), "genres");
        // goToFragment puts the new screen's view directly in the container.
        assertSame(a.findViewById(R.id.container), top(a).getView().getParent());
        // Back shows the screen below with its view in place, then the tabs again.
        a.onBackPressed();
        // Back pops one screen at a time and reattaches the search screen's view to the container.
        assertSame(search, top(a));
        assertSame(a.findViewById(R.id.container), search.getView().getParent());
        a.onBackPressed();
        // With the stack empty, the container holds no fragment and the tabs show again.
        assertNull(top(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tabs_content).getVisibility());

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Opens the navigation drawer; it reaches the open state only after frames are drawn.
        a.eventMenuDrawer();
        frames(a);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(3, 0);
        // Choosing navigation item 3 moves the pager to page 3 and closes the drawer.
        frames(a);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        a.showAds();

        // Back on the tabs asks to rate or leave.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's positive action: the app is marked rated and a store page for this
        // package is opened, while the activity stays.
        ShadowLooper.idleMainLooper();
        assertTrue(Prefer.isRated());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + a.getPackageName()));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button leaves the app, so the activity is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchListsMatchingVideosAndTapPlaysThem() {
        VideomaActivity_water a = launch();
        // The search screen opens with its search view already expanded.
        a.goToFragmentNewAnim(FragmentSearch.newInstance(), "search");
        View screen = top(a).getView();
        MaterialSearchView searchView = screen.findViewById(R.id.search_view);
        assertTrue(searchView.isSearchOpen());
        final RecyclerView list = screen.findViewById(R.id.rv_search_video);
        List<String> ids = new ArrayList<>();
        for (String query : new String[]{"copper hearts", "love"}) {
            // The search view's first child is used as its text field.
            EditText text = (EditText) searchView.getChildAt(0);
            text.setText(query);
            // Submitting with the IME search action starts the query.
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            final RecyclerView.Adapter adapter = list.getAdapter();
            // Waits until the list holds rows for this query; the first title must contain the
            // query, so rows left over from the previous query do not pass.
            assertTrue(TestApi.await(() -> adapter.getItemCount() > 0
                    && ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString().toLowerCase().contains(query)));
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every visible row matches the query, compared in lower case.
                assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_title)).getText().toString().toLowerCase().contains(query));
            }
            // Tapping row 1 starts PlayBackService with position 1 and the whole result list.
            Intent play = clickRow(list, 1);
            assertEquals(PlayBackService.class.getName(), play.getComponent().getClassName());
            assertEquals(1, play.getIntExtra(Developer.VIDEO_POS, -1));
            assertEquals(adapter.getItemCount(), play.getParcelableArrayListExtra(Developer.VIDEO_LIST).size());
            // The playlist id extra is kept so the two queries can be compared.
            ids.add(play.getStringExtra(Developer.VIDEO_PLAYLIST));
        }
        // A new query is a new list for the player, or it would keep the old queue.
        assertNotNull(ids.get(0));
        assertNotEquals(ids.get(0), ids.get(1));
    }

    @Test
    public void myVideosShowsFavoritesAndSyncedPlaylists() {
        // Data is stored before launch so the first binding already shows it.
        DataHelper db = new DataHelper(app, "db.sqlite");
        db.addToFavorite(new VideoBean("v1", "First", "", "file:///a.png", "Ch", "00:00", null, 0));
        db.addToFavorite(new VideoBean("v2", "Second", "", "file:///b.png", "Ch", "00:00", null, 0));
        // Null fields in the synced playlist must not stop the page from showing it.
        db.addYoutubePlaylist(new PlayList(0, 6, "PLdemoMine02", "Road trip", null, null, "", null, null));
        VideomaActivity_water a = launch();
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = page(pager, 4).findViewById(R.id.rv_sync_list);
        // The rows are one favorites header, one per synced playlist and one more; with one
        // playlist that makes 3.
        assertEquals(1 + 1 + 1, rows.getAdapter().getItemCount());
        View header = rows.findViewHolderForAdapterPosition(0).itemView;
        // The header shows the number of favorites, here 2.
        assertEquals("2", ((TextView) header.findViewById(R.id.view_row_playlist_number_of_track)).getText().toString());

        header.performClick();
        assertTrue(top(a) instanceof FavoriteListFragment);
        // Row 1 of the favorites is v2, in the order added, and the player is told the list is
        // FAVORITE_LIST.
        Intent play = clickRow((RecyclerView) top(a).getView().findViewById(R.id.rv_favorite_video), 1);
        assertEquals(Developer.FAVORITE_LIST, play.getStringExtra(Developer.VIDEO_PLAYLIST));
        assertEquals("v2", ((VideoBean) play.getParcelableArrayListExtra(Developer.VIDEO_LIST).get(play.getIntExtra(Developer.VIDEO_POS, -1))).getVideoId());
        // Added while the favorites screen is open, so the count must be refreshed when the page
        // shows again after back.
        db.addToFavorite(new VideoBean("v3", "Third", "", "file:///c.png", "Ch", "00:00", null, 0));
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("3", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_row_playlist_number_of_track)).getText().toString());

        // The pages stay resumed: selecting My videos again shows what changed behind it.
        pager.setCurrentItem(0);
        db.addYoutubePlaylist(new PlayList(0, 5, "PLdemoMine03", "Focus", null, null, "", null, null));
        pager.setCurrentItem(4);
        // Leaving and reselecting page 4 picks up the playlist added in the meantime.
        assertEquals(1 + 2 + 1, rows.getAdapter().getItemCount());
        db.addYoutubePlaylist(new PlayList(0, 4, "PLdemoMine04", "Sleep", null, null, "", null, null));
        // Pausing and resuming the activity also reloads the list, which now has three playlists.
        controller.pause().resume();
        assertEquals(1 + 3 + 1, rows.getAdapter().getItemCount());
        // Tapping row 2, a synced playlist row, opens a user playlist screen.
        clickRow(rows, 2);
        assertTrue(top(a) instanceof UserPlayListNewFragment);

        // A rotation recreates the screen; the pager shows its restored pages.
        a.onBackPressed();
        // The recreated activity has a new pager, so it is looked up again from the new activity.
        pager = controller.recreate().get().findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        // Added after recreation and before page 4 is reselected, so the restored page must reload
        // to show 4.
        db.addToFavorite(new VideoBean("v4", "Fourth", "", "file:///d.png", "Ch", "00:00", null, 0));
        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        header = ((RecyclerView) pager.findViewById(R.id.rv_sync_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4", ((TextView) header.findViewById(R.id.view_row_playlist_number_of_track)).getText().toString());
        // With the last favorite removed the header counts none.
        for (Object video : db.getFavoriteVideo()) db.deleteVideo((VideoBean) video);
        pager.setCurrentItem(0);
        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        header = ((RecyclerView) pager.findViewById(R.id.rv_sync_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0", ((TextView) header.findViewById(R.id.view_row_playlist_number_of_track)).getText().toString());
    }
}
