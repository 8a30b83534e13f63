/*
 * Binds PlayListHolder's thumb and title to the iv_playlist_thumb and tv_playlist_name views under
 * source, and releases them on unbind. Either lookup throws IllegalStateException if its view is
 * missing, or is not an ImageView or TextView respectively.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;

public class PlayListHolder_ViewBinding implements Unbinder {
    private PlayListHolder target;

    @UiThread
    public PlayListHolder_ViewBinding(PlayListHolder target, View source) {
        this.target = target;

        target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_playlist_thumb, "field 'thumb'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListHolder target = this.target;
        // Guards against a double unbind, which would otherwise null fields of a holder already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.title = null;
    }
}
