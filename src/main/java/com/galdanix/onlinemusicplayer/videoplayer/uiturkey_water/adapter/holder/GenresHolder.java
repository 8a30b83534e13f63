/*
 * Keeps the rounded thumbnail and title views of one genre item; ButterKnife assigns both fields
 * during construction through GenresHolder_ViewBinding, and the getters return them unchanged.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundTextView;

public class GenresHolder extends RecyclerViewHolder {
    @BindView(R.id.iv_genres_thumb)
    protected RoundedImageView thumb;
    @BindView(R.id.tv_genres_title)
    protected ForegroundTextView title;

    public GenresHolder(View itemView) {
        super(itemView);
        // Binding needs itemView's layout to contain iv_genres_thumb and tv_genres_title with the
        // declared types, otherwise construction throws.
        ButterKnife.bind(this, itemView);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public RoundedImageView getThumb() {
        return thumb;
    }
}
