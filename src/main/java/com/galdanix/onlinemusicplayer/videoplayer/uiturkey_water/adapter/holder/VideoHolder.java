/*
 * Holds the seven views of one video row: thumbnail, the iv_add_to_playlist icon kept as favorite,
 * a more-options icon, title, description, count and position text. ButterKnife assigns every
 * field in the constructor via VideoHolder_ViewBinding, and the getters hand those references to
 * an adapter.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageView;

public class VideoHolder extends RecyclerViewHolder {
    @BindView(R.id.iv_video_thumb)
    protected ForegroundImageView thumb;
    /**
     * Declared as AppCompatImageView, so the layout's iv_add_to_playlist view must be that type or
     * a subclass.
     */
    @BindView(R.id.iv_add_to_playlist)
    protected AppCompatImageView favorite;
    @BindView(R.id.iv_more_video_option)
    protected ForegroundImageView moreOption;
    @BindView(R.id.tv_video_title)
    protected TextView title;
    @BindView(R.id.tv_video_descript)
    protected TextView descript;
    @BindView(R.id.tv_video_count)
    protected TextView count;
    /**
     * Uses the same chart_position id as ChartViewHolder, so a layout given to this holder must
     * contain that view too or construction throws.
     */
    @BindView(R.id.chart_position)
    protected TextView pos;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescript() {
        return descript;
    }

    public TextView getPos() {
        return pos;
    }

    public TextView getCount() {
        return count;
    }

    public AppCompatImageView getFavorite() {
        return favorite;
    }

    public ForegroundImageView getMoreOption() {
        return moreOption;
    }
}
