/*
 * Holds one playlist item's parsed snippet, which is where its video id lives.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video;

/**
 * One item of a playlistItems list.
 */
public class VideoItem {
    private VideoSnippet snippet;

    public VideoSnippet getSnippet() {
        return snippet;
    }
}
