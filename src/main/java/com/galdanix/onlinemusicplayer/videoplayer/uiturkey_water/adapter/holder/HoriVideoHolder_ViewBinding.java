/*
 * Looks up and assigns HoriVideoHolder's four view fields, then clears them on unbind. Lookups run
 * thumbnail, more-option, title, channel, which differs from the field declaration order; this
 * order only decides which failure is reported, since the first missing or mistyped view throws
 * and stops the rest.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdanix.onlinemusicplayer.videoplayer.R;

public class HoriVideoHolder_ViewBinding implements Unbinder {
    private HoriVideoHolder target;

    @UiThread
    public HoriVideoHolder_ViewBinding(HoriVideoHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_horizon_thumb, "field 'imageView'", RoundedImageView.class);
        // moreOption is typed ImageView, so the view with iv_more_option may be any ImageView
        // subclass.
        target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_option, "field 'moreOption'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_title, "field 'title'", TextView.class);
        target.channelTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_channel, "field 'channelTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoriVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the method one-shot: a repeat call hits the check above and
        // throws.
        this.target = null;

        target.imageView = null;
        target.moreOption = null;
        target.title = null;
        target.channelTitle = null;
    }
}
