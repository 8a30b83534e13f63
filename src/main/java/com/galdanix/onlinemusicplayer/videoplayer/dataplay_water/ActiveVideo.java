/*
 * Holds a parsed activities list response. Each item carries its snippet and, under
 * contentDetails.bulletin.resourceId, a video id in the same resourceId shape that VideoSnippet
 * uses. The classes only expose getters and set nothing themselves, so a key missing from the
 * response leaves its field null, and callers must check each level.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoSnippet;

import java.util.List;

/**
 * Response of the activities list (part=snippet,contentDetails).
 */
public class ActiveVideo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private SnippetBean snippet;
        private ContentDetailsBean contentDetails;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public ContentDetailsBean getContentDetails() {
            return contentDetails;
        }

        /**
         * Same fields as a playlistItems snippet.
         */
        public static class SnippetBean extends VideoSnippet {
        }

        public static class ContentDetailsBean {
            private BulletinBean bulletin;

            public BulletinBean getBulletin() {
                return bulletin;
            }

            public static class BulletinBean {
                /**
                 * Reuses VideoSnippet's resourceId type, so the same getVideoId reads it.
                 */
                private VideoSnippet.ResourceIdBean resourceId;

                public VideoSnippet.ResourceIdBean getResourceId() {
                    return resourceId;
                }
            }
        }
    }
}
