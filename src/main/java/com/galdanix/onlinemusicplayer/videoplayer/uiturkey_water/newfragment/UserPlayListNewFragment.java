/*
 * Shows the videos of one user playlist under a collapsing toolbar with the playlist's title and
 * thumbnail. Videos come from the YouTube Data API through GetPlaylistAsyncTask. In the background
 * it reads one page of playlist items for their video ids and the next page token, then fetches
 * those videos' details; on the main thread it appends them to the list the adapter shows.
 * onCreate starts the first page, and the adapter's load-more callback starts the next one while
 * nextPage is non-null. Results are applied only while contextFragment is set, between onCreate
 * and onDestroy.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Old;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserPlayListNewFragment extends BaseFragment {

    @BindView(R.id.rv_playlist_video)
    protected RecyclerView playListVideo;
    @BindView(R.id.playlist_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_genres_thumb_toolbar)
    protected ImageView thumb;
    @BindView(R.id.loading_view)
    protected AVLoadingIndicatorView loadingView;
    /**
     * Rows shown by the adapter; each finished task appends its page here.
     */
    private ArrayList<Object> list;
    private VideoAdapter adapter;
    private PlayList playList;
    /**
     * Non-null from onCreate until onDestroy; onPostExecute checks it before touching the list and
     * views.
     */
    private UserPlayListNewFragment contextFragment;
    /**
     * Token of the page after the last one fetched, written by each task; it is null before the
     * first answer and when the API returns none.
     */
    private String nextPage;

    /**
     * @param playList this is playlist data
     * @return this fragment
     */
    public static UserPlayListNewFragment newInstance(PlayList playList) {
        // The playlist also travels in the arguments Bundle, from which onCreate reads it, so a
        // fragment the system recreates still has it.
        UserPlayListNewFragment fragment = new UserPlayListNewFragment();
        fragment.setPlayList(playList);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAYLIST", playList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_playlist);
        ButterKnife.bind(this, getView());
        // The fragment must carry a "PLAYLIST" argument, as newInstance sets it; this value
        // replaces the one given to setPlayList.
        playList = getArguments().getParcelable("PLAYLIST");
        toolbar.setTitle(playList.getTitle());
        contextFragment = this;
        initToolbarBack(toolbar);
        initToolbarMenu(toolbar);
        //place the loading indicator around the middle of the screen
        ViewGroup.MarginLayoutParams loadingViewParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        // The left margin is half the screen width minus 48; for example, a width of 1080 gives
        // 540 - 48 = 492.
        loadingViewParams.setMargins(Developer.getWidthScreen(getContext()) / 2 - 48, 0, 0, 0);
        loadingView.setLayoutParams(loadingViewParams);
        //load playlist thumb
        Picasso.with(getContext())
                .load(playList.getThumbnail())
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .into(thumb);
        //adapter
        adapter = new VideoAdapter(getContext());
        list = new ArrayList<>();
        adapter.setList(list);
        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                // Every row whose class is exactly VideoBean goes into the playlist handed to the
                // player, and position is passed on as the adapter gave it.
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                        videos.add((VideoBean) list.get(i));
                    }
                }
                PlayBackService.playVideoFromPlayList(getContext(), playList.getPlaylistId(), videos, position);
            }
        });
        // Built with a no-op request initializer and kept only in this local variable, which the
        // first load and load-more hand to their tasks.
        final YouTube youTubeDataApi =
                new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), new HttpRequestInitializer() {
                    @Override
                    public void initialize(HttpRequest httpRequest) throws IOException {

                    }
                })
                        .setRootUrl(Old.G_API)
                        .setApplicationName("SoundSync")
                        .build();
        playListVideo.setAdapter(adapter);
        // For the first page only the playlist id is passed, so doInBackground uses a null page
        // token.
        new GetPlaylistAsyncTask(youTubeDataApi).execute(playList.getPlaylistId());
        adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the last page nextPage is null and nothing more is asked for.
                if (nextPage != null) {
                    // Passing the token as a second argument makes doInBackground ask for that
                    // page.
                    new GetPlaylistAsyncTask(youTubeDataApi).execute(playList.getPlaylistId(), nextPage);
                }
            }
        });
        //listen for scrolling and no scroll list
        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Animation turns back on at the first scroll after onPreExecute switched it off.
                if (adapter != null) {
                    if (!adapter.isEnableAnim())
                        adapter.enableAnim(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // playListVideo is cleared only while the fragment still has a view; the other bound views
        // and contextFragment are cleared in every case, before the superclass call.
        if (getView() != null) {
            playListVideo = null;
        }
        toolbar = null;
        collapsingToolbarLayout = null;
        thumb = null;
        loadingView = null;
        contextFragment = null;
        super.onDestroy();
    }

    /**
     * An inner class, so it reads and writes the fragment's list, adapter, loadingView, nextPage
     * and contextFragment directly; each instance is started through execute with the playlist id
     * and an optional page token.
     */
    public class GetPlaylistAsyncTask extends AsyncTask<String, Void, List<com.google.api.services.youtube.model.Video>> {
        private static final String TAG = "GetPlaylistAsyncTask";
        private static final String YOUTUBE_PLAYLIST_PART = "snippet";
        /**
         * These field masks limit what the API returns: playlist items carry only their video id
         * plus paging data, and videos carry title, description, high thumbnail, publish date and
         * content details.
         */
        private static final String YOUTUBE_PLAYLIST_FIELDS = "nextPageToken,pageInfo,items(id,snippet(resourceId/videoId))";
        private static final String YOUTUBE_VIDEOS_PART = "snippet,contentDetails";
        private static final String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high,publishedAt),contentDetails)";
        /**
         * The client built in onCreate; every task gets the same one.
         */
        private YouTube mYouTubeDataApi;

        public GetPlaylistAsyncTask(YouTube api) {
            mYouTubeDataApi = api;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, showing the loader and stopping
            // row animation.
            loadingView.smoothToShow();
            adapter.enableAnim(false);
            super.onPreExecute();
        }

        @Override
        protected List<com.google.api.services.youtube.model.Video> doInBackground(String... data) {
            String playlistID = data[0];
            String nextPageToken = null;
            // Any argument count other than 2 leaves the token null, so a single argument means
            // the first page.
            if (data.length == 2) {
                nextPageToken = data[1];
            }
            try {
                // One page of the playlist's video ids, then those videos; nextPage keeps the token
                // of the page after it.
                PlaylistItemListResponse items = mYouTubeDataApi.playlistItems().list(YOUTUBE_PLAYLIST_PART)
                        .setPlaylistId(playlistID).setPageToken(nextPageToken).setFields(YOUTUBE_PLAYLIST_FIELDS).execute();
                // Stored as soon as the playlist page arrives, before the video details are
                // fetched.
                nextPage = items.getNextPageToken();
                List<String> videoIds = new ArrayList<>();
                for (PlaylistItem item : items.getItems()) {
                    videoIds.add(item.getSnippet().getResourceId().getVideoId());
                }
                // The ids go as one comma-separated parameter; for example, three items "a", "b"
                // and "c" become "a,b,c".
                return mYouTubeDataApi.videos().list(YOUTUBE_VIDEOS_PART)
                        .setId(TextUtils.join(",", videoIds)).setFields(YOUTUBE_VIDEOS_FIELDS).execute().getItems();
            } catch (Exception e) {
                // A failure in either call is logged and the task yields null.
                Log.e(TAG, "Failed to get playlist");
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<com.google.api.services.youtube.model.Video> result) {
            // A null result leaves the list, the loader and the list's visibility as they were.
            if (result != null) {
                if (contextFragment != null) {
                    // getListFromResource turns the API videos into VideoBean rows; they go after
                    // the existing rows, so pages accumulate in order.
                    list.addAll(VideoBean.getListFromResource(result));
                    adapter.notifyDataChanged();
                    // Re-enabled right after the refresh here, without waiting for a scroll.
                    adapter.enableAnim(true);
                    loadingView.smoothToHide();
                    // The list becomes visible with the first page that arrives.
                    playListVideo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called by newInstance; onCreate then overwrites the field with the value read from the
     * arguments.
     */
    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

}
