/*
 * Connects Top100Fragment to its layout in ButterKnife style. The constructor looks up the list,
 * error layout, retry button and loading indicator by id in source and assigns them to the
 * fragment's fields. unbind sets those fields back to null.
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
import com.wang.avi.AVLoadingIndicatorView;

public class Top100Fragment_ViewBinding implements Unbinder {
  private Top100Fragment target;

  @UiThread
  public Top100Fragment_ViewBinding(Top100Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or of
    // the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Top100Fragment target = this.target;
    // A second unbind call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the views makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.reConnect = null;
    target.loadView = null;
  }
}
