/*
 * Explore screen with three horizontal rows: genres read from the bundled genres.json asset, and
 * two video rows filled over HTTP from two playlists whose ids come from string resources.
 * onCreate builds the view, binds it, wires the adapters and click handlers, then calls loadFirst,
 * which parses the asset and sends both requests. The LoadJson callbacks turn each PlayListVideo
 * into VideoBean lists and notify the adapters. explorerFragment is set in onCreate and cleared in
 * onDestroy, and the callbacks and the retry check it to ignore work arriving after destruction.
 * Clicks either open detail fragments through the host activity, after showAds, or start playback
 * through PlayBackService.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.PlayListVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.Genres;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlaylistItem;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.GenresAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.HoriVideoAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.PlayListAdapter;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ExplorerFragment extends BaseFragment {

    private final static String TAG = "ExplorerFragment";
    private GenresAdapter genreAdapter;
    private HoriVideoAdapter topRegionAdapter, activeAdapter;
    private PlayListAdapter playListAdapter;
    private ArrayList<PlaylistItem> channelList;
    private ArrayList<Genres.GenresBean> genreList;
    private ArrayList<VideoBean> topRegionList;
    private ArrayList<VideoBean> activeList;
    private Intent serviceIntent;
    private Gson gson;
    private GsonBuilder builder;
    /**
     * Serves as the "still alive" flag: it is non-null from onCreate until onDestroy.
     */
    private ExplorerFragment explorerFragment;

    @BindView(R.id.explore_content_layout)
    protected ScrollView exploreContent;

    @BindView(R.id.loading_view)
    protected AVLoadingIndicatorView loadingView;

    @BindView(R.id.content_view_layout)
    protected LinearLayout contentView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.rv_genres_list)
    protected RecyclerView genresView;

    @BindView(R.id.rv_top_region)
    RecyclerView topRegionView;

    @BindView(R.id.rv_active)
    RecyclerView activeView;

    @BindView(R.id.tv_recent_list)
    protected TextView activeTitle;

    @BindView(R.id.tv_more_genres)
    protected TextView moreGenre;

    @BindView(R.id.tv_more_top_region)
    protected TextView topRegion;

    @BindView(R.id.tv_more_active)
    protected TextView moreActive;


    /**
     * The arguments bundle is empty; the fragment needs no parameters.
     */
    public static ExplorerFragment newInstance() {
        Bundle bundle = new Bundle();
        ExplorerFragment fragment = new ExplorerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind: onCreate runs before onCreateView, so getView only
        // returns a view here because containerView is already set.
        setContentView(R.layout.view_fragment_explorer);
        explorerFragment = this;
        ButterKnife.bind(this, getView());


        // Sets isLogin to true in the "checkbox" preferences each time this fragment is created;
        // commit writes it synchronously.
        SharedPreferences.Editor pre = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE).edit();
        pre.putBoolean("isLogin", true);
        pre.commit();

        toolbar.setTitle(getString(R.string.tab_explorer_title));
        // This is the one-argument overload, so the home menu is used and search opens
        // FragmentSearch.
        initToolbarMenu(toolbar);
        serviceIntent = new Intent(getContext(), PlayBackService.class);

        builder = new GsonBuilder();
        // The same builder later makes a fresh Gson for loadFirst and one for each request
        // callback.
        builder.setPrettyPrinting().serializeNulls();
        genreAdapter = new GenresAdapter(getContext());
        topRegionAdapter = new HoriVideoAdapter(getContext());
        activeAdapter = new HoriVideoAdapter(getContext());
        genreList = new ArrayList<>();
        topRegionList = new ArrayList<>();
        activeList = new ArrayList<>();
        // The callbacks fill these list fields and then call notifyDataSetChanged on the matching
        // adapter.
        topRegionAdapter.setList(topRegionList);
        genreAdapter.setList(genreList);
        activeAdapter.setList(activeList);
        topRegionAdapter.setFirstOnly(true);
        genreAdapter.setFirstOnly(true);
        activeAdapter.setFirstOnly(true);
        genresView.setAdapter(genreAdapter);
        topRegionView.setAdapter(topRegionAdapter);
        activeView.setAdapter(activeAdapter);
        // The clicked GenresBean is handed to PlayListDetailFragment, which opens that genre.
        genreAdapter.setOnclickItemListener(new GenresAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Genres.GenresBean> list, int position) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(PlayListDetailFragment.newInstance(list.get(position)), PlayListDetailFragment.class.toString());
            }
        });

        // Each video row's listener carries its own playlist id, so playback starts from the
        // playlist the row came from.
        activeAdapter.setOnClickItemListener(getOnItemClick(getString(R.string.top_world_playlist)));
        topRegionAdapter.setOnClickItemListener(getOnItemClick(getString(R.string.top_region_playlist)));
        genresView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(genresView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        topRegionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(topRegionView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        activeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(activeView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        loadFirst();
        moreGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(GenreNewFragment.newInstance(), GenreNewFragment.class.toString());

            }
        });
        // The "more" links open the full playlist, passing both its id and the title from the
        // string resources.
        topRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(PlayListDetailFragment.newInstance(getString(R.string.top_region_playlist), getString(R.string.top_region_title)), PlayListDetailFragment.class.toString());

            }
        });
        moreActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(PlayListDetailFragment.newInstance(getString(R.string.top_world_playlist), getString(R.string.top_world_title)), PlayListDetailFragment.class.toString());

            }
        });
    }

    /**
     * Also serves as the retry entry point from ActiveListCallback.onError, so each step replaces
     * or re-sends rather than setting up anything once.
     */
    private void loadFirst() {
        gson = builder.create();
        String genresJson = null;
        // Without a context the asset is not read. A null genresJson leaves the genre list empty.
        if (getContext() != null) {
            genresJson = Developer.getAssets(getContext().getResources(), "genres.json");
        }
        if (genresJson != null) {
            Genres genres = gson.fromJson(genresJson, Genres.class);
            genreList.clear();
            // The list is cleared first, so a retry re-reads the asset without adding the same
            // genres twice.
            genreList.addAll(genres.getGenres());
        }
        // Both requests ask for 10 videos of a playlist for the region in region_code; they are
        // sent together, and each callback gets its own Gson.
        OkHttpUtils.get().url(Developer.getVideos(getContext().getString(R.string.top_region_playlist), getString(R.string.region_code), 10)).build().execute(new TopRegionCallback(builder.create(), PlayListVideo.class));
        OkHttpUtils.get().url(Developer.getVideos(getString(R.string.top_world_playlist), getString(R.string.region_code), 10)).build().execute(new ActiveListCallback(builder.create(), PlayListVideo.class));
    }

    @Override
    public void onDestroy() {
        // Clearing the field makes pending callbacks and a scheduled retry do nothing.
        explorerFragment = null;
        super.onDestroy();
    }

    /**
     * Wraps the playlist id in an ItemClickListener so that each row can carry its own id.
     */
    private HoriVideoAdapter.OnClickItemListener getOnItemClick(String playlistId) {
        return new ItemClickListener(playlistId);
    }

    /**
     * Starts playback of the tapped video within the whole list shown in the row, tagged with the
     * row's playlist id.
     */
    class ItemClickListener implements HoriVideoAdapter.OnClickItemListener {
        final String playlistId;

        ItemClickListener(String playlistId) {
            this.playlistId = playlistId;
        }

        @Override
        public void onClick(ArrayList<VideoBean> list, int position) {
            PlayBackService.playVideoFromPlayList(getContext(), playlistId, list, position);
        }
    }

    /**
     * Fills the top-region row; starting this request also shows the loading indicator.
     */
    class TopRegionCallback extends LoadJson<PlayListVideo> {

        TopRegionCallback(Gson delegate, Class<PlayListVideo> bean) {
            super(delegate, bean);
        }

        @Override
        public void onBefore(Request request, int id) {
            loadingView.smoothToShow();
            super.onBefore(request, id);
        }

        @Override
        public void onResponse(PlayListVideo response, int id) {
            // The response arrived after onDestroy, so it is dropped.
            if (explorerFragment == null) {
                return;
            }
            // Each answer replaces the row. A null response changes nothing and only shows a toast.
            if (response != null) {
                topRegionList.clear();
                topRegionList.addAll(VideoBean.getListFromResource(response));
                topRegionAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Fills the second video row and controls the end of the loading state: it reveals the content
     * when the request finishes, or schedules a retry on error.
     */
    class ActiveListCallback extends LoadJson<PlayListVideo> {

        ActiveListCallback(Gson delegate, Class<PlayListVideo> bean) {
            super(delegate, bean);
        }

        @Override
        public void onResponse(PlayListVideo response, int id) {
            if (explorerFragment == null) {
                return;
            }
            // Unlike the region row, results are appended without clearing; a null list adds
            // nothing, but the adapter is still notified.
            ArrayList<VideoBean> listFromResource = VideoBean.getListFromResource(response);
            if (listFromResource != null) {
                activeList.addAll(listFromResource);
            }
            activeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onAfter(int id) {
            // It is this request, not the region one, that hides the loader and makes the content
            // layout visible.
            loadingView.smoothToHide();
            contentView.setVisibility(View.VISIBLE);
            super.onAfter(id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Retries by running loadFirst again 3 s later, if the fragment still lives then. This
            // re-reads the genres asset in place of genreList and issues both requests anew.
            loadingView.smoothToShow();
            // Posting on contentView runs the retry on the main thread after the delay.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (explorerFragment != null) {
                        loadFirst();
                    }
                }
            }, 3000);
            super.onError(call, e, id);
        }
    }
}
