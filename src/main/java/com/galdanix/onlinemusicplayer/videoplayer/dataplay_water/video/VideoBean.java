/*
 * Holds one playable entry for lists and Parcel transfer, and converts several response shapes
 * into lists of these through the getListFromResource overloads. Those shapes are playlist items,
 * search results, activities, a film list, YouTube Video objects, and Zing and iTunes charts.
 * Fields a source lacks get placeholders: duration "00:00" (except for Video objects), view count
 * 0, and for the non-YouTube sources the current time as the publish date. Two entries are equal
 * when their videoId matches, and the Parcel constructor must read fields in the order
 * writeToParcel writes them.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.youtube.model.Video;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Film;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.ActiveVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.PlayListVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.SearchVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.temp.Itune;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.temp.Zing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoBean implements Parcelable{
    private String videoId;
    private String videoTitle;
    private String videoDescript;
    private String videoThumb;
    private String channelTitle;
    private String duration;
    private long viewCount;
    private String publishedAt;
    /**
     * Empty for entries built from video data. The single-argument constructor sets it and leaves
     * every other string empty.
     */
    private String type;
    /**
     * Always 0 from the constructors. It changes only through setStt and is carried through the
     * Parcel.
     */
    private int stt;

    /**
     * Takes publishedAt before viewCount, unlike the field order. type starts empty and stt starts
     * at 0.
     */
    public VideoBean(String videoId, String videoTitle, String videoDescript, String videoThumb, String channelTitle
            , String duration, String publishedAt, long viewCount) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoDescript = videoDescript;
        this.videoThumb = videoThumb;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
        this.publishedAt = publishedAt;
        this.type = "";
        this.stt = 0 ;
    }



    /**
     * type is the fourth value read, after description, and not next to stt. writeToParcel uses
     * the same order, and both must change together.
     */
    public VideoBean(Parcel in) {
        videoId = in.readString();
        videoTitle = in.readString();
        videoDescript = in.readString();
        type = in.readString();
        videoThumb = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        viewCount = in.readLong();
        stt = in.readInt();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoTitle);
        dest.writeString(videoDescript);
        dest.writeString(type);
        dest.writeString(videoThumb);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(publishedAt);
        dest.writeLong(viewCount);
        dest.writeInt(stt);
    }

    /**
     * Builds an entry that carries only a type; the empty strings keep the getters from returning
     * null.
     */
    public VideoBean(String type) {
        this.type = type;
        this.videoId = "";
        this.videoTitle = "";
        this.videoDescript = "";
        this.videoThumb = "";
        this.channelTitle = "";
        this.duration = "";
        this.viewCount = 0;
        this.publishedAt = "";
        this.stt = 0;
    }

    public String getVideoDescript() {
        return videoDescript;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * Skips items with no snippet. The thumbnail is the medium URL, with the high URL as the
     * fallback. The video id comes from the snippet's resourceId.
     */
    public static ArrayList<VideoBean> getListFromResource(PlayListVideo obj){
        ArrayList<VideoBean> rs = new ArrayList<>();
        ArrayList<VideoItem> resources = new ArrayList<>(obj.getItems());
        VideoBean item;
        VideoSnippet snippet;
        String url= null;
        for (VideoItem  v: resources) {
            snippet = v.getSnippet();
            if (snippet!=null) {
                // missing thumbnails leave the url empty for this item
                url = null;
                try {
                    if (snippet.getThumbnails().getMedium()!=null){
                        url = snippet.getThumbnails().getMedium().getUrl();
                    }else {
                        url = snippet.getThumbnails().getHigh().getUrl();
                    }
                } catch (Exception e) {}
                item = new VideoBean(snippet.getResourceId().getVideoId(), snippet.getTitle()
                        , snippet.getDescription(), url
                        , snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), 0);
                rs.add(item);
            }
        }
        return rs;
    }
    /**
     * Unlike the playlist overload, this assumes every item has a snippet and thumbnails. The
     * video id comes from the item's id object, not from the snippet.
     */
    public static ArrayList<VideoBean> getListFromResource(SearchVideo obj){
        ArrayList<VideoBean> rs = new ArrayList<>();
        ArrayList<SearchVideo.ItemsBean> resources = new ArrayList<>(obj.getItems());
        VideoBean item;
        SearchVideo.ItemsBean.SnippetBean snippet;
        String url= null;
        for (SearchVideo.ItemsBean  v: resources) {
            snippet = v.getSnippet();
            if (snippet.getThumbnails().getMedium()!=null){
                url = snippet.getThumbnails().getMedium().getUrl();
            }else {
                url = snippet.getThumbnails().getHigh().getUrl();
            }
            item = new VideoBean(v.getId().getVideoId(), snippet.getTitle()
                    , snippet.getDescription(), url
                    , snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), 0);
            rs.add(item);
        }
        return rs;
    }
    /**
     * The video id comes from contentDetails → bulletin → resourceId. An item without a bulletin
     * throws, which ends the whole conversion.
     */
    public static ArrayList<VideoBean> getListFromResource(ActiveVideo obj){
        ArrayList<VideoBean> rs = new ArrayList<>();
        ArrayList<ActiveVideo.ItemsBean> resources = new ArrayList<>(obj.getItems());
        VideoBean item;
        ActiveVideo.ItemsBean.SnippetBean snippet;
        ActiveVideo.ItemsBean.ContentDetailsBean  contentDetailsBean;
        String url= null;
        for (ActiveVideo.ItemsBean  v: resources) {
            snippet = v.getSnippet();
            contentDetailsBean = v.getContentDetails();
            if (snippet.getThumbnails().getMedium()!=null){
                url = snippet.getThumbnails().getMedium().getUrl();
            }else {
                url = snippet.getThumbnails().getHigh().getUrl();
            }
            item = new VideoBean(contentDetailsBean.getBulletin().getResourceId().getVideoId(), snippet.getTitle()
                    , snippet.getDescription(), url
                    , snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), 0);
            rs.add(item);
        }
        return rs;
    }
    /**
     * The only overload that checks its argument: a null Film gives null, not an empty list.
     * Description and channel are both the fixed text "Youtube Film".
     */
    public static ArrayList<VideoBean> getListFromResource(Film obj) {
        if (obj == null) {
            return null;
        }
        ArrayList<Film.FilmBean> resources = new ArrayList<>(obj.getListfilm());
        VideoBean item;
        String publishDate = "";
        // Locale.US keeps the digits and separators in this pattern independent of the device
        // locale. The timestamp is computed once, so every entry in the list shares it.
        SimpleDateFormat datePublis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        publishDate = datePublis.format(new Date());
        ArrayList<VideoBean> rs = new ArrayList<>();
        for (Film.FilmBean v : resources) {
            item = new VideoBean(v.getTubeId(), v.getFilmName()
                    , "Youtube Film", v.getLinkThumb()
                    , "Youtube Film", "00:00", publishDate, 0);
            rs.add(item);
        }
        return rs;
    }

    /**
     * The only overload that fills a real duration, taken as-is from contentDetails in the API's
     * string form. It always uses the high thumbnail and leaves the channel title empty.
     */
    public static ArrayList<VideoBean> getListFromResource(List<Video> videos) {
        VideoBean item;
        ArrayList<VideoBean> rs = new ArrayList<>();
        for (Video v : videos) {
            item = new VideoBean(v.getId(), v.getSnippet().getTitle()
                    , v.getSnippet().getDescription(), v.getSnippet().getThumbnails().getHigh().getUrl()
                    , "", v.getContentDetails().getDuration(), v.getSnippet().getPublishedAt().toString(), 0);
            rs.add(item);
        }
        return rs;
    }

    /**
     * Zing songs carry no video id, so videoId is null. The artist goes into the description, and
     * the channel holds the album name, or "" when there is no album.
     */
    public static ArrayList<VideoBean> getListFromResource(Zing obj) {
        ArrayList<Zing.DataBean.SongsBean> resources = new ArrayList<>(obj.getData().getSongs());
        VideoBean item;
        String publishDate = "";
        SimpleDateFormat datePublis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        publishDate = datePublis.format(new Date());
        ArrayList<VideoBean> rs = new ArrayList<>();
        for (Zing.DataBean.SongsBean v : resources) {
            item = new VideoBean(null, v.getName()
                    , v.getArtist(), v.getThumbnail()
                    , v.getAlbum()!=null?v.getAlbum().getName():""
                    , "00:00", publishDate, 0);
            rs.add(item);
        }
        return rs;
    }

    /**
     * Maps the iTunes feed fields into video fields: the collection name becomes videoId, the
     * entry name becomes the title, the artist becomes the description, and the title label
     * becomes the channel.
     */
    public static ArrayList<VideoBean> getListFromResource(Itune obj) {

        ArrayList<Itune.FeedBean.EntryBean> resources = new ArrayList<>(obj.getFeed().getEntry());
        VideoBean item;
        String publishDate = "";
        SimpleDateFormat datePublis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        publishDate = datePublis.format(new Date());
        ArrayList<VideoBean> rs = new ArrayList<>();
        Itune.FeedBean.EntryBean.ImageBean imageBean;
        for (Itune.FeedBean.EntryBean v : resources) {
            // Picks the third image of each entry, so every entry needs at least three images or
            // get(2) throws IndexOutOfBoundsException.
            imageBean = v.getImage().get(2);
            item = new VideoBean(v.getCollection().getName().getLabel(), v.getName().getLabel()
                    , v.getArtist().getLabel(), imageBean.getLabel()
                    , v.getTitle().getLabel(), "00:00", publishDate, 0);
            rs.add(item);
        }
        return rs;
    }

    /**
     * Compares only videoId, so two entries with id "abc" but different titles are equal. A null
     * or non-VideoBean argument, or a null videoId on this entry, lands in the catch and gives
     * false. Zing entries therefore never equal anything, not even themselves.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            return this.videoId.equals(((VideoBean) obj).videoId);
        } catch (Exception e) {
            return false;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoDescript(String videoDescript) {
        this.videoDescript = videoDescript;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public int getStt() {
        return stt;
    }

    public void setStt(int stt) {
        this.stt = stt;
    }

}
