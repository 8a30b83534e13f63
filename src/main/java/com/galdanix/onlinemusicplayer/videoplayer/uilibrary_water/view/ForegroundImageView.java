/*
 * Declares only the XML-inflation constructor, so it can be built from a layout but not from code
 * alone.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that layouts name for rows with a foreground; the platform draws its
 * android:foreground drawable over its content.
 */
public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
