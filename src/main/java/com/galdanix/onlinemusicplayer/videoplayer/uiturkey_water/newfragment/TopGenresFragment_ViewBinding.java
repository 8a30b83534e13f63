/*
 * Connects TopGenresFragment to its layout in ButterKnife style. The constructor looks up the
 * list, error layout and retry button by id in source and assigns them to the fragment's fields.
 * unbind sets those three fields back to null.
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

public class TopGenresFragment_ViewBinding implements Unbinder {
  private TopGenresFragment target;

  @UiThread
  public TopGenresFragment_ViewBinding(TopGenresFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or not of the expected type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGenresFragment target = this.target;
    // unbind works only once; target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.reConnect = null;
  }
}
