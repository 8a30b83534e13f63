/*
 * Holds the url of the default-size thumbnail, null when absent.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb;

public class DefaultResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
