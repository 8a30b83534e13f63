/*
 * Keeps the square thumbnail and title views of one genre item, found by plain findViewById in the
 * constructor rather than through ButterKnife. Public fields and setters let callers replace
 * either view after construction.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.view.View;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageViewSquare;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundTextView;

public class TempGenresHolder extends RecyclerViewHolder {

    public ForegroundImageViewSquare thumb;
    public ForegroundTextView title;

    public TempGenresHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the id is absent and the cast lets null through, so a
        // missing view leaves the field null instead of failing here; a view of another type
        // throws ClassCastException.
        thumb = (ForegroundImageViewSquare) itemView.findViewById(R.id.square_genres_thumb);
        title = (ForegroundTextView) itemView.findViewById(R.id.square_genres_title);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public void setTitle(ForegroundTextView title) {
        this.title = title;
    }

    public ForegroundImageViewSquare getThumb() {
        return thumb;
    }

    public void setThumb(ForegroundImageViewSquare thumb) {
        this.thumb = thumb;
    }
}
