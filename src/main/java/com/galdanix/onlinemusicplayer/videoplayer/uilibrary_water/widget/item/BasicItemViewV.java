/*
 * Stacks the subtitle under the title by passing VERTICAL to the base constructor, so the title
 * takes no weight.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item;

import android.content.Context;

/**
 * Settings row with the subtitle under the title.
 */
public class BasicItemViewV extends BasicItemViewH {

    public BasicItemViewV(Context context) {
        super(context, VERTICAL);
    }
}
