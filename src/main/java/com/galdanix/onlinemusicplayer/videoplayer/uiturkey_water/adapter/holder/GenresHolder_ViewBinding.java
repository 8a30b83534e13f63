/*
 * Fills GenresHolder's thumb and title fields from a source view and later releases them.
 * Construction fails with IllegalStateException when either id is absent or of the wrong type;
 * unbind nulls the holder link and both fields and can be called just once.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundTextView;

public class GenresHolder_ViewBinding implements Unbinder {
    private GenresHolder target;

    @UiThread
    public GenresHolder_ViewBinding(GenresHolder target, View source) {
        this.target = target;

        target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_genres_thumb, "field 'thumb'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_genres_title, "field 'title'", ForegroundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenresHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's getters return null, so adapter code must not touch these views
        // past unbind.
        target.thumb = null;
        target.title = null;
    }
}
