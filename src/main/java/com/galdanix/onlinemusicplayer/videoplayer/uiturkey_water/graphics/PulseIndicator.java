/*
 * Draws three filled circles in a row, centred in the indicator's bounds, and scales each one by
 * its own entry in scaleFloats. Three looping ValueAnimators shrink those entries from 1 to 0.3
 * and back, each with a different start delay, which makes the pulse ripple from left to right.
 * Each ScaleUpdateListener writes its animator's value into one slot and requests a redraw, so
 * draw always paints the values most recently written.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.graphics;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.effect.Indicator;

import java.util.ArrayList;

public class PulseIndicator extends Indicator {
    public static final float SCALE = 1.0f;

    //Scale 比例范围在0f-1.0f。
    //The scope of scale is 0f-1.0f.
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};


    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // The smaller side, less two gaps, is split into six so that three diameters fit; for a
        // 100x60 view the radius is (60-8)/6 ≈ 8.67.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        // The first centre sits one diameter plus one gap left of the middle, so circle 1 lands at
        // the centre; with width 100 the centres fall at 28.67, 50 and 71.33.
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            // The canvas is scaled after the translate, so each circle shrinks about its own
            // centre rather than about the view's corner.
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Circle i waits delays[i] before it starts, giving 120, 240 and 360 ms for the three
        // circles.
        int[] delays = new int[]{120, 240, 360, 480};
        for (int i = 0; i < 3; i++) {

            // Each cycle runs 1 → 0.3 → 1 over 750 ms and then repeats.
            ValueAnimator animator = ValueAnimator.ofFloat(SCALE, 0.3f, SCALE);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            System.out.println("PPPPPPPPPP=======>>>>>>>>" + delays[i]);
            animator.setStartDelay(delays[i]);
            addUpdateListener(animator, new ScaleUpdateListener(i));
            animators.add(animator);
        }
        return animators;
    }

    //Status operation for 3 circles.
    //Using ValueAnimator, we need to execute the invalidate () method to refresh the image when the parameter changes.
    //使用ValueAnimator, 需要在参数改变时执行invalidate()方法来刷新图像。
    class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final int index;

        ScaleUpdateListener(int index) {
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The index is fixed for each listener, so each animator only ever drives its own
            // circle.
            scaleFloats[index] = (float) animation.getAnimatedValue();
            postInvalidate();
        }

    }
}
