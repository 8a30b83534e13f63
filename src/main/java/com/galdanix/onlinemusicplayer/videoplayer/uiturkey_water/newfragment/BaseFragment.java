/*
 * Base fragment that keeps one content view: setContentView inflates it, and both onCreateView and
 * getView hand it back. Subclasses must call setContentView before the framework asks for the
 * view, or onCreateView returns null. Its toolbar helpers inflate menus and wire the navigation
 * icon to one of three actions: popping the back stack, opening the host's drawer, or opening
 * FragmentSearch. The drawer and search helpers cast the host activity to VideomaActivity_water.
 * Settings come from an injected SharedPreferences or, failing that, from private "SETTING_PRES"
 * preferences.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;

public abstract class BaseFragment extends Fragment {

    protected View containerView;
    protected MenuItem menuItem;
    protected LayoutInflater inflater;
    private SharedPreferences setting;

    public BaseFragment() {}

    public BaseFragment(SharedPreferences setting) {
        this.setting = setting;
    }

    public void setSetting(SharedPreferences setting) {
        this.setting = setting;
    }

    public SharedPreferences getSetting() {

        // The fallback is not stored, so each call looks it up again; it needs an attached
        // fragment, because getContext is null before attach.
        if (setting == null)
            return this.getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);

        return setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container passed here are ignored; the view built earlier by
        // setContentView is returned, and it is null if that was never called.
        return containerView;
    }


    public void setContentView(int layoutId) {
        // Needs an attached activity for the inflater service, so call this from onCreate or
        // later.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent given, the layout root's own layout params are dropped, so the next line
        // supplies match_parent in both directions.
        containerView = inflater.inflate(layoutId, null, false);
        containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View findViewById(int id) {
        // Searches only inside containerView, so it works before the framework has attached the
        // view, but it throws if setContentView has not run.
        return containerView.findViewById(id);
    }


    /**
     * Hands the search menu item to the MaterialSearchView, so pressing that item opens the search
     * view in the toolbar.
     */
    protected void initToolbarMenu(Toolbar toolbar, MaterialSearchView searchView) {
        toolbar.inflateMenu(R.menu.top_right_menu);
        menuItem = toolbar.getMenu().findItem(R.id.action_search);
        searchView.setMenuItem(menuItem);
    }


    public void setTitlteActionbar(Toolbar toolbar, String title) {
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    public void initToolbarBack(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new
                                                     View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             // With an empty back stack the click does nothing.
                                                             if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                                                 getActivity().getSupportFragmentManager().popBackStack();
                                                             }
                                                         }
                                                     });
    }

    /**
     * isMenu picks between the drawer icon, which calls the host's eventMenuDrawer, and a back
     * arrow that pops the back stack.
     */
    public void initToolbarBackDrawer(Toolbar toolbar, boolean isMenu) {
        if (isMenu) {
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            toolbar.setNavigationOnClickListener(new
                                                         View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 ((VideomaActivity_water) getActivity()).eventMenuDrawer();
                                                             }
                                                         });
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new
                                                         View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                                                     getActivity().getSupportFragmentManager().popBackStack();
                                                                 }
                                                             }
                                                         });
        }
    }

    public void initToolbarMenuRight(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item click is consumed by returning true, but only the search item does
                // anything; the fragment's class string serves as its tag.
                if (item.getItemId() == R.id.action_search) {
                    ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());
                }
                return true;
            }
        });
    }

    /**
     * Unlike the two-argument overload, this one uses the home menu and opens FragmentSearch in
     * place of a search view.
     */
    public void initToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());
                }
                return true;
            }
        });
    }


    @Nullable
    @Override
    public View getView() {
        // Preferring containerView lets subclasses bind views in onCreate, before the framework
        // has stored a view of its own.
        return containerView != null ? containerView : super.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // containerView outlives the destroyed view and is returned again by onCreateView. A View
        // can have only one parent, so it is detached first; the parent's other children stay.
        // Failures are printed and ignored.
        if (containerView != null) {
            try {
                ViewGroup parent = (ViewGroup) (containerView.getParent());
                if (parent != null) {
                    parent.removeView(containerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
