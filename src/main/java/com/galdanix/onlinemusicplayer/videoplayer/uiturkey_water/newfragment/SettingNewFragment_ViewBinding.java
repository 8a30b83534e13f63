/*
 * Butter Knife binding for SettingNewFragment. It sets the toolbar and two SettingView columns by
 * id, so the layout must declare both ids as SettingView or the lookup throws. unbind clears the
 * three fields and drops the fragment reference, after which it cannot run again.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.SettingView;

public class SettingNewFragment_ViewBinding implements Unbinder {
  private SettingNewFragment target;

  @UiThread
  public SettingNewFragment_ViewBinding(SettingNewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stView = Utils.findRequiredViewAsType(source, R.id.sv_app_setting, "field 'stView'", SettingView.class);
    target.otherSettingView = Utils.findRequiredViewAsType(source, R.id.sv_app_other_setting, "field 'otherSettingView'", SettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNewFragment target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stView = null;
    target.otherSettingView = null;
  }
}
