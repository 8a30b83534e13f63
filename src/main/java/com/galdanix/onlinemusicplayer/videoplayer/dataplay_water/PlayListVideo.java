/*
 * Holds one page of playlist items together with the token for the following page; items is null
 * when the response has no items key.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoItem;

import java.util.List;

/**
 * Response of the playlistItems list; nextPageToken is null on the last page.
 */
public class PlayListVideo {
    private String nextPageToken;
    private List<VideoItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<VideoItem> getItems() {
        return items;
    }
}
