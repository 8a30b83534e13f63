/*
 * Shows the videos of one playlist under a collapsing toolbar and fetches further pages as the
 * user scrolls. A factory method puts the playlist id, and optionally a title or a genre bean,
 * into fields. onCreate then finds the views, sets the title and header image, wires the adapter
 * and sends the first request. FirstPageCallback fills the list and keeps the next-page token.
 * loadMore and NextPageCallback append later pages behind a temporary loading row. Most reply
 * handling is skipped once onDestroy has cleared fragmentContext.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.PlayListVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.Genres;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class PlayListDetailFragment extends BaseFragment {
    private Gson mGson;
    protected Toolbar toolbar;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected ImageView thumb;
    protected AVLoadingIndicatorView loadingView;
    protected RecyclerView playListVideo;
    private VideoAdapter adapter;
    /**
     * nextPageToken is null before the first reply and after the last page; load-more requests are
     * only sent while it is non-null.
     */
    private String playListId,playListTitle,nextPageToken;
    /**
     * Item list handed to the adapter; while a next page loads, its last element is a placeholder
     * VideoBean("load").
     */
    private ArrayList<Object> list;
    private Genres.GenresBean bean;
    private GsonBuilder builder;
    /**
     * Used as an alive flag: set to this in onCreate and cleared in onDestroy, then checked by the
     * async callbacks and the retry runnable.
     */
    private PlayListDetailFragment fragmentContext;

    /**
     * The id is kept only in a field; the arguments bundle stays empty.
     */
    public static PlayListDetailFragment newInstance(String playlistId) {
        PlayListDetailFragment fragment = new PlayListDetailFragment();
        fragment.setPlayListId(playlistId);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PlayListDetailFragment newInstance(String playlistId,String title) {
        PlayListDetailFragment fragment = new PlayListDetailFragment();
        fragment.setPlayListId(playlistId);
        fragment.setPlayListTitle(title);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The genre bean supplies the playlist id, and later the toolbar title and the raw-resource
     * name of the header image.
     */
    public static PlayListDetailFragment newInstance(Genres.GenresBean bean) {
        PlayListDetailFragment fragment = new PlayListDetailFragment();
        fragment.setPlayListId(bean.getPlayListId());
        fragment.setBean(bean);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentContext = this;
        setContentView(R.layout.view_fragment_playlist);
        ButterKnife.bind(this,getView());
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        playListVideo = (RecyclerView) findViewById(R.id.rv_playlist_video);
        thumb = (ImageView) findViewById(R.id.iv_genres_thumb_toolbar);
        toolbar = (Toolbar) findViewById(R.id.playlist_toolbar);
        // Prefers the explicit title, then the genre title, then the fixed text; for example, the
        // bean-only factory gives the genre's title.
        toolbar.setTitle(playListTitle == null?(bean != null?bean.getGenreTitle():"Play List Videos"):playListTitle);
        initToolbarBack(toolbar);
        initToolbarMenuRight(toolbar);
        //set margin value for playlist loading view
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        // Left margin is half the screen width minus 48; for a width of 1080 that is 492, and for
        // 720 it is 312.
        layoutParams.setMargins(Developer.getWidthScreen(getContext())/2- 48,0,0,0);
        loadingView.setLayoutParams(layoutParams);
        if(bean != null){
            // Looks up the header image by name among the app's raw resources; without a bean,
            // FirstPageCallback uses the first video's thumbnail instead.
            Picasso.with(getContext()).
                    load(getContext().getResources().getIdentifier(bean.getThumb(),"raw",getContext().getPackageName())).
                      placeholder(R.drawable.error).
                      error(R.drawable.error).
                      into(thumb);
        }
        adapter = new VideoAdapter(getContext());
        list = new ArrayList<>();
        // Later pages are added to and removed from this same list object, each time followed by a
        // notify call on the adapter.
        adapter.setList(list);
        // Kept as a field because loadMore builds a fresh Gson from it for each next-page request.
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        mGson = builder.create();
        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> newList = new ArrayList<>();
                for(int index = 0 ; index < list.size(); index++){
                    // Compares runtime class names, so only items whose class is exactly VideoBean
                    // are passed on; other types and subclasses are dropped.
                    if(list.get(index).getClass().toString().equals(VideoBean.class.toString())){
                        newList.add((VideoBean) list.get(index));
                    }
                }
                // The clicked position is forwarded unchanged, together with the filtered list and
                // the playlist id.
                PlayBackService.playVideoFromPlayList(getContext(),
                                                        playListId,
                                                        newList,
                                                        position);
            }
        });
        loadData();
        playListVideo.setAdapter(adapter);
        adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means no next page is known yet or the last page was reached, so
                // nothing is requested.
                if(nextPageToken != null){
                    // post runs loadMore on a later main-thread pass, outside the adapter callback
                    // that triggered it, since loadMore inserts a row and notifies the
                    // RecyclerView.
                    playListVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });

        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll turns item animation on; NextPageCallback turns it off before
                // each refresh, so appended rows appear unanimated until the user scrolls again.
                if(adapter != null && !adapter.isEnableAnim()){
                    adapter.enableAnim(true);
                }
            }
        });

    }

    public void setBean(Genres.GenresBean bean) {
        this.bean = bean;
    }

    private void loadData(){
        // First page, requested without a page token.
        String url = Developer.getVideos(playListId,"VN",25);
        OkHttpUtils.get().url(url).build().execute(new FirstPageCallback(mGson,PlayListVideo.class));
    }
    class FirstPageCallback extends LoadJson<PlayListVideo>{

        FirstPageCallback(Gson gson, Class aClass) {
            super(gson, aClass);
        }

        @Override
        public void onBefore(Request request, int id) {
            if(loadingView != null)
                loadingView.smoothToShow();
            super.onBefore(request, id);
        }

        @Override
        public void onResponse(PlayListVideo response, int id) {
            if(response != null){
                // Set only while still null, so this reply never moves back a token that loadMore
                // has already advanced.
                if(nextPageToken == null)
                    nextPageToken = response.getNextPageToken();
                if(response != null && fragmentContext != null) {
                    ArrayList<VideoBean> newList = VideoBean.getListFromResource(response);
                    if(newList != null && list != null){
                        list.addAll(newList);
                    }
                    adapter.notifyDataSetChanged();
                    // Without a genre bean the header shows the first video's thumbnail; an empty
                    // page leaves the header unchanged.
                    if(bean == null && thumb != null && newList != null){
                        if(newList != null && newList.size() > 0) {
                            Picasso.with(getContext()).
                                    load(newList.get(0).getVideoThumb()).
                                    placeholder(R.drawable.error).
                                    error(R.drawable.error).
                                    into(thumb);
                        }
                    }
                }
            }
            // The list is made visible even when the reply was null.
            if(playListVideo != null)
                playListVideo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAfter(int id) {
            if(loadingView != null)
                loadingView.smoothToHide();
            super.onAfter(id);
        }

        /**
         * On failure the loading view is shown again and the same first-page request is sent
         * again 3 s later, if the fragment still lives then.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            if(loadingView != null)
                loadingView.smoothToShow();
            if(fragmentContext != null)
                playListVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because onDestroy may run during the 3-second wait.
                        if(fragmentContext != null)
                            loadData();
                    }
                }, 3000);
            super.onError(call, e, id);
        }

    }

    /*************************************** Begin load more region***************************************/
    //load more data
    private void loadMore(){
        // Appends the loading row and notifies its index; for 25 items it lands at index 25 and
        // the size becomes 26. Both NextPageCallback paths remove the last element, assuming that
        // element is still this row.
        list.add(new VideoBean("load"));
        adapter.notifyItemInserted(list.size() - 1);
        // Same query as loadData, plus the saved page token.
        String url = Developer.getVideos(playListId,"VN",25,nextPageToken);
        OkHttpUtils.get().url(url).build().execute(new NextPageCallback(builder.create(),PlayListVideo.class));
    }

    class NextPageCallback extends LoadJson<PlayListVideo>{

        NextPageCallback(Gson gson, Class aClass) {
            super(gson, aClass);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Drops the loading row; nextPageToken is left unchanged, so the next load-more asks
            // for the same page again.
            list.remove(list.size() - 1);
            adapter.enableAnim(false);
            adapter.notifyDataChanged();
        }

        @Override
        public void onResponse(PlayListVideo response, int id) {
            if(list != null){
                list.remove(list.size() - 1);
            }
            if(fragmentContext != null) {
                // Replaced by the reply's token; a null token on the last page stops further
                // load-more requests.
                nextPageToken = response.getNextPageToken();
                ArrayList<VideoBean> newList = VideoBean.getListFromResource(response);
                // For example: 26 items including the loading row, minus the row, gives 25; plus
                // 25 new items gives 50. An empty page marks the adapter as having no more data
                // and shows a toast.
                if(newList.size() > 0)
                    list.addAll(newList);
                else
                {
                    adapter.setMoreDataAvailable(false);
                    Toast.makeText(getContext(),getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                }
                // Animation is turned off before the refresh; the scroll listener turns it back
                // on.
                adapter.enableAnim(false);
                adapter.notifyDataChanged();
            }
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }
    }
    /*************************************** End load more region***************************************/
    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void setPlayListTitle(String playListTitle) {
        this.playListTitle = playListTitle;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so pending replies and the retry runnable treat the fragment as gone.
        fragmentContext = null;
        // playListVideo is cleared only when a view still exists.
        if(getView() != null)
            playListVideo = null;
        toolbar = null;
        collapsingToolbarLayout = null;
        thumb = null;
        playListId = null;
        playListTitle = null;
        bean = null;
        builder = null;
        mGson = null;
        super.onDestroy();
    }
}
