/*
 * Builds the app's main screen: six tab pages in a ViewPager joined to a TabLayout, a navigation
 * drawer that mirrors those tabs, and a container into which goToFragment and goToFragmentNewAnim
 * push screens on the fragment back stack. The back stack count is the shared state that ties
 * these together. onBackStackChanged hides the tabs while the count is above zero and refreshes
 * the My videos page when it drops back to zero. Back closes the drawer first, then pops a stacked
 * screen, and only on the bare tabs asks whether to rate or leave.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.TabPagerItem;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ViewPagerAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.ExplorerFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.PersonalNewFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.SettingNewFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.Top100Fragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.TopGenresFragment;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.TopTrendingFragment;

import java.util.ArrayList;

/**
 * Main screen: the tabs over a ViewPager, a drawer listing the same sections, and a container
 * where goToFragment stacks screens over the tabs.
 */
public class VideomaActivity_water extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Drawer whose start side holds the navigation view; eventMenuDrawer, the drawer items and
     * Back open and close it.
     */
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    /**
     * Root of the tab strip and pager, hidden while a screen is stacked in container.
     */
    private View tabsContent;
    /**
     * Host of stacked screens; it is the same view that goToFragment targets by id.
     */
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabsContent = findViewById(R.id.tabs_content);
        container = (ViewGroup) findViewById(R.id.container);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // The order here fixes both the tab order and the drawer item ids, so the My videos page
        // sits at position 4.
        ArrayList<TabPagerItem> tabs = new ArrayList<>();
        tabs.add(new TabPagerItem(getString(R.string.tab_explorer_title), ExplorerFragment.newInstance()));
        tabs.add(new TabPagerItem(getString(R.string.tab_trending), new TopTrendingFragment()));
        tabs.add(new TabPagerItem(getString(R.string.tab_top_100), new Top100Fragment()));
        tabs.add(new TabPagerItem(getString(R.string.tab_genres), new TopGenresFragment()));
        tabs.add(new TabPagerItem(getString(R.string.tab_my_video), PersonalNewFragment.newInstance()));
        tabs.add(new TabPagerItem(getString(R.string.setting), SettingNewFragment.newInstance()));
        // Every page is kept alive, so switching tabs never rebuilds or reloads one.
        viewPager.setOffscreenPageLimit(tabs.size());
        // The adapter gets the activity's fragment manager, the same one that holds the back
        // stack.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), tabs));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Every page change, whether by swipe, tab or drawer, checks whether My videos is now the
        // page shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateMyVideos();
            }
        });

        // The drawer lists the tabs; an item's id is its tab's position.
        for (int i = 0; i < tabs.size(); i++) {
            // Order i keeps the drawer items in tab order.
            navigationView.getMenu().add(0, i, i, tabs.get(i).getTitle());
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Clears every stacked screen first, so the chosen tab is not left hidden under
                // one; onBackStackChanged then shows the tabs again.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                viewPager.setCurrentItem(item.getItemId());
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
        // From here on, every push and pop runs onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Puts a screen over the tabs; Back pops it.
     */
    public void goToFragment(Fragment fragment, String tag) {
        // replace swaps whatever screen is in container for the new one. The back stack entry
        // named by tag lets Back restore the previous screen or, for the first one, the bare tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Same as goToFragment, but the new screen slides in from the left. The exit animation of 0
     * means the old screen leaves unanimated, and no pop animations are set, so Back is not
     * animated.
     */
    public void goToFragmentNewAnim(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, 0)
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * The tabs show only while no screen is stacked over them. A top screen whose view has been
     * left without a parent gets it put back in the container.
     */
    @Override
    public void onBackStackChanged() {
        // Any entry on the stack means a screen covers the tabs; for example, one push gives a
        // count of 1 and hides them, and popping it gives 0 and shows them.
        boolean stacked = getSupportFragmentManager().getBackStackEntryCount() > 0;
        tabsContent.setVisibility(stacked ? View.GONE : View.VISIBLE);
        // The fragment now shown in container, or null once the last screen is popped.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        // Re-attaches the view only when it exists and has no parent, since adding a view that
        // already has a parent throws.
        if (stacked && top != null && top.getView() != null && top.getView().getParent() == null) {
            container.addView(top.getView());
        }
        if (!stacked) {
            // Returning to the tabs refreshes My videos when it is the page in view.
            updateMyVideos();
        }
    }

    /**
     * The pages stay resumed, so My videos is refreshed here whenever it comes into view. The shown
     * page is the pager's own, which after a recreation is the restored one.
     */
    private void updateMyVideos() {
        // Asks the pager's adapter for the page at the current position rather than keeping a
        // reference made in onCreate.
        Object page = viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        // Skips the refresh when the current page is another tab or its fragment is not attached.
        if (page instanceof PersonalNewFragment && ((PersonalNewFragment) page).isAdded()) {
            ((PersonalNewFragment) page).update();
        }
    }

    /**
     * Toggles the start drawer: closes it if open, otherwise opens it.
     */
    public void eventMenuDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Shows an interstitial only if Appdata already has one loaded.
     */
    public void showAds() {
        Appdata.ShowLoadedAdmobAd(this);
    }

    /**
     * Rating opens the store page and marks the app rated; leaving closes the main screen.
     */
    public void showDialogExit() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving for the store, whatever the user then does there.
                        Prefer.setRated(true);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(R.string.exit_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button ends the activity; rating leaves it open behind the
                        // store page.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before anything else.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The default handling pops the top stacked screen, which in turn runs
            // onBackStackChanged.
            super.onBackPressed();
        } else {
            // On the bare tabs, Back never finishes the activity by itself; the dialog decides.
            showDialogExit();
        }
    }
}
