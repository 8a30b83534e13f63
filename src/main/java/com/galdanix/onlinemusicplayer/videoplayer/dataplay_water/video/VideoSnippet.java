/*
 * Holds the snippet fields parsed from playlist items, which the search and activities snippet
 * subclasses reuse.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.thumb.Thumbnails;

/**
 * Snippet of a playlistItems item; resourceId holds the video id.
 */
public class VideoSnippet {
    /**
     * Kept as the raw string from the response; nothing here parses it into a date.
     */
    private String publishedAt;
    private String title;
    private String description;
    private String channelTitle;
    private Thumbnails thumbnails;
    /**
     * Nested, so the id is read as getResourceId().getVideoId(); it is null when absent.
     */
    private ResourceIdBean resourceId;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public ResourceIdBean getResourceId() {
        return resourceId;
    }

    public static class ResourceIdBean {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
