/*
 * Bare ViewHolder that only wraps the item view for AbsAnimAdapter.
 */
package com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
