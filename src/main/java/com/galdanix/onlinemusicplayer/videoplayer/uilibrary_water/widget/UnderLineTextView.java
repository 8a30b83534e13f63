/*
 * TextView that, when inflated from layout, adds the underline flag to its paint and keeps
 * whatever flags the paint already had.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is underlined.
 */
public class UnderLineTextView extends TextView {

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
