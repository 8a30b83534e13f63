/*
 * Stores the thumbnail and name views of one playlist row, bound by ButterKnife when the holder is
 * built; the getters expose them for an adapter to fill.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;

public class PlayListHolder extends RecyclerViewHolder {
    @BindView(R.id.iv_playlist_thumb)
    protected ImageView thumb;
    @BindView(R.id.tv_playlist_name)
    protected TextView title;

    public PlayListHolder(View itemView) {
        super(itemView);
        // Must come after super(itemView); until it returns, thumb and title are null.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }
}
