/*
 * Makes an ImageView exactly as tall as it is wide: it measures normally, then replaces the height
 * with the measured width.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured width of 300 gives a 300 by 300 view, whatever height the parent's spec asked
        // for.
        final int width = getMeasuredWidth();

        setMeasuredDimension(width, width); //Snap to width
    }
}
