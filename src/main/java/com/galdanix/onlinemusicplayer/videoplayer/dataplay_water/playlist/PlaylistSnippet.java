/*
 * Holds a playlist's parsed title and thumbnails; both are null when the response omits them.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb.Thumbnails;

public class PlaylistSnippet {
    private String title;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
