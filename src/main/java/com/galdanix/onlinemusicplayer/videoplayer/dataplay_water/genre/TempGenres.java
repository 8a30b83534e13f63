/*
 * Holds parsed genre playlists, each with a type, a playlist id and a PlaylistSnippet of title and
 * thumbnails.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlaylistSnippet;

import java.util.List;

/**
 * The genres-info.json asset: playlists in the API's shape, each with a type ("HEADER" marks a
 * spacer cell).
 */
public class TempGenres {
    private List<GenresBean> genres;

    public List<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {
        private String type;
        private String playlistId;
        private PlaylistSnippet snippet;

        /**
         * Builds an entry with only a type, as for a spacer cell such as new GenresBean("HEADER");
         * its playlist id and snippet stay null.
         */
        public GenresBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getPlaylistId() {
            return playlistId;
        }

        public PlaylistSnippet getSnippet() {
            return snippet;
        }
    }
}
