// Stand-in for me.henrytao.smoothappbarlayout.base.ObservableFragment (smooth-app-bar-layout), which no registry
// serves: a page whose list follows the app bar's offset.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public interface ObservableFragment {
    View getScrollTarget();

    boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset);
}
