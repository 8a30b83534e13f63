/*
 * Holds the url of the medium-size thumbnail, null when absent.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb;

public class MediumResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
