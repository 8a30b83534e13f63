/*
 * Exposes the five views of one chart row for an adapter to fill: position text, title, author,
 * thumbnail and option icon. ButterKnife assigns all five protected fields in the constructor
 * through ChartViewHolder_ViewBinding, so the getters only return the stored references.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageView;

public class ChartViewHolder extends RecyclerViewHolder {
    @BindView(R.id.chart_position)
    protected AppCompatTextView position;
    @BindView(R.id.chart_video_title)
    protected AppCompatTextView title;
    @BindView(R.id.chart_video_author)
    protected AppCompatTextView author;
    @BindView(R.id.chart_thumb)
    protected ForegroundImageView thumb;
    @BindView(R.id.chart_option)
    protected ForegroundImageView option;

    public ChartViewHolder(View itemView) {
        super(itemView);
        // Must follow super(itemView); the five fields stay null until this call returns, and it
        // throws if any of the five ids is missing from itemView or has the wrong type.
        ButterKnife.bind(this, itemView);
    }

    public AppCompatTextView getChartPosition() {
        return position;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getAuthor() {
        return author;
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public ForegroundImageView getOption() {
        return option;
    }
}
