/*
 * Lists one favorites header row, the playlist rows and one sync footer row, using
 * AbsMutilAdapter's header, content and footer split. At every bind the header reads the favorite
 * videos from a DataHelper opened on "db.sqlite" and shows their count and the newest thumbnail.
 * Content rows pass taps to OnClickItemListener with the list and position. The footer hands the
 * access token stored in SharedPreferences to OnSynItemListener. setList supplies the rows, and a
 * null list counts as zero content rows.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsMutilAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.UnderLineTextView;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.PlayListOwnerHolder;

import java.util.ArrayList;

public class SyncListAdapter extends AbsMutilAdapter {
    private DataHelper dbHelper;
    private LayoutInflater inflater;
    private ArrayList<PlayList> list;
    private OnClickItemListener itemClickListener;
    private OnHeaderClickListener headerListener;
    private OnSynItemListener onSynItemListener;
    private SharedPreferences shared;

    public SyncListAdapter(Context context) {
        super(context);
        // The helper is opened once here, but the header queries it on each bind. The favorite
        // count therefore reflects the database whenever the header rebinds.
        dbHelper = new DataHelper(context, "db.sqlite");
        inflater = LayoutInflater.from(context);
        // The footer reads these preferences when it is clicked.
        shared = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
    }

    public OnSynItemListener getOnSynItemListener() {
        return onSynItemListener;
    }

    public void setOnSynItemListener(OnSynItemListener onSynItemListener) {
        this.onSynItemListener = onSynItemListener;
    }

    @Override
    protected int getHeaderItemCount() {
        // The header count is fixed at one, whatever the list holds.
        return 1;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayListOwnerHolder h = (PlayListOwnerHolder) holder;
        final PlayList playList = this.list.get(position);
        h.getTitle().setText(playList.getTitle());
        if (playList.getDescription() != null && !playList.getDescription().isEmpty()) {
            h.getDescription().setText(playList.getDescription());
            h.getDescription().setVisibility(View.VISIBLE);
        } else {
            h.getDescription().setVisibility(View.GONE);
        }
        Picasso.with(getContext())
                .load(playList.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(h.getThumb());
        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The whole list is passed with the position so the listener can pick the
                    // playlist or move through its neighbours.
                    itemClickListener.onClickItem(list, position);
                }
            }
        });
        // The shared row layout carries a check mark, but these rows never show it.
        h.getCheck().setVisibility(View.GONE);
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The token is read at click time, not at bind time, so a token saved after
                // binding is still used. It is null if none was ever stored.
                onSynItemListener.onClickSyn(shared.getString("SETTING_APP_ACCESS_TOKEN", null));
            }
        });
    }


    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder h = (FavoriteViewHolder) holder;
        h.title.setText(getContext().getResources().getString(R.string.favorite_video_title));
        h.moreOption.setVisibility(View.GONE);
        // CENTER_INSIDE keeps the heart icon whole when it is shown as placeholder or fallback.
        h.thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        /*Get  lastest favorite*/
        ArrayList<Object> list = dbHelper.getFavoriteVideo();
        // With no favorites the count reads 0 and the heart icon shows, whatever the row held
        // before.
        if (list.size() > 0) {
            h.numTrack.setText("" + list.size());
            // The last entry of getFavoriteVideo's list supplies the thumbnail, cast to VideoBean.
            // With 3 favorites the count reads "3" and the image comes from index 2. A failed load
            // falls back to the heart icon.
            Picasso.with(getContext()).load(((VideoBean) list
                    .get(list.size() - 1)).getVideoThumb())
                    .error(R.drawable.ic_favorite_white_24dp)
                    .placeholder(R.drawable.ic_favorite_white_24dp)
                    .centerCrop()
                    .resize(380, 240)
                    .skipMemoryCache()
                    .into(h.thumb);
        } else {
            h.numTrack.setText("0");
            // Cancelling stops a pending load from an earlier bind of this recycled row from
            // replacing the heart icon later.
            Picasso.with(getContext()).cancelRequest(h.thumb);
            h.thumb.setImageResource(R.drawable.ic_favorite_white_24dp);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onClickItem();
                }
            }
        });
    }

    @Override
    protected RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        PlayListOwnerHolder myViewHolder = new PlayListOwnerHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_sync_owner_action, parent, false));
        return myViewHolder;
    }

    @Override
    protected RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        FavoriteViewHolder holder = new FavoriteViewHolder(inflater.inflate(R.layout.row_favorite_list, parent, false));
        return holder;
    }

    @Override
    protected RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        SyncViewHolder holder = new SyncViewHolder(inflater.inflate(R.layout.row_sync_action, parent, false));
        return holder;
    }

    @Override
    protected int getContentItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderListener(OnHeaderClickListener headerListener) {
        this.headerListener = headerListener;
    }

    @Override
    protected int getFooterItemCount() {
        // The footer count is fixed at one, so the sync row shows even with no playlists.
        return 1;
    }

    public ArrayList<PlayList> getList() {
        return list;
    }

    public void setList(ArrayList<PlayList> list) {
        this.list = list;
    }

    /**
     * Looks up the header's four views by id once, when the holder is built.
     */
    public class FavoriteViewHolder extends RecyclerViewHolder {
        /*views */
        public ImageView thumb, moreOption;
        public UnderLineTextView numTrack;
        public TextView title;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            moreOption = (ImageView) itemView.findViewById(R.id.view_row_playlist_more);
            numTrack = (UnderLineTextView) itemView.findViewById(R.id.view_row_playlist_number_of_track);
            thumb = (ImageView) itemView.findViewById(R.id.view_row_playlist_thumbnail);
            title = (TextView) itemView.findViewById(R.id.view_row_playlist_title);
        }
    }

    /**
     * Binds the same four views as FavoriteViewHolder through Utils.findRequiredViewAsType, which
     * fails if a view id is missing from the layout. onCreateHeaderItemViewHolder builds holders
     * through the holder's constructor instead.
     */
    public class FavoriteViewHolder_ViewBinding implements Unbinder {
        private FavoriteViewHolder target;

        @UiThread
        public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
            this.target = target;

            target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
            target.numTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numTrack'", UnderLineTextView.class);
            target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
            target.moreOption = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_more, "field 'moreOption'", ImageView.class);
        }

        @CallSuper
        @Override
        public void unbind() {
            FavoriteViewHolder target = this.target;
            // Because target is cleared below, a second unbind throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.thumb = null;
            target.numTrack = null;
            target.title = null;
            target.moreOption = null;
        }
    }

    /**
     * Holds no views. The footer bind only sets a click listener on itemView.
     */
    public class SyncViewHolder extends RecyclerViewHolder {
        public SyncViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnHeaderClickListener {
        void onClickItem();
    }

    public interface OnClickItemListener {
        void onClickItem(ArrayList<PlayList> list, int position);
    }

    /**
     * accessToken may be null when no token has been saved under SETTING_APP_ACCESS_TOKEN.
     */
    public interface OnSynItemListener {
        void onClickSyn(String accessToken);
    }
}
