/*
 * Shows genres read from the bundled "genres-info.json" asset in a three-column grid. onCreate
 * binds the views and builds the adapter around listGenres. It then loads the genres if the device
 * is online, or shows the error layout, whose retry button calls loadGenres again. Next it sets up
 * the grid, and a tap on a genre shows an ad and opens PlayListDetailFragment for that genre's
 * playlist id and title. loadGenres fills the list only while it is empty, so retrying after a
 * successful load changes nothing.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.TempGenres;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Loger;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.TempGenresAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.VerticalLineDecorator;

import java.util.ArrayList;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

public class TopGenresFragment extends BaseFragment implements ObservableFragment {

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View toolbar, int offset) {
        return Utils.syncOffset(appBarLayout, toolbar, offset, getScrollTarget());
    }

    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    private Gson gson;
    private GsonBuilder builder;
    private TempGenresAdapter genresAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Handed to the adapter through setList and filled in place by loadGenres.
     */
    public ArrayList<TempGenres.GenresBean> listGenres = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gender);

        ButterKnife.bind(this, getView());

        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();

        listGenres = new ArrayList<>();
        genresAdapter = new TempGenresAdapter(getContext());
        genresAdapter.setList(listGenres);

        if (Developer.isOnline(getActivity())) {
            Loger.print("net available");
            loadGenres();
        } else {
            Loger.print("net not available");
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Retry hides the error layout and calls loadGenres; it reloads only if the list is still
        // empty.
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                loadGenres();
            }
        });

        layoutManager = new GridLayoutManager(getContext(), 1);
        // Three columns override the 1 passed to the constructor. No span size lookup is set, so
        // each item takes one cell.
        layoutManager.setSpanCount(3);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(new VerticalLineDecorator(2));
        listView.setAdapter(genresAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        genresAdapter.setOnClickItemListener(new TempGenresAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<TempGenres.GenresBean> listGenres, int position) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragment(PlayListDetailFragment.newInstance(listGenres.get(position).getPlaylistId(), listGenres.get(position).getSnippet().getTitle()), PlayListDetailFragment.class.toString());

            }
        });
    }

    private void loadGenres() {
        // The size check makes loadGenres run once per fragment. A later call finds the three
        // header entries already in place and returns.
        if (listGenres.size() == 0) {
            gson = builder.create();
            listGenres.clear();
            // Three "HEADER" entries, matching the span count of 3, fill the first grid row before
            // the genres.
            listGenres.add(new TempGenres.GenresBean("HEADER"));
            listGenres.add(new TempGenres.GenresBean("HEADER"));
            listGenres.add(new TempGenres.GenresBean("HEADER"));

            if (listGenres==null)
            {
                Loger.print("genre are null");
                Log.e(">>>>>>","genre are null");
            }
            else
            {
                Loger.print("genre are not null");
                Log.e(">>>>>>","genre are not null");
            }

            // Below KITKAT only the three header entries are added and the grid shows no genres.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Parses the asset text into TempGenres with Gson and appends its genres after the
                // headers in file order.
                listGenres.addAll((gson.fromJson(Developer.getAssets(getContext().getResources(),"genres-info.json"), TempGenres.class)).getGenres());
            }
            genresAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollTarget() {
        return null;
    }
}
