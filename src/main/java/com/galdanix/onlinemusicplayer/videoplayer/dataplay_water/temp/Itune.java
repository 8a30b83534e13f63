/*
 * Maps an iTunes feed to Java objects through Gson's SerializedName, since keys such as "im:name"
 * are not valid Java names. Every text value arrives wrapped in an ImageBean, so a caller reads it
 * as getName().getLabel(). For example, {"im:name":{"label":"Song"}} yields "Song".
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.temp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An iTunes RSS feed in JSON: feed.entry, whose values sit in {"label": ...} objects under "im:" keys.
 */
public class Itune {
    private FeedBean feed;

    public FeedBean getFeed() {
        return feed;
    }

    public static class FeedBean {
        private List<EntryBean> entry;

        public List<EntryBean> getEntry() {
            return entry;
        }

        public static class EntryBean {
            @SerializedName("im:name")
            private ImageBean name;
            @SerializedName("im:image")
            private List<ImageBean> image;
            @SerializedName("im:artist")
            private ImageBean artist;
            @SerializedName("im:collection")
            private CollectionBean collection;
            /**
             * Has no annotation, so Gson reads the plain "title" key.
             */
            private ImageBean title;

            public ImageBean getName() {
                return name;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public ImageBean getArtist() {
                return artist;
            }

            public CollectionBean getCollection() {
                return collection;
            }

            public ImageBean getTitle() {
                return title;
            }

            /**
             * Any {"label": ...} value of the feed, an image URL among them.
             */
            public static class ImageBean {
                private String label;

                public String getLabel() {
                    return label;
                }
            }

            /**
             * The album name again sits under "im:name", one level down and wrapped in a label.
             */
            public static class CollectionBean {
                @SerializedName("im:name")
                private ImageBean name;

                public ImageBean getName() {
                    return name;
                }
            }
        }
    }
}
