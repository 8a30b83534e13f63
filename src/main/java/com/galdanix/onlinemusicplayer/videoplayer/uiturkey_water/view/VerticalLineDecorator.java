/*
 * Adds a fixed bottom offset of space pixels under every row of a RecyclerView, with nothing drawn
 * in it.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels under each row.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalLineDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets the gap too.
        outRect.bottom = space;
    }
}
