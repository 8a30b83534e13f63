/*
 * Holds a parsed search response, where each item's video id sits in id.videoId and its title,
 * thumbnails and other snippet fields sit in a VideoSnippet subclass.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoSnippet;

import java.util.List;

/**
 * Response of the search list (part=snippet, type=video).
 */
public class SearchVideo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class IdBean {
            /**
             * Read through getId().getVideoId(); it is null when the response has no id.videoId
             * key.
             */
            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        /**
         * Same fields as a playlistItems snippet.
         */
        public static class SnippetBean extends VideoSnippet {
        }
    }
}
