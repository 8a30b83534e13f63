/*
 * Supplies exactly two fixed pages to a ViewPager: position 0 is the play-queue layout and
 * position 1 is a bare RecyclerView for suggestions. Both views are created once in the
 * constructor and reused, so instantiateItem adds the same instance each time, destroyItem removes
 * it, and isViewFromObject can compare by identity. Callers reach the two lists through
 * getPlayQueueList and getSuggestList to attach their adapters.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdanix.onlinemusicplayer.videoplayer.R;

public class ViewPagerAdapterPlay extends PagerAdapter {
    private Context context;
    private View playQueue;
    private RecyclerView playQueueList;
    private RecyclerView suggestList;

    public ViewPagerAdapterPlay(Context context) {
        this.context = context;
        // Inflated with a null parent so it can be attached later in instantiateItem; the
        // ContextThemeWrapper applies R.style.AppTheme whatever the theme of the passed context.
        this.playQueue = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.view_player_queue_entry, null);
        this.playQueueList = (RecyclerView) this.playQueue.findViewById(R.id.rv_play_queue);
        this.suggestList = new RecyclerView(this.context);
    }

    public int getCount() {
        return 2;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            container.addView(this.playQueue);
            return this.playQueue;
        } else if (position == 1) {
            container.addView(this.suggestList);
            return this.suggestList;
        } else {
            // Any position other than 0 or 1 throws, matching getCount of 2.
            throw new IllegalArgumentException("Unsupported position. Found: " + position);
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return this.context.getString(R.string.play_queue);
        }
        if (position == 1) {
            return this.context.getString(R.string.suggest_list);
        }
        throw new IndexOutOfBoundsException("ViewPagerAdapterPlay.class - Không được phép vượt quá 3 view!" );
    }

    public RecyclerView getSuggestList() {
        return this.suggestList;
    }

    public RecyclerView getPlayQueueList() {
        return this.playQueueList;
    }
}
