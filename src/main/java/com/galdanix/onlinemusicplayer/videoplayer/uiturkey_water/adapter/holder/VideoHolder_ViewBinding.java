/*
 * Binds VideoHolder's seven view fields to views under a source view and clears them on unbind.
 * Lookups follow declaration order, and the first id that is missing or of the wrong type throws
 * IllegalStateException, leaving later fields unset. unbind reads and nulls target first, so it
 * works only once per binding.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageView;

public class VideoHolder_ViewBinding implements Unbinder {
    private VideoHolder target;

    @UiThread
    public VideoHolder_ViewBinding(VideoHolder target, View source) {
        this.target = target;

        // The lookup searches only within source, so these ids must belong to the row's own
        // layout.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'thumb'", ForegroundImageView.class);
        target.favorite = Utils.findRequiredViewAsType(source, R.id.iv_add_to_playlist, "field 'favorite'", AppCompatImageView.class);
        target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_video_option, "field 'moreOption'", ForegroundImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'title'", TextView.class);
        target.descript = Utils.findRequiredViewAsType(source, R.id.tv_video_descript, "field 'descript'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'count'", TextView.class);
        // pos reads chart_position, the same id ChartViewHolder binds as position.
        target.pos = Utils.findRequiredViewAsType(source, R.id.chart_position, "field 'pos'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.favorite = null;
        target.moreOption = null;
        target.title = null;
        target.descript = null;
        target.count = null;
        // With every field nulled, the holder's getters return null from here on.
        target.pos = null;
    }
}
