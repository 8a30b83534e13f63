/*
 * Butter Knife binding for GenreNewFragment. The constructor sets the toolbar and the playlist
 * RecyclerView by id from the inflated source and throws if either is missing or of another type.
 * unbind clears both fields and its own reference.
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

public class GenreNewFragment_ViewBinding implements Unbinder {
  private GenreNewFragment target;

  @UiThread
  public GenreNewFragment_ViewBinding(GenreNewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_channel_playlist, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreNewFragment target = this.target;
    // The reference is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
