/*
 * Shows the app's navigation drawer menu as a vertical RecyclerView whose entries depend on the
 * stored login state, and passes menu clicks on to the host activity through
 * NavigationDrawerCallbacks. The host's order of calls matters: onAttach takes the host as the
 * callback target, onViewCreated builds the list, and the host must call setUp with its
 * DrawerLayout before openDrawer or a configuration change can work. refreshItems rebuilds the
 * entries from the current stored login state without recreating the adapter.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.adapters.NavigationDrawerAdapter;
import com.dratarel.telekomshopapp.presentation.view.model.navigation.NavigationItem;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends BaseFragment {

    /**
     * The host activity must implement this, because onAttach casts its context to this type.
     */
    public static interface NavigationDrawerCallbacks {
        void onItemSelected(int position, NavigationItem navigationItem);

        void onAccountAction();

        void onSecondaryAction();
    }

    @Bind(R.id.navigation_drawer_list) RecyclerView navigationDrawerList;

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mDrawerView;

    private NavigationDrawerCallbacks mCallbacks;

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Updated on each item click and written out in onSaveInstanceState under
     * STATE_SELECTED_POSITION.
     */
    private int mSelectedPosition = 0;

    private NavigationDrawerAdapter mMenuAdapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach if the host does not implement
        // NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the list view is bound and the context is available by this point.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        navigationDrawerList.setLayoutManager(llm);
        navigationDrawerList.setHasFixedSize(true);
        navigationDrawerList.setVerticalScrollBarEnabled(false);
        mMenuAdapter = new NavigationDrawerAdapter(getContext(), buildMenuItems());
        navigationDrawerList.setAdapter(mMenuAdapter);
        mMenuAdapter.setListener(new NavigationDrawerAdapter.OnNavigationItemListener() {
            @Override public void onNavigationItemClick(int position, NavigationItem item) {
                mSelectedPosition = position;
                // HELP_CONTACT leaves the drawer open; every other item closes it before the host
                // is told.
                if (item.getMenuItem() != NavigationItem.MenuEntry.HELP_CONTACT) closeDrawer();
                if (mCallbacks != null) mCallbacks.onItemSelected(position, item);
            }

            // The privacy link is reported as onAccountAction.
            @Override public void onPrivacyClick() {
                closeDrawer();
                if (mCallbacks != null) mCallbacks.onAccountAction();
            }

            // The imprint link is reported as onSecondaryAction.
            @Override public void onImprintClick() {
                closeDrawer();
                if (mCallbacks != null) mCallbacks.onSecondaryAction();
            }

            @Override public void onHeaderCloseClick() {
                closeDrawer();
            }
        });
    }

    /**
     * Needs onViewCreated to have run first, since mMenuAdapter is null until then.
     */
    public void refreshItems() {
        mMenuAdapter.setNavigationItems(buildMenuItems());
    }

    /**
     * HEADER always comes first and FOOTER last, so adapter positions count the header. Anonymous
     * users get 12 entries with LOGIN at position 1. Any other state gets 11 entries with RECEIPTS
     * at position 1.
     */
    private List<NavigationItem> buildMenuItems() {
        List<NavigationItem> menuItems = new ArrayList<>();
        LoginState loginState = SharedPreferenceStore.getInstance(getContext()).getUserRegistrationType();
        // A missing stored state is treated as ANONYMOUS and saved, so later reads return the same
        // value.
        if (loginState == null) {
            loginState = LoginState.ANONYMOUS;
            SharedPreferenceStore.getInstance(getContext()).setUserRegistrationType(loginState);
        }
        menuItems.add(new NavigationItem(NavigationItem.HEADER));
        // Every non-anonymous state gets the same list, only without LOGIN.
        if (loginState == LoginState.ANONYMOUS) {
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.LOGIN));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.RECEIPTS));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.PRODUCT_AND_SERVICES));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SCANNER));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SETTINGS));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.CHANGE_DATA));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.HELP_CONTACT));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SHARE));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.RATE));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.TERMS));
        } else {
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.RECEIPTS));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.PRODUCT_AND_SERVICES));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SCANNER));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SETTINGS));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.CHANGE_DATA));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.HELP_CONTACT));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.SHARE));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.RATE));
            menuItems.add(new NavigationItem(NavigationItem.MenuEntry.TERMS));
        }
        menuItems.add(new NavigationItem(NavigationItem.FOOTER));
        return menuItems;
    }

    /**
     * fragmentId names the drawer view in the activity layout. isDrawerOpen, openDrawer and
     * closeDrawer all act on that view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.drawer_layout_bkg));
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(),  mDrawerLayout, toolbar, R.string.navigation_drawer_open,  R.string.navigation_drawer_close) {
            @Override public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can arrive after the fragment is detached, when getActivity would
                // return null.
                if (!isAdded()) return;
                getActivity().invalidateOptionsMenu();
            }

            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) return;
                getActivity().invalidateOptionsMenu();
            }
        };
        // The toggle still tracks drawer state, but it shows no drawer indicator icon in the
        // toolbar.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Posting defers syncState until the layout has run, so the toggle reads the drawer's
        // restored open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Without this registration the toggle's onDrawerOpened and onDrawerClosed overrides would
        // never be called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp has run.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawerView);
    }

    public void openDrawer() {
        // Unlike closeDrawer this has no null check, so calling it before setUp throws
        // NullPointerException.
        mDrawerLayout.openDrawer(mDrawerView);
    }

    public void closeDrawer() {
        // Does nothing before setUp, so menu clicks that arrive before setUp cause no error.
        if (mDrawerLayout != null) mDrawerLayout.closeDrawer(mDrawerView);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mSelectedPosition);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's state in step after rotation. It needs setUp to have run first, since
        // mDrawerToggle is null until then.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
