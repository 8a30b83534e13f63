// Stand-in for me.henrytao.smoothappbarlayout.base.Utils (smooth-app-bar-layout), which no registry serves:
// syncOffset scrolls a page's list down to the app bar's offset.
package me.henrytao.smoothappbarlayout.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class Utils {
    /** Returns false when there is no list to scroll. */
    public static boolean syncOffset(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset, View scroll) {
        if (scroll == null) return false;
        int now = scroll instanceof RecyclerView ? ((RecyclerView) scroll).computeVerticalScrollOffset() : scroll.getScrollY();
        if (now < verticalOffset) scroll.scrollBy(0, verticalOffset - now);
        return true;
    }
}
