/*
 * Binds TopTrendingFragment's view fields to views looked up by id under the given root, and
 * unbind clears them again. Each lookup is required, so a missing view or one of another type
 * makes the constructor fail with a message naming the field. unbind may run only once; a second
 * call throws IllegalStateException because the target reference is already cleared.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;

public class TopTrendingFragment_ViewBinding implements Unbinder {
  private TopTrendingFragment target;

  @UiThread
  public TopTrendingFragment_ViewBinding(TopTrendingFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTrendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.reConnect = null;
  }
}
