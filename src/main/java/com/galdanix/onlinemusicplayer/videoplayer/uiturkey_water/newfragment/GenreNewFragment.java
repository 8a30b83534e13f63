/*
 * Shows a two-column grid of music genres read from a bundled JSON asset, and opens a playlist
 * detail screen for the genre the user taps. Everything happens in onCreate, in a fixed order. The
 * layout is set first, then the views are bound and the toolbar is set up. The list and its
 * adapter are created to share one list object. The asset is then parsed with Gson, its genres are
 * appended to that list, and the adapter is notified.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.Genres;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.GenresAdapter;

import java.util.ArrayList;

public class GenreNewFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_channel_playlist)
    protected RecyclerView listView;
    /**
     * Same object given to the adapter in onCreate; the grid gets its data when genres are added
     * to this list and the adapter is notified.
     */
    private ArrayList<Genres.GenresBean> list;
    private GenresAdapter adapter;
    private GsonBuilder builder;
    private Gson gson;

    public static GenreNewFragment newInstance() {
        Bundle args = new Bundle();
        GenreNewFragment fragment = new GenreNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_genre);
        // Views are looked up under getView(), so binding has to come after setContentView, and
        // toolbar and listView are only usable after this line.
        ButterKnife.bind(this, getView());
        toolbar.setTitle(getString(R.string.genres_list_title));
        initToolbarMenu(toolbar);
        initToolbarBack(toolbar);
        list = new ArrayList<>();
        adapter = new GenresAdapter(getContext());
        adapter.setList(list);
        listView.setAdapter(adapter);
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gson = builder.create();
        String json = Developer.getAssets(getContext().getResources(), "genres.json");
        // Gson maps genres.json onto Genres, and its getGenres() result is appended to the list
        // the adapter already holds.
        Genres listGenres = gson.fromJson(json, Genres.class);
        list.addAll(listGenres.getGenres());
        adapter.notifyDataSetChanged();
        adapter.setOnclickItemListener(new GenresAdapter.OnClickItemListener() {
            // The adapter passes its own list and the tapped position; an ad is shown first, then
            // the chosen GenresBean goes to PlayListDetailFragment.
            @Override
            public void onClick(ArrayList<Genres.GenresBean> list, int position) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragment(PlayListDetailFragment.newInstance(list.get(position)), PlayListDetailFragment.class.toString());
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }
}
