/*
 * Shows a ranked chart of videos, each row with a title, description, thumbnail and two-digit
 * rank, coloured from a rainbow resource for the first ten rows. setList stores the rows as plain
 * objects and also builds listVideoBean, the subset that are VideoBean, which the play-queue
 * action hands to PlayBackService. A row's option button opens a popup menu. Its favorite and
 * play-queue actions search by the video's title through OkHttpUtils and act on the first result
 * in the request's onAfter callback. Row taps go to an optional listener with the whole list and
 * position.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.SearchVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.ChartViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;

public class ChartAdapter extends AbsRecyclerViewAdapter {

    /**
     * Rows as given to setList. onBindViewHolder casts each one to VideoBean.
     */
    private ArrayList<Object>                      list;
    /**
     * VideoBean-only view of list, rebuilt by setList. The play-queue action passes it to
     * PlayBackService.
     */
    private ArrayList<VideoBean>                   listVideoBean = new ArrayList<>();
    private OnLickItemListener                     listener;
    private DataHelper                             helper;
    /**
     * Configured once in the constructor. Each search request builds its own Gson from it.
     */
    private GsonBuilder                            builder       = new GsonBuilder();
    /**
     * Rank text colours. Positions 0 to 9 index it directly, so the resource needs at least ten
     * entries.
     */
    private int[]                                  rainbow;
    /**
     * The only view type. getItemViewType returns it for every position.
     */
    private static final int CHART_ITEM_VIEW_TYPE = 0x00;

    /**
     * Pretty printing and null serialization are set here, before any request calls
     * builder.create().
     */
    public ChartAdapter(Context context) {
        super(context);
        builder.setPrettyPrinting().serializeNulls();
        rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_chart_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // getItemViewType always returns CHART_ITEM_VIEW_TYPE, so every row takes this case.
        switch (getItemViewType(position)) {
            case CHART_ITEM_VIEW_TYPE:
                final ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
                // The cast requires every element of list to be a VideoBean. Any other type throws
                // ClassCastException here.
                final VideoBean videoBean = (VideoBean) list.get(position);

                chartViewHolder.getTitle().setText(videoBean.getVideoTitle());
                chartViewHolder.getAuthor().setText(videoBean.getVideoDescript());

                Picasso.with(getContext()).load(videoBean.getVideoThumb())
                        .placeholder(R.drawable.placeholder).resize(90, 90)
                        .centerCrop().into(chartViewHolder.getThumb());

                // Ranks below 10 get a leading zero so one- and two-digit ranks line up: stt 7
                // shows "07" and stt 12 shows "12".
                chartViewHolder.getChartPosition().setText(videoBean.getStt() < 10 ? "0" + videoBean.getStt() + "" : videoBean.getStt() + "");

                // Context.getColor(int) exists from API 23 (M). Older devices use the Resources
                // overload instead.
                if (position <= 9) chartViewHolder.getChartPosition().setTextColor(rainbow[position]);
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    chartViewHolder.getChartPosition().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                else
                    chartViewHolder.getChartPosition().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));

                // Each bind installs a fresh listener that closes over this row's videoBean and
                // position, so a recycled row acts on its new item.
                chartViewHolder.getOption().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), chartViewHolder.getOption());
                        MenuInflater inflater = popupMenu.getMenuInflater();
                        inflater.inflate(R.menu.item_video_menu, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.add_to_favorite:
                                        // The favorite is looked up again by the row's title. The
                                        // first search hit, not the row object itself, is what
                                        // gets saved.
                                        String urlSearchFavorite = Developer.getSearchVideos(videoBean.getVideoTitle(), null, 1);
                                        OkHttpUtils.get().url(urlSearchFavorite).build()
                                                .execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                                    // Each request keeps the video it found; null until found.
                                                    private VideoBean bean;

                                                    @Override
                                                    public void onResponse(SearchVideo response, int id) {
                                                        if (response == null || response.getItems().isEmpty()) return;

                                                        SearchVideo.ItemsBean itemsBean = response.getItems().get(0);
                                                        SearchVideo.ItemsBean.SnippetBean snippet = itemsBean.getSnippet();
                                                        // Built from the search hit's id, title,
                                                        // description, high thumbnail URL, channel title and
                                                        // publish time, with the fixed "00:00" and 0 filling
                                                        // the other two arguments.
                                                        bean = new VideoBean(
                                                                itemsBean.getId().getVideoId(),
                                                                snippet.getTitle(),
                                                                snippet.getDescription(),
                                                                snippet.getThumbnails().getHigh().getUrl(),
                                                                snippet.getChannelTitle(),
                                                                "00:00",
                                                                snippet.getPublishedAt(),
                                                                0);
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                                    }

                                                    @Override
                                                    public void onAfter(int id) {
                                                        // In OkHttpUtils, onAfter runs after either
                                                        // onResponse or onError. Only a video this request
                                                        // found is inserted. The database is opened and
                                                        // closed around this one call.
                                                        if (bean == null) return;
                                                        // helper is reassigned on each favorite add and
                                                        // closed right after the insert, so no database
                                                        // connection is kept between adds.
                                                        helper = new DataHelper(getContext(), "db.sqlite");
                                                        helper.addToFavorite(bean);
                                                        helper.close();
                                                        Toast.makeText(getContext(), "Successfully Add To Favorites", Toast.LENGTH_SHORT).show();
                                                    }
                                                });

                                        // nextInt(2) returns 0 or 1, so about half of these taps
                                        // show an ad. This runs as soon as the request is queued,
                                        // not when it finishes.
                                        int randomToken = new Random().nextInt(2);
                                        if (randomToken == 1) Appdata.ShowLoadedAdmobAd(getContext());
                                        break;
                                    case R.id.add_to_playlist:
                                        Toast.makeText(getContext(), "Successfully Add To PlayList", Toast.LENGTH_SHORT).show();
                                        randomToken = new Random().nextInt(2);
                                        if (randomToken == 1) Appdata.ShowLoadedAdmobAd(getContext());
                                        break;
                                    case R.id.add_to_play_queue:
                                        // If the service is not running, the action ends here,
                                        // with no search, toast or ad.
                                        if (!Developer.isRunningService(getContext(), PlayBackService.class))
                                            break;

                                        // The queued video is also found by a title search, so the
                                        // item that plays can differ from the row shown when the
                                        // top hit is another video.
                                        String urlSearchVideo = Developer.getSearchVideos(videoBean.getVideoTitle(), null, 1);
                                        OkHttpUtils.get().url(urlSearchVideo).build()
                                                .execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                                    // Each request keeps the video it found; null until found.
                                                    private VideoBean bean;

                                                    @Override
                                                    public void onResponse(SearchVideo response, int id) {
                                                        if (response == null || response.getItems().isEmpty()) return;

                                                        SearchVideo.ItemsBean itemsBean = response.getItems().get(0);
                                                        SearchVideo.ItemsBean.SnippetBean snippet = itemsBean.getSnippet();
                                                        // Built the same way as in the favorite search. The
                                                        // result replaces the row in list before playback
                                                        // starts.
                                                        bean = new VideoBean(
                                                                itemsBean.getId().getVideoId(),
                                                                snippet.getTitle(),
                                                                snippet.getDescription(),
                                                                snippet.getThumbnails().getHigh().getUrl(),
                                                                snippet.getChannelTitle(),
                                                                "00:00",
                                                                snippet.getPublishedAt(),
                                                                0);
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                                    }

                                                    @Override
                                                    public void onAfter(int id) {
                                                        // position indexes both list and listVideoBean. The
                                                        // two line up only while every element of list is a
                                                        // VideoBean. A failed search leaves the row as it was.
                                                        if (bean != null) list.set(position, bean);
                                                        // Playback starts at position within listVideoBean
                                                        // under the "list-chart" tag. It starts whether or
                                                        // not the search found a video.
                                                        PlayBackService.playVideoFromPlayList(getContext(), "list-chart", listVideoBean, position);
                                                    }
                                                });

                                        // Shown right after the request is queued, before its
                                        // result is known.
                                        Toast.makeText(getContext(), "Successfully Add To PlayQueue", Toast.LENGTH_LONG).show();
                                        randomToken = new Random().nextInt(2);
                                        if (randomToken == 1) Appdata.ShowLoadedAdmobAd(getContext());
                                        break;
                                    default:
                                        break;
                                }
                                // Returning true marks every menu click as handled, including
                                // unknown items.
                                return true;
                            }
                        });

                        popupMenu.show();
                    }
                });

                // The listener is read at tap time, so one set after binding still gets the tap.
                chartViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onClick(list, position);
                    }
                });
                break;
        }
    }

    /**
     * Replaces both lists. list must not contain null, since objectToVideoBean calls getClass on
     * each element.
     */
    public void setList(ArrayList<Object> list) {
        this.list = list;
        // listVideoBean holds the VideoBeans of this list alone.
        listVideoBean = new ArrayList<>();
        objectToVideoBean(list);
    }

    /**
     * Appends only elements whose exact runtime class is VideoBean, so subclasses fail the
     * class-name match. For example, [VideoBean A, a String, VideoBean B] yields [A, B].
     */
    private void objectToVideoBean(ArrayList<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass().toString().equals(VideoBean.class.toString()))
                listVideoBean.add((VideoBean) list.get(i));
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns row taps off, since the tap handler checks
     * for it.
     */
    public void setOnClickItemListener(OnLickItemListener listener) {
        this.listener = listener;
    }

    // Every row is a chart item.
    @Override
    public int getItemViewType(int position) {
        return CHART_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Reads list directly, so setList must be called before the RecyclerView asks for a count.
        return list.size();
    }

    public interface OnLickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }
}
