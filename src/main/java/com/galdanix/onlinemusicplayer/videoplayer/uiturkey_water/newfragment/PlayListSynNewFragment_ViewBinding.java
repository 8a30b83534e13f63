/*
 * Assigns PlayListSynNewFragment's three bound view fields from a root view and clears them on
 * unbind. ButterKnife.bind(fragment, view) in onCreate finds this class by its name and runs the
 * constructor, which throws if any id is missing or points to a view of another type.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PlayListSynNewFragment_ViewBinding implements Unbinder {
  private PlayListSynNewFragment target;

  @UiThread
  public PlayListSynNewFragment_ViewBinding(PlayListSynNewFragment target, View source) {
    this.target = target;

    target.playListVideo = Utils.findRequiredViewAsType(source, R.id.rv_playlist_video, "field 'playListVideo'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.playlist_toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListSynNewFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playListVideo = null;
    target.toolbar = null;
    target.loadingView = null;
  }
}
