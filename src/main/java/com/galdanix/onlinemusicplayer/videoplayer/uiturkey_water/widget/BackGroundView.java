/*
 * A frame layout whose back press closes nothing itself but asks the playback service to collapse,
 * by starting the service with the collapse action.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.FrameLayout;

public class BackGroundView extends FrameLayout {

    public BackGroundView(Context context) {
        super(context);
    }

    public BackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackGroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every back press delivered to this view goes to turnMini, so the service decides what
     * collapsing means.
     */
    @Override
    protected void onBackPressed() {
        turnMini();
    }

    private void turnMini() {
        Intent intent = new Intent(getContext(), PlayBackService.class);
        // The service gets no extras, only this action.
        intent.setAction(PlayBackService.ACTION_COLLAPSE);
        // startService hands the intent to a running service or starts it first, so the request
        // arrives either way.
        getContext().startService(intent);
    }
}
