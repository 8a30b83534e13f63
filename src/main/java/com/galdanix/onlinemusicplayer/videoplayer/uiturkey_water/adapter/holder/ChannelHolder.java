/*
 * Keeps the thumbnail and title views of one channel row so an adapter can fill them without
 * looking them up each time; both getters return views bound while the holder is built.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.SquareImageView;

public class ChannelHolder extends RecyclerViewHolder {
    @BindView(R.id.tv_channel_thumb)
    protected SquareImageView thumb;
    @BindView(R.id.tv_channel_title)
    protected AppCompatTextView title;

    public ChannelHolder(View itemView) {
        super(itemView);
        // Runs after super so the base holder is set up first; a view missing for either id, or of
        // the wrong type, fails here rather than at first use.
        ButterKnife.bind(this, itemView);
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public AppCompatTextView getTitle() {
        return title;
    }
}
