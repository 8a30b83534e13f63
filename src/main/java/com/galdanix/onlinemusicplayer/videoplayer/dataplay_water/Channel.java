/*
 * Wraps ChannelBean, which holds a channel's name and thumbnail URL as strings; the outer class
 * itself holds no data.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

/**
 * A YouTube channel cell: name and thumbnail URL.
 */
public class Channel {

    public static class ChannelBean {
        private String name;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
