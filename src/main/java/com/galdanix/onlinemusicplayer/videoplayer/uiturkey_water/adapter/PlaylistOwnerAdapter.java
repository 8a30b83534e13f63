/*
 * Shows a list of playlists as rows that the user can select, paging in more data as the list
 * nears its end. Binding fills each row's title, optional description and thumbnail, and asks the
 * load-more listener for another page when a bind lands within five rows of the end. Tapping a row
 * flips that playlist's selected flag and check mark, and adds it to or removes it from the
 * DataHelper. setList must come before any bind and setHelper before any tap. notifyDataChanged
 * must follow each page so that a later load can be requested.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.PlayListOwnerHolder;

import java.util.ArrayList;

public class PlaylistOwnerAdapter extends AbsRecyclerViewAdapter {
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    private Intent serviceIntent;
    /**
     * isLoading blocks repeated load requests while a page is pending. isMoreDataAvailable, once
     * set false, stops load requests altogether.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    private ArrayList<PlayList> list;
    private DataHelper helper;

    OnLoadMoreListener loadMoreListener;


    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem item, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

    }

    public PlaylistOwnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        // With 20 rows, binding position 15 or later (15 >= 20 - 5) calls onLoadMore once. With 3
        // rows the threshold is -2, so the first bind triggers it. isLoading then stays true until
        // notifyDataChanged.
        if (position >= getItemCount() - 5 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        final PlayListOwnerHolder holder = (PlayListOwnerHolder) viewHolder;
        // setList must have been called before any bind.
        final PlayList playList = this.list.get(position);
        holder.getTitle().setText(playList.getTitle());
        if(playList.getDescription()!=null&&!playList.getDescription().isEmpty()) {
            holder.getDescription().setText(playList.getDescription());
            holder.getDescription().setVisibility(View.VISIBLE);
        }else {
            holder.getDescription().setVisibility(View.GONE);
        }
        // The thumbnail is fetched past Picasso's memory cache and center-cropped to 320x180. The
        // placeholder shows while it loads.
        Picasso.with(getContext())
                .load(playList.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(holder.getThumb());

        /*
        * events on click on item listener
        * */
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The model flag, the check mark and the DataHelper record change together, so
                // they stay in step. helper is dereferenced here, so setHelper must have been
                // called before the first tap.
                if (playList.isSelected()) {
                    playList.setSelected(false);
                    holder.getCheck().setVisibility(View.GONE);
                    helper.removeYoutubePlaylist(playList);
                } else {
                    playList.setSelected(true);
                    holder.getCheck().setVisibility(View.VISIBLE);
                    helper.addYoutubePlaylist(playList);
                }
            }
        });
        // Rows are recycled, so the check mark is reset from the model on every bind. Otherwise a
        // reused row would show the previous item's check state.
        if (playList.isSelected()) {
            holder.getCheck().setVisibility(View.VISIBLE);
        } else {
            holder.getCheck().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<PlayList> list) {
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is.
        return new PlayListOwnerHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_sync_owner_action, parent, false));
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged - to update adapter size */
    public void notifyDataChanged() {
        // Clearing isLoading after the refresh lets the next bind near the end request another
        // page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnClickListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public DataHelper getHelper() {
        return helper;
    }

    public void setHelper(DataHelper helper) {
        this.helper = helper;
    }
}
