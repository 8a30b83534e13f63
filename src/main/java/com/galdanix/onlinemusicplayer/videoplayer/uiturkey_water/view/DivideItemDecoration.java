/*
 * Reserves space for a drawable divider and paints it between the rows of a vertical RecyclerView.
 * getItemOffsets opens a gap the divider's height above each row except the first, and below the
 * last when that is asked for, and onDraw paints the divider into exactly those gaps. Both methods
 * apply the same two position tests, so changing one without the other leaves dividers drawn over
 * rows or gaps left empty.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdanix.onlinemusicplayer.videoplayer.R;

/**
 * Draws a divider between the rows of a vertical list, and optionally above the first row and
 * below the last. A null divider takes a thin grey line.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final boolean mShowFirstDivider;
    private final boolean mShowLastDivider;

    public DivideItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        // A null divider falls back to the app's list divider drawable; every later call uses
        // mDivider, so it must never end up null.
        mDivider = divider != null ? divider : ContextCompat.getDrawable(context, R.drawable.uilib_list_divider);
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report RecyclerView.NO_POSITION (-1), which fails position > 0, so
        // they get a top gap only when mShowFirstDivider is set.
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 || mShowFirstDivider) {
            outRect.top = mDivider.getIntrinsicHeight();
        }
        if (mShowLastDivider && position == state.getItemCount() - 1) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > 0 || mShowFirstDivider) {
                mDivider.setBounds(left, child.getTop() - height, right, child.getTop());
                mDivider.draw(c);
            }
            if (mShowLastDivider && position == state.getItemCount() - 1) {
                mDivider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                mDivider.draw(c);
            }
        }
    }
}
