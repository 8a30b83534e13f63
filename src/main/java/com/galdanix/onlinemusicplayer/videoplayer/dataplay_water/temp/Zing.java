/*
 * Maps a Zing MP3 chart response. With no SerializedName annotations, each JSON key must match its
 * field name exactly.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.temp;

import java.util.List;

/**
 * A Zing MP3 chart: data.songs, each with name, artist, thumbnail and album.name.
 */
public class Zing {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongsBean> songs;

        public List<SongsBean> getSongs() {
            return songs;
        }

        public static class SongsBean {
            private String name;
            private String artist;
            private String thumbnail;
            /**
             * A nested object, so an album name is read as
             * getData().getSongs().get(i).getAlbum().getName(); each step is null when its key is
             * missing.
             */
            private AlbumBean album;

            public String getName() {
                return name;
            }

            public String getArtist() {
                return artist;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public AlbumBean getAlbum() {
                return album;
            }

            public static class AlbumBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
