/*
 * Gson model for a thumbnail set in three sizes. The JSON key "default" cannot be a Java field
 * name because it is a keyword, so SerializedName maps it onto defaultX.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("default")
    private DefaultResource defaultX;
    private MediumResource medium;
    private HighResource high;

    public DefaultResource getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(DefaultResource defaultX) {
        this.defaultX = defaultX;
    }

    public MediumResource getMedium() {
        return medium;
    }

    public void setMedium(MediumResource medium) {
        this.medium = medium;
    }

    public HighResource getHigh() {
        return high;
    }

    public void setHigh(HighResource high) {
        this.high = high;
    }
}
