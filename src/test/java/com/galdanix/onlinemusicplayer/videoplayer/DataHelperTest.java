/*
 * Robolectric tests run DataHelper against the db.sqlite store of the test application, covering
 * favorites, user playlists and synced playlists. Each test starts from an empty store, so the
 * first playlist or favorite it reads back is the one it wrote.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local store. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    private final DataHelper db = new DataHelper(RuntimeEnvironment.getApplication(), "db.sqlite");

    /**
     * Title, description and thumbnail are derived from the id so that a read-back can be matched
     * to what was written; the view count is 42.
     */
    private static VideoBean video(String id) {
        return new VideoBean(id, "Title " + id, "about " + id, "http://img/" + id, "Channel", "3:10",
                "2020-01-02T03:04:05.000Z", 42);
    }

    @Test
    public void favoritesAreKeptOnceAndDeleted() {
        db.addToFavorite(video("a"));
        // A second add with the same id still leaves a single favorite row.
        db.addToFavorite(video("a"));
        ArrayList<Object> favorites = db.getFavoriteVideo();
        assertEquals(1, favorites.size());
        VideoBean v = (VideoBean) favorites.get(0);
        assertEquals("Title a", v.getVideoTitle());
        assertEquals("http://img/a", v.getVideoThumb());
        assertEquals(42, v.getViewCount());
        assertEquals(Collections.singletonList("a"), db.getFavoriteVideoId());
        // A new bean with the same id is enough to delete, so matching does not depend on the
        // object that was written.
        db.deleteVideo(video("a"));
        assertTrue(db.getFavoriteVideo().isEmpty());
        assertTrue(db.getFavoriteVideoId().isEmpty());
        // Favorites come back in the order they were added, not by id.
        for (String id : new String[]{"c", "a", "b", "a"}) db.addToFavorite(video(id));
        ArrayList<String> order = new ArrayList<>();
        for (Object favorite : db.getFavoriteVideo()) order.add(((VideoBean) favorite).getVideoId());
        assertEquals(Arrays.asList("c", "a", "b"), order);
    }

    @Test
    public void userPlaylistHoldsVideosUntilDeleted() {
        // The id and count passed here are 0; the store's own id for the row is read back through
        // getId below.
        db.createPlaylist(new PlayList(0, 0, "PLmine", "Mine", "", "", "", "", "cover"));
        PlayList made = db.getPlayLists().get(0);
        assertEquals("Mine", made.getTitle());
        assertEquals("PLmine", made.getPlaylistId());
        assertEquals("cover", made.getThumbnail());
        int id = (int) made.getId();
        db.addToPlaylist(video("a"), id);
        db.addToPlaylist(video("b"), id);
        // Each added video raises the playlist's count: two adds give 2, and one removal gives 1.
        assertEquals(2, db.getPlayLists().get(0).getCount());
        assertEquals(2, db.getPlayListVideo(id).size());
        // Videos only in a playlist are no favorites.
        assertTrue(db.getFavoriteVideo().isEmpty());
        // This call takes the playlist id as a String, while the others take the int.
        db.deleteVideoFromPlayList(video("a"), String.valueOf(id));
        assertEquals(1, db.getPlayLists().get(0).getCount());
        ArrayList<VideoBean> left = db.getPlayListVideo(id);
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).getVideoId());
        // Deleting the playlist also leaves no videos under its id.
        db.deletePlayList(id);
        assertTrue(db.getPlayLists().isEmpty());
        assertTrue(db.getPlayListVideo(id).isEmpty());
    }

    @Test
    public void syncedPlaylistIsAddedOnceAndRemoved() {
        PlayList synced = new PlayList(0, 7, "PLsync", "Synced", "", "", "desc", "", "thumb");
        // The first add returns a positive value, and a repeat with the same playlist id returns 0
        // and adds no second row.
        assertTrue(db.addYoutubePlaylist(synced) > 0);
        assertEquals(0, db.addYoutubePlaylist(synced));
        ArrayList<PlayList> all = db.getAllPlayList();
        assertEquals(1, all.size());
        assertEquals("PLsync", all.get(0).getPlaylistId());
        assertEquals("Synced", all.get(0).getTitle());
        // The stored count is the one given to the PlayList, 7, not a count of saved videos.
        assertEquals(7, all.get(0).getCount());
        assertEquals("thumb", all.get(0).getThumbnail());
        db.removeYoutubePlaylist(synced);
        assertTrue(db.getAllPlayList().isEmpty());
    }
}
