/*
 * Forces the view to be square: the normal measure runs first so that getMeasuredWidth is valid,
 * then the height is overwritten with that width.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ForegroundImageView kept square: its height follows its measured width.
 */
public class ForegroundImageViewSquare extends ForegroundImageView {

    public ForegroundImageViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured width of 300 gives 300 by 300, whatever height the layout asked
        // for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
