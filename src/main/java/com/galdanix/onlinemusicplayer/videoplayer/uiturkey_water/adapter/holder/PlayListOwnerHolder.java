/*
 * Carries the five views of a playlist row: thumbnail, track count, title, description and a check
 * icon. All five are assigned by ButterKnife in the constructor, and the getters return those
 * references so an adapter can write text and images without further lookups.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;

public class PlayListOwnerHolder extends RecyclerViewHolder {
    @BindView(R.id.view_row_playlist_thumbnail)
    protected ImageView thumb;
    @BindView(R.id.view_row_playlist_number_of_track)
    protected TextView numberTrack;
    @BindView(R.id.view_row_playlist_title)
    protected TextView title;
    @BindView(R.id.view_row_playlist_description)
    protected TextView description;
    @BindView(R.id.view_row_playlist_check)
    protected ImageView check;

    public PlayListOwnerHolder(View itemView) {
        super(itemView);
        // All five ids must exist in itemView's layout with the declared types, or construction
        // throws.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getNumberTrack() {
        return numberTrack;
    }

    public TextView getDescription() {
        return description;
    }

    public ImageView getCheck() {
        return check;
    }
}
