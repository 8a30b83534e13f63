/*
 * Binds UserPlayListNewFragment's view fields to views found by id under the given root, and
 * unbind sets them back to null. Each lookup is required, so a missing view or one of the wrong
 * type makes construction fail with a message naming the field. unbind can run only once: it drops
 * its own target reference first, so a second call throws IllegalStateException.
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

public class UserPlayListNewFragment_ViewBinding implements Unbinder {
  private UserPlayListNewFragment target;

  @UiThread
  public UserPlayListNewFragment_ViewBinding(UserPlayListNewFragment target, View source) {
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
    UserPlayListNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playListVideo = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.thumb = null;
    target.loadingView = null;
  }
}
