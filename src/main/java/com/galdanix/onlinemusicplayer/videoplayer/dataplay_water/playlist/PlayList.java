/*
 * Holds one playlist's data so it can be passed between Android components in a Parcel, and builds
 * lists of these from a YouTube Data API playlist response through parseRespond. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * purely by position. isSelected is a UI flag: the full constructor always clears it, and it
 * travels through the Parcel as an int.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.PlaylistSnippet;

import java.util.ArrayList;

 public class PlayList implements Parcelable {

    /**
     * parseRespond sets both id and count to 0, so any real value has to come from setId and
     * setCount later.
     */
    private long id;
    private long count;
    /**
     * Holds the API playlist id; it is exposed only as getPlaylistId and setPlaylistId, not under
     * its own name.
     */
    private String idCode;
    private String title;
    private String cate;
    private String tag;
    private String description;
    private String publishedAt;
    private String thumbnail;
    private boolean isSelected;

     public PlayList() {
     }
     public boolean isSelected() {
         return isSelected;
     }

     public void setSelected(boolean selected) {
         isSelected = selected;
     }
     /**
      * Reads two longs, seven strings and then an int, in exactly the order writeToParcel writes
      * them. Any nonzero int becomes true. Reordering one side alone shifts every later field onto
      * the wrong value.
      */
     protected PlayList(Parcel in) {
        id = in.readLong();
        count = in.readLong();
        idCode = in.readString();
        title = in.readString();
        cate = in.readString();
        tag = in.readString();
        description = in.readString();
        publishedAt = in.readString();
        thumbnail = in.readString();
        isSelected = in.readInt() != 0;
    }


    /**
     * Every instance built here starts unselected, whatever state the caller had before.
     */
    public PlayList(long id, long count, String idCode, String title, String cate
            , String tag, String description, String publishedAt, String thumbnail) {
        this.id = id;
        this.count = count;
        this.idCode   = idCode;
        this.title    = title;
        this.cate     = cate;
        this.tag  = tag;
        this.description    = description;
        this.publishedAt    = publishedAt;
        this.thumbnail = thumbnail;
        this.isSelected    = false;
    }

    /**
     * The boolean goes out as int 1 or 0, which the Parcel constructor turns back with readInt()
     * != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(count);
        dest.writeString(idCode);
        dest.writeString(title);
        dest.writeString(cate);
        dest.writeString(tag);
        dest.writeString(description);
        dest.writeString(publishedAt);
        dest.writeString(thumbnail);
        dest.writeInt(isSelected?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a PlayList from a Parcel and newArray to size
     * typed arrays when unparcelling lists.
     */
    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public long getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getPlaylistId() {
        return idCode;
    }

    public String getTitle() {
        return title;
    }

    public String getCate() {
        return cate;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setPlaylistId(String playlistId) {
        this.idCode = playlistId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
    /**
     * Builds one PlayList per response item, in response order, and returns an empty list when
     * there are no items. id and count are 0, cate and tag are empty, publishedAt is the API
     * date-time's toString, and the thumbnail is the medium-size URL. Every item needs a snippet
     * with a publishedAt and a medium thumbnail, or the chained calls throw.
     */
    public static ArrayList<PlayList> parseRespond(PlaylistListResponse obj){
        PlayList item;
        ArrayList<PlayList> rs = new ArrayList<>();
        for (Playlist v : obj.getItems()) {
            final PlaylistSnippet snippet = v.getSnippet();
            item = new PlayList(0,  0, v.getId(), snippet.getTitle()
                , "", "", snippet.getDescription(), snippet.getPublishedAt().toString()
            , snippet.getThumbnails().getMedium().getUrl());
            rs.add(item);
        }
        return rs;
    }
}
