/*
 * Assigns PlayListOwnerHolder's five view fields from a source view and clears them again on
 * unbind. Lookups run thumbnail, track count, title, description, check; the first missing or
 * mistyped id throws IllegalStateException and leaves the fields after it unset. unbind can run
 * once; a second call throws.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdanix.onlinemusicplayer.videoplayer.R;

public class PlayListOwnerHolder_ViewBinding implements Unbinder {
    private PlayListOwnerHolder target;

    @UiThread
    public PlayListOwnerHolder_ViewBinding(PlayListOwnerHolder target, View source) {
        this.target = target;

        // Each view_row_playlist id must resolve inside source itself, since the lookup searches
        // only that view's subtree.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
        target.numberTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numberTrack'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_description, "field 'description'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_check, "field 'check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListOwnerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the row's views from the holder; its getters return null
        // afterward.
        target.thumb = null;
        target.numberTrack = null;
        target.title = null;
        target.description = null;
        target.check = null;
    }
}
