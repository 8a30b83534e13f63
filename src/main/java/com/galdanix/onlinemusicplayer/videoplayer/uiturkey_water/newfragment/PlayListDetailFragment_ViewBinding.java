/*
 * Fills PlayListDetailFragment's view fields from a root view and clears them again.
 * ButterKnife.bind(fragment, view) finds this class by its name and calls the constructor, which
 * fails with an exception if an id is missing or the view found has a different type. unbind
 * reverses the assignments.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PlayListDetailFragment_ViewBinding implements Unbinder {
  private PlayListDetailFragment target;

  @UiThread
  public PlayListDetailFragment_ViewBinding(PlayListDetailFragment target, View source) {
    // The target is kept so that unbind can null the same five fields.
    this.target = target;

    target.playListVideo = Utils.findRequiredViewAsType(source, R.id.rv_playlist_video, "field 'playListVideo'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.playlist_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_genres_thumb_toolbar, "field 'thumb'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListDetailFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playListVideo = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.thumb = null;
    target.loadingView = null;
  }
}
