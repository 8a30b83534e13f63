/*
 * Butter Knife binding for ExplorerFragment. The constructor looks up each view by id in the
 * inflated source and stores it in the fragment's field. A missing view or one of another type
 * throws, with the quoted field name in the message. unbind clears the same fields and the
 * binding's own reference, so it can run only once.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ExplorerFragment_ViewBinding implements Unbinder {
  private ExplorerFragment target;

  @UiThread
  public ExplorerFragment_ViewBinding(ExplorerFragment target, View source) {
    // The reference is kept only so that unbind can reach the fields later.
    this.target = target;

    // The layout must contain every one of these ids with a matching view type, or binding fails
    // here before any field after it is set.
    target.exploreContent = Utils.findRequiredViewAsType(source, R.id.explore_content_layout, "field 'exploreContent'", ScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view_layout, "field 'contentView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.genresView = Utils.findRequiredViewAsType(source, R.id.rv_genres_list, "field 'genresView'", RecyclerView.class);
    target.topRegionView = Utils.findRequiredViewAsType(source, R.id.rv_top_region, "field 'topRegionView'", RecyclerView.class);
    target.activeView = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'activeView'", RecyclerView.class);
    target.activeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recent_list, "field 'activeTitle'", TextView.class);
    target.moreGenre = Utils.findRequiredViewAsType(source, R.id.tv_more_genres, "field 'moreGenre'", TextView.class);
    target.topRegion = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region, "field 'topRegion'", TextView.class);
    target.moreActive = Utils.findRequiredViewAsType(source, R.id.tv_more_active, "field 'moreActive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the binding's own reference is dropped.
    ExplorerFragment target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields, since they are null until a new binding
    // sets them again.
    target.exploreContent = null;
    target.loadingView = null;
    target.contentView = null;
    target.toolbar = null;
    target.genresView = null;
    target.topRegionView = null;
    target.activeView = null;
    target.activeTitle = null;
    target.moreGenre = null;
    target.topRegion = null;
    target.moreActive = null;
  }
}
