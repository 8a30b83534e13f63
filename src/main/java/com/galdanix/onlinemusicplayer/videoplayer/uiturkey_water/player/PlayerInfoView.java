/*
 * Builds a vertical panel of tabs over a ViewPager whose pages come from ViewPagerAdapterPlay, and
 * hands out that adapter's queue and suggestion RecyclerViews. All four constructors call init,
 * which inflates the layout under the app theme, sets the adapter and links the tabs to the pager.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ViewPagerAdapterPlay;

public class PlayerInfoView extends LinearLayout{

    private ContextThemeWrapper contextThemeWrapper;
    private ViewPager viewPager;
    private ViewPagerAdapterPlay adapter;
    private TabLayout tabLayout;

    public PlayerInfoView(Context context) {
        super(context);
        init(context);
    }

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        // Inflating through a wrapper themed with AppTheme gives the inflated children that theme
        // whatever the given context carries. The adapter still receives the plain context.
        contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View playerInfoView = inflater.inflate(R.layout.view_player_info, this);

        viewPager = (ViewPager) playerInfoView.findViewById(R.id.view_player_info_view_pager);
        tabLayout = (TabLayout) playerInfoView.findViewById(R.id.view_player_info_tabs);
        adapter = new ViewPagerAdapterPlay(context);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Both lists belong to the adapter; these getters only pass them on.
     */
    public RecyclerView getPlayQueueList(){
        return adapter.getPlayQueueList();
    }

    public RecyclerView getSuggestList(){
        return adapter.getSuggestList();
    }

    /**
     * Null is ignored, which keeps the current listener; setOnPageChangeListener replaces any
     * earlier listener instead of adding one.
     */
    public void setOnPageChangedListener(ViewPager.OnPageChangeListener onPageChangedListener){
        if( onPageChangedListener != null ){
            viewPager.setOnPageChangeListener(onPageChangedListener);
        }
    }
}
