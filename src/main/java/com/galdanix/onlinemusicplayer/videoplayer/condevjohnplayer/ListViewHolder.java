/*
 * Wraps an item view and stores the holder as that view's tag, so getTag on the view gives the
 * holder back.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import android.view.View;

public class ListViewHolder{
    public View itemView;
    public ListViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
