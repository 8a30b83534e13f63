/*
 * Intercepts Back in dispatchKeyEvent and turns it into a single onBackPressed call, while every
 * other key goes through normal dispatch. Subclasses override the empty onBackPressed to react.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * FrameLayout that hands the Back key to onBackPressed, for windows with no activity behind them.
 */
public class FrameLayout extends android.widget.FrameLayout {

    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // Keys other than Back keep their usual handling.
            return super.dispatchKeyEvent(event);
        }
        // Down and up are both consumed; the press counts once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
        }
        // Returning true for both actions stops Back from reaching any other handler.
        return true;
    }

    /**
     * An empty hook; a subclass puts its Back behaviour here.
     */
    protected void onBackPressed() {
    }
}
