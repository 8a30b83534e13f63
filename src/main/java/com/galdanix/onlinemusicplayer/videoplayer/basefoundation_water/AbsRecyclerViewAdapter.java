/*
 * Supplies the item animation: each view scales from 70% to full size on both axes, using the
 * duration and interpolator held by AbsAnimAdapter.
 */
package com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public abstract class AbsRecyclerViewAdapter extends AbsAnimAdapter {

    private final float mFrom = 0.7f;

    public AbsRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        };
    }
}
