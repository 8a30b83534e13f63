/*
 * Shows genres as tiles, turning entries whose type is exactly "HEADER" into spacing rows.
 * getItemViewType maps each entry to 0 for header or 1 for genre, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only non-header rows with title and thumbnail. Taps
 * on genre tiles go to OnClickItemListener with the list and position. setList must supply the
 * entries, and a null list shows no rows.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.TempGenres;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.TempGenresHolder;

import java.util.ArrayList;

public class TempGenresAdapter extends AbsRecyclerViewAdapter {
    private ArrayList<TempGenres.GenresBean> list;
    private OnClickItemListener itemClickListener;
    public TempGenresAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        final TempGenresHolder holder = (TempGenresHolder) viewHolder;
        // Header rows get no binding. A row with a null type gets the genre layout from
        // getItemViewType and is bound like any genre.
        if(!"HEADER".equals(list.get(position).getType())) {
            // Passes the genre title to Developer.debugMsg, tagged with this class's canonical
            // name.
            Developer.debugMsg(getClass().getCanonicalName(),this.list.get(position).getSnippet().getTitle());
            holder.getTitle().setText(this.list.get(position).getSnippet().getTitle());
            // Loads the snippet's high-resolution thumbnail URL, sized to the ImageView by fit().
            // The error drawable shows if the load fails. Every non-header entry needs a snippet,
            // thumbnails and a high image.
            Picasso.with(getContext())
                    .load(this.list.get(position).getSnippet().getThumbnails().getHigh().getUrl())
                    .skipMemoryCache()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.error)
                    .fit()
                    .into(holder.getThumb());

        /*
        * events on click on item listener
        * */
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The full list goes with the position, so the listener can read any
                        // entry.
                        itemClickListener.onClickItem(TempGenresAdapter.this.list, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row kinds use TempGenresHolder, differing only in the inflated layout.
        return viewType==0?new TempGenresHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pager_header_spacing, parent, false)):
                new TempGenresHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_square_genres, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // "HEADER" gives 0. A null type, "header" (the match is case-sensitive) or any other value
        // gives 1.
        return list.get(position).getType() != null && list.get(position).getType().equals("HEADER")?0 :1;
    }

    public void setOnClickItemListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so nothing is bound before setList.
        return list==null?0:list.size();
    }

    /**
     * The adapter keeps this reference as is. Changes show only after the caller notifies the
     * adapter.
     */
    public void setList(ArrayList<TempGenres.GenresBean> list) {
        this.list = list;
    }

    public interface OnClickItemListener  {
        void onClickItem(ArrayList<TempGenres.GenresBean> list, int position);
    }

    public class HearderHolder extends RecyclerViewHolder {

        public HearderHolder(View itemView) {
            super(itemView);

        }
    }
}
