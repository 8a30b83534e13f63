/*
 * Installs the bounce as a touch listener on the RecyclerView, which replaces any touch listener
 * set on it earlier. Positions come from raw screen coordinates because the effect moves the view
 * itself, so coordinates relative to the view would shift with every change of translation. The
 * only state is the last position, held by each listener, so every call to setUpOverScroll tracks
 * its own gesture. Events pass through to the list until it cannot scroll any further in the
 * drag's direction.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bounce at a list's ends: dragging past the first or last row moves the whole list by half the
 * drag, and releasing slides it back.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(RecyclerView recyclerView, final int orientation) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // NaN means there is no earlier position yet. Up and cancel reset it, so a new gesture
            // never takes its delta from the last point of the old one.
            private float last = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean vertical = orientation == ORIENTATION_VERTICAL;
                float pos = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        // The list only sees a drag once it claims it, so the first move may
                        // arrive without a down.
                        float delta = Float.isNaN(last) ? 0 : pos - last;
                        last = pos;
                        float offset = vertical ? v.getTranslationY() : v.getTranslationX();
                        // A positive delta is a drag toward the end or right, so the list is asked
                        // whether it can still scroll back toward its start (-1), and the reverse
                        // for a negative delta.
                        int direction = delta > 0 ? -1 : 1;
                        // While the list is at rest, the move goes to the list unless it is
                        // already at the end it is being dragged toward; returning false lets
                        // normal scrolling go on.
                        if (offset == 0 && (delta == 0 || (vertical ? v.canScrollVertically(direction)
                                : v.canScrollHorizontally(direction)))) {
                            return false;
                        }
                        // Moving back past the rest position ends the bounce there.
                        float next = offset * (offset + delta / 2) < 0 ? 0 : offset + delta / 2;
                        // For example, with an offset of 30 and a delta of -80 the sum is 30 - 40
                        // = -10, which has the opposite sign, so next is 0 rather than a bounce on
                        // the far side.
                        if (vertical) {
                            v.setTranslationY(next);
                        } else {
                            v.setTranslationX(next);
                        }
                        // Consuming the move keeps the list from scrolling its content while it is
                        // shifted.
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        last = pos;
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        last = Float.NaN;
                        // Both axes go back to 0 whatever the orientation; returning false still
                        // lets the list handle the up or cancel.
                        v.animate().translationX(0).translationY(0).setDuration(200).start();
                        return false;
                }
                return false;
            }
        });
    }
}
