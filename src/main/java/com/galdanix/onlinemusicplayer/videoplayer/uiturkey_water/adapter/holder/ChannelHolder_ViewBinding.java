/*
 * Assigns ChannelHolder's two view fields from a source view and clears them again on unbind.
 * ButterKnife.bind finds this class from the holder's class name, and the holder calls it once
 * from its constructor; unbind may then run only once.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.SquareImageView;

public class ChannelHolder_ViewBinding implements Unbinder {
    private ChannelHolder target;

    @UiThread
    public ChannelHolder_ViewBinding(ChannelHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming field 'thumb' if the id is absent under source or
        // belongs to a view of another type.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.tv_channel_thumb, "field 'thumb'", SquareImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'title'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.title = null;
    }
}
