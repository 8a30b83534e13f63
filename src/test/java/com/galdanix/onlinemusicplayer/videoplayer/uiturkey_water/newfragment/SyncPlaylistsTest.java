/*
 * Walks one user through syncing. The sync row on the My videos page opens an account chooser, the
 * chosen account's playlists are paged in, and one is ticked and saved on Back. That playlist's
 * videos are then paged in and one is played. After every recreate the activity and fragments are
 * looked up again, since the rotation replaces them.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.accounts.AccountManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.TestApi;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.SyncListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync row, the account, the token, the account's playlists, ticks, back, a synced playlist. */
@RunWith(RobolectricTestRunner.class)
public class SyncPlaylistsTest {
    private ActivityController<VideomaActivity_water> controller;
    private VideomaActivity_water activity;

    @Test
    public void syncsOwnPlaylistsAndPlaysOne() {
        TestApi.start();
        activity = (controller = Robolectric.buildActivity(VideomaActivity_water.class).setup()).get();
        // The sync row is on My videos.
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        PersonalNewFragment personal = find(PersonalNewFragment.class);
        // The sync entry is the last row of the list.
        click(personal.syncView, personal.syncView.getAdapter().getItemCount() - 1);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{"com.google"}, chooser.getStringArrayExtra("allowableAccountTypes"));
        // The host's answer: the account picked in the chooser.
        personal.onActivityResult(PersonalNewFragment.REQUEST_CODE_PICK_ACCOUNT, PersonalNewFragment.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "demo@example.com"));

        // demo@example.com owns PLdemoMine01..12, served 5 a page; a rotation keeps the token, then Back.
        fill(PlayListSynNewFragment.class, 12);
        // The recreated activity holds new fragments, so the fragment and the list are found
        // again.
        activity = controller.recreate().get();
        personal = find(PersonalNewFragment.class);
        RecyclerView owned = fill(PlayListSynNewFragment.class, 12);
        // Row 0 is ticked, and row 1 is ticked and then unticked, so only PLdemoMine01 is saved on
        // Back.
        click(owned, 0);
        click(owned, 1);
        click(owned, 1);
        activity.onBackPressed();
        // Runs pending main-looper work before the database is read.
        settle();
        ArrayList<PlayList> synced = new DataHelper(RuntimeEnvironment.getApplication(), "db.sqlite").getAllPlayList();
        assertEquals(1, synced.size());
        assertEquals("PLdemoMine01", synced.get(0).getPlaylistId());
        assertEquals(1, ((SyncListAdapter) personal.syncView.getAdapter()).getList().size());

        // Row 0 is the favorites header; My Mix 1 holds 30 videos, 5 a page; a rotation keeps it open.
        click(personal.syncView, 1);
        // 30 videos at 5 a page make six full pages; a full page gives a next-page token, so a
        // seventh request comes back empty.
        fill(UserPlayListNewFragment.class, 30);
        activity = controller.recreate().get();
        RecyclerView videos = fill(UserPlayListNewFragment.class, 30);
        click(videos, 29);
        // The tap's play request is taken as the next recorded service start.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("PLdemoMine01", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(29, play.getIntExtra("VIDEO_POS", -1));
        assertEquals(30, play.getParcelableArrayListExtra("VIDEO_LIST").size());
        VideoBean last = (VideoBean) play.getParcelableArrayListExtra("VIDEO_LIST").get(29);
        // The duration keeps the "PT" form; the failure message shows the value.
        assertTrue(last.getDuration(), last.getDuration().startsWith("PT"));
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void settle() {
        // 50 ms of looper time runs posted work and due timers. It does not wait for network
        // answers, which fill() covers with await.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Scrolls the screen's list to its end until the pages hold the given rows. */
    private RecyclerView fill(Class<? extends BaseFragment> type, int rows) {
        // Each turn settles, finds the fragment again (a recreate replaces it) and scrolls to the
        // last row, which asks for the next page. A fragment without its view yet simply waits
        // another turn.
        assertTrue(TestApi.await(() -> {
            settle();
            BaseFragment f = find(type);
            if (f == null || f.containerView == null) return false;
            RecyclerView list = f.containerView.findViewById(R.id.rv_playlist_video);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows;
        }));
        settle();
        return find(type).containerView.findViewById(R.id.rv_playlist_video);
    }

    /**
     * Settling after the scroll lets layout make the row's holder, and settling after the click
     * runs what the click posted.
     */
    private void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        settle();
    }
}
