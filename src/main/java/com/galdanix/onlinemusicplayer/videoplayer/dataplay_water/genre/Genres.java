/*
 * Holds the parsed genre list, where each entry pairs a display title and the name of a raw
 * resource for its thumb with the playlist id to load.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre;

import java.util.List;

/**
 * The genres.json asset: each genre's title, raw-resource thumb name and playlist id.
 */
public class Genres {
    private List<GenresBean> genres;

    public List<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {
        private String genreTitle;
        private String thumb;
        /**
         * Kept as a string, exactly as the asset gives it.
         */
        private String playListId;

        public String getGenreTitle() {
            return genreTitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPlayListId() {
            return playListId;
        }
    }
}
