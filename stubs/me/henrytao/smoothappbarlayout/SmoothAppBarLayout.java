// Stand-in for me.henrytao.smoothappbarlayout.SmoothAppBarLayout (smooth-app-bar-layout), which no registry
// serves: a plain AppBarLayout that layouts can name.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class SmoothAppBarLayout extends AppBarLayout {
    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
