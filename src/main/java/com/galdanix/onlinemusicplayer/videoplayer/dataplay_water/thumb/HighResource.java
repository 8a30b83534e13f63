/*
 * Holds the url of the high-size thumbnail, null when absent.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb;

public class HighResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
