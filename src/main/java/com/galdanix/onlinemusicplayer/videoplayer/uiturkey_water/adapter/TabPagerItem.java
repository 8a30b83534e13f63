/*
 * Holds a tab's title and the Fragment shown under it. Both are set once in the constructor and
 * never change.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.support.v4.app.Fragment;

/**
 * One tab of ViewPagerAdapter: its title and its page.
 */
public class TabPagerItem {
    private final CharSequence mTitle;
    private final Fragment mFragment;

    public TabPagerItem(CharSequence title, Fragment fragment) {
        this.mTitle = title;
        this.mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public CharSequence getTitle() {
        return mTitle;
    }
}
