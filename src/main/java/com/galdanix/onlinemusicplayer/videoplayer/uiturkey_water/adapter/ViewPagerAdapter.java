/*
 * Serves a list of TabPagerItem entries as ViewPager pages through FragmentStatePagerAdapter: each
 * position's fragment and title come from the tab at that index, and the page count is the list
 * size. It also implements ObservablePagerAdapter, so the smooth app bar library can get the
 * fragment at a position when that fragment is an ObservableFragment.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.ObservablePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements ObservablePagerAdapter {
    private List<TabPagerItem> mTabs;

    public ViewPagerAdapter(FragmentManager fm, List<TabPagerItem> tabs) {
        super(fm);
        this.mTabs = tabs;
    }

    public Fragment getItem(int position) {
        return this.mTabs.get(position).getFragment();
    }

    public int getCount() {
        return this.mTabs.size();
    }

    public CharSequence getPageTitle(int position) {
        return this.mTabs.get(position).getTitle();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public ObservableFragment getObservableFragment(int position) {
        // Returns null for pages whose fragment does not implement ObservableFragment.
        return getItem(position) instanceof ObservableFragment ? (ObservableFragment) getItem(position) : null;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged recreate all pages.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
