/*
 * Opens with the search box already showing. A submitted query is encoded and sent as a GET for up
 * to 25 results, and a SearchCallback that remembers the query text parses the reply into
 * SearchVideo with Gson. Only a non-null reply changes the screen: it stores the query, puts it in
 * the toolbar title and refills the adapter's list. A tap plays the shown results under a playlist
 * name built from the query those results belong to.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.SearchVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Search screen: a submitted query lists the first 25 matching videos; a tap plays the results
 * from that one.
 */
public class FragmentSearch extends BaseFragment {
    protected Toolbar toolbar;
    protected MaterialSearchView searchView;
    protected RecyclerView searchList;
    private VideoAdapter adapter;
    /**
     * The adapter holds this same instance, so results are cleared and added in place rather than
     * swapped for a new list.
     */
    private ArrayList<Object> list;
    /**
     * Null until the first result arrives, and it is set only together with the list, so the name
     * always matches the shown results.
     */
    private String query;

    public static FragmentSearch newInstance() {
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchList = (RecyclerView) findViewById(R.id.rv_search_video);
        initToolbarBack(toolbar);
        initToolbarMenu(toolbar, searchView);
        list = new ArrayList<>();
        adapter = new VideoAdapter(getContext());
        adapter.setList(list);
        searchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        searchList.setAdapter(adapter);
        // For example, after a search for rock, a tap on the third row plays the results from
        // position 2 under the name search_rock.
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (Object video : list) {
                    videos.add((VideoBean) video);
                }
                // Each query is a list of its own, so the player takes a new queue for it.
                PlayBackService.playVideoFromPlayList(getContext(), "search_" + query, videos, position);
            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // getSearchVideos does not encode the query.
                OkHttpUtils.get().url(Developer.getSearchVideos(Uri.encode(text), null, 25)).build()
                        .execute(new SearchCallback(text));
                // Returning false tells the search view that this code did not consume the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search starts only on submit.
                return false;
            }
        });
        searchView.showSearch();
    }

    class SearchCallback extends LoadJson<SearchVideo> {
        /**
         * Each request keeps its own text, so the title and the stored query match the reply that
         * arrived and not what the box holds now.
         */
        private String text;

        SearchCallback(String text) {
            super(new Gson(), SearchVideo.class);
            this.text = text;
        }

        @Override
        public void onResponse(SearchVideo response, int id) {
            // A null or failed reply leaves the previous results, title and query as they were.
            if (response != null) {
                query = text;
                toolbar.setTitle(text);
                list.clear();
                list.addAll(VideoBean.getListFromResource(response));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
