/*
 * Declares only the XML-inflation constructor, so it can be inflated from a layout but has no
 * code-only constructor.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that layouts name for rows with a foreground; the platform draws its
 * android:foreground drawable over its content.
 */
public class ForegroundTextView extends TextView {

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
