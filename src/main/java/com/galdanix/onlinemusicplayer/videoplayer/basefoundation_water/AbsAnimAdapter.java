/*
 * Base RecyclerView adapter that plays animators supplied by a subclass on each item view as it is
 * bound. In first-only mode it animates only positions beyond the highest one animated so far and
 * resets the rest with Developer.clear. Subclasses must call super.onBindViewHolder to get this.
 */
package com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;

public abstract class AbsAnimAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * -1 so position 0 counts as new on the first bind.
     */
    private int mLastPosition = -1;
    private boolean isFirstOnly = false;
    private Context mContext;
    private boolean enableAnim = true;

    public AbsAnimAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Returns before mLastPosition is updated, so positions bound while disabled are not
        // recorded.
        if (!enableAnim) {
            return;
        }
        // With first-only on and mLastPosition 5, binding 3 while scrolling back clears the view,
        // and binding 6 animates it and sets mLastPosition to 6.
        if (!isFirstOnly || position > mLastPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            mLastPosition = position;

        } else {
            Developer.clear(holder.itemView);
        }
    }

    protected abstract Animator[] getAnimators(View view);

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * In first-only mode, positions at or below start are not animated.
     */
    public void setStartPosition(int start) {
        mLastPosition = start;
    }

    public void setFirstOnly(boolean firstOnly) {
        isFirstOnly = firstOnly;
    }

    public Context getContext() {
        return mContext;
    }

    public void enableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public boolean isEnableAnim() {
        return enableAnim;
    }

}
