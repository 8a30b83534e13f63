// Stand-in for me.henrytao.smoothappbarlayout.base.ObservablePagerAdapter (smooth-app-bar-layout), which no
// registry serves: a pager adapter that hands out its pages as ObservableFragments.
package me.henrytao.smoothappbarlayout.base;

public interface ObservablePagerAdapter {
    ObservableFragment getObservableFragment(int position);
}
