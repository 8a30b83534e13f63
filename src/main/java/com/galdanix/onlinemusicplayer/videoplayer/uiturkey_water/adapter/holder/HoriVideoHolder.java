/*
 * Holds the views of one video row: rounded thumbnail, title, channel name and a more-options
 * icon. The constructor passes itemView to the base holder and then binds all four fields through
 * ButterKnife, so each getter returns a view from this row's own layout.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;

public class HoriVideoHolder extends RecyclerViewHolder {
    @BindView(R.id.iv_video_horizon_thumb)
    protected RoundedImageView imageView;
    @BindView(R.id.tv_video_horizon_title)
    protected TextView title;
    @BindView(R.id.tv_video_horizon_channel)
    protected TextView channelTitle;
    /**
     * Typed as plain ImageView, unlike the rounded thumbnail, so any ImageView subclass in the
     * layout satisfies the binding.
     */
    @BindView(R.id.iv_more_option)
    protected ImageView moreOption;

    public HoriVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RoundedImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getChannelTitle() {
        return channelTitle;
    }

    public ImageView getMoreOption() {
        return moreOption;
    }
}
