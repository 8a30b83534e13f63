/*
 * ButterKnife binding for PersonalNewFragment. The constructor finds three views by id in source
 * and assigns them to the fragment's fields. unbind nulls those fields and its own target, so
 * calling it a second time throws IllegalStateException.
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

public class PersonalNewFragment_ViewBinding implements Unbinder {
    private PersonalNewFragment target;

    @UiThread
    public PersonalNewFragment_ViewBinding(PersonalNewFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is of another type; the quoted field name goes
        // into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.queueView = Utils.findRequiredViewAsType(source, R.id.rv_play_queue_list, "field 'queueView'", RecyclerView.class);
        target.syncView = Utils.findRequiredViewAsType(source, R.id.rv_sync_list, "field 'syncView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.toolbar = null;
        target.queueView = null;
        target.syncView = null;
    }
}
