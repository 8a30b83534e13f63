/*
 * Hands draw(Canvas) the one anti-aliased paint, white by default, through to the subclass's
 * draw(Canvas, Paint), so setAlpha and setColorFilter affect everything a subclass draws. start
 * asks the subclass once for its animators and starts them, stop ends them, and isRunning is true
 * while any of them is started. Subclasses attach update listeners through addUpdateListener and
 * call postInvalidate to redraw with the new values. getWidth and getHeight give the size of the
 * bounds to draw within.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Animated loading drawable: subclasses draw a frame with the shared paint and supply the
 * animators that change what they draw.
 */
public abstract class Indicator extends Drawable implements Animatable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ValueAnimator> mAnimators;

    public Indicator() {
        mPaint.setColor(Color.WHITE);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    @Override
    public void start() {
        // The animators are made once, on the first start.
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        // Starting again while any animator is still started does nothing, so a repeat start does
        // not restart the animation from its beginning.
        if (!isRunning()) {
            for (ValueAnimator animator : mAnimators) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        // Before the first start there are no animators, so stop does nothing.
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                // end() moves each animator to its final value, unlike cancel().
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                if (animator.isStarted()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the alpha, since a subclass draws only parts of its
        // bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
