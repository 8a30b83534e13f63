/*
 * Binds the five ChartViewHolder view fields to views under a source view and nulls them on
 * unbind. The constructor looks them up one after another, and the first id that is missing or of
 * the wrong type throws, leaving the fields after it unset.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageView;

public class ChartViewHolder_ViewBinding implements Unbinder {
    private ChartViewHolder target;

    @UiThread
    public ChartViewHolder_ViewBinding(ChartViewHolder target, View source) {
        this.target = target;

        // The quoted label appears only in the exception message when a lookup fails.
        target.position = Utils.findRequiredViewAsType(source, R.id.chart_position, "field 'position'", AppCompatTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.chart_video_title, "field 'title'", AppCompatTextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.chart_video_author, "field 'author'", AppCompatTextView.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.chart_thumb, "field 'thumb'", ForegroundImageView.class);
        target.option = Utils.findRequiredViewAsType(source, R.id.chart_option, "field 'option'", ForegroundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the check above and throws instead of
        // clearing again.
        this.target = null;

        target.position = null;
        target.title = null;
        target.author = null;
        target.thumb = null;
        target.option = null;
    }
}
