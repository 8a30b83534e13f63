/*
 * Holds a parsed videos response, where each item has an id and a snippet.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video;

import java.util.List;

/**
 * Response of the videos list (part=snippet).
 */
public class VideoJson {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Here the id is the video id itself, a plain string, unlike search results where it is
         * nested.
         */
        private String id;
        private VideoSnippet snippet;

        public String getId() {
            return id;
        }

        public VideoSnippet getSnippet() {
            return snippet;
        }
    }
}
