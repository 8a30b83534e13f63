/*
 * Shows the favorite videos and plays them on a tap. onCreate opens the database helper, reads the
 * favorites, passes them to the adapter and closes the helper before the list is set up. It is the
 * only place here that reads them. A tap copies the adapter's items into a list of VideoBean and
 * passes that list and the position to PlayBackService under the favorite list's key.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;

import java.util.ArrayList;

/**
 * The favorite videos; a tap plays the favorites from that one.
 */
public class FavoriteListFragment extends BaseFragment {
    protected Toolbar toolbar;
    protected RecyclerView favoriteList;
    private VideoAdapter adapter;

    public static FavoriteListFragment newInstance() {
        FavoriteListFragment fragment = new FavoriteListFragment();
        // An empty bundle means getArguments never returns null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorite_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        favoriteList = (RecyclerView) findViewById(R.id.rv_favorite_video);
        toolbar.setTitle(getString(R.string.favorite_video_title));
        initToolbarBack(toolbar);
        // The helper is closed right after getFavoriteVideo, so the list handed to the adapter
        // must not need an open database.
        DataHelper dbHelper = new DataHelper(getContext(), "db.sqlite");
        adapter = new VideoAdapter(getContext());
        adapter.setType(VideoAdapter.TYPE_FAVORITE_VIDEO);
        // The adapter type is set before the list is given to it.
        adapter.setList(dbHelper.getFavoriteVideo());
        dbHelper.close();
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        favoriteList.setAdapter(adapter);
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (Object video : list) {
                    // Every item must be a VideoBean; any other type throws ClassCastException
                    // here.
                    videos.add((VideoBean) video);
                }
                // The position indexes the same list the copy was made from, so it points at the
                // tapped video.
                PlayBackService.playVideoFromPlayList(getContext(), Developer.FAVORITE_LIST, videos, position);
            }
        });
    }
}
