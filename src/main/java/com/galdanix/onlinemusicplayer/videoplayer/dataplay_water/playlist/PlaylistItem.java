/*
 * Holds one parsed playlist's snippet, with its title and thumbnails.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist;

/**
 * One item of a playlists list.
 */
public class PlaylistItem {
    private PlaylistSnippet snippet;

    public PlaylistSnippet getSnippet() {
        return snippet;
    }
}
