/*
 * Hosts the navigation drawer's home screens. A drawer tap either opens another activity or queues
 * a fragment swap that runs only after the drawer has finished closing. DrawerItemClickListener
 * closes the drawer and hands the item to showActivityFromNavItem; items not handled there go to
 * showFragmentFromNavItem, which stores a Runnable in mDeferredOnDrawerClosedRunnable. The drawer
 * listener set up in onPostCreate posts that Runnable through mActivityHandler. That handler
 * exists only between onResume and onPause, so a close while paused posts nothing. A back press
 * cancels and drops any queued swap.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;

import com.segment.analytics.Properties;
import com.belneno.android.R;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.HomeChallengesFragment;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;
import com.belneno.android.ui.fragment.home.HomeGroupFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;

public class BelnenoNavDrawerActivity extends BelnenoDrawerActivity {

    public static final String KEY_FRAGMENT_BUNDLE = "fragment_bundle";
    private static final int FRAGMENT_CONTAINER = R.id.content_frame;
    /**
     * Created in onResume and nulled in onPause, so null means the activity is not resumed; both
     * the close listener and onBackPressed check for null before using it.
     */
    private Handler mActivityHandler;
    /**
     * Holds at most one pending fragment swap, so a newer tap overwrites an older one. The
     * Runnable compares itself to this field, so a replaced or cancelled swap does nothing if it
     * still runs.
     */
    private Runnable mDeferredOnDrawerClosedRunnable;
    /**
     * List position shown as checked on resume. It starts at 1 and is changed only by the click
     * listener for fragment items.
     */
    private int selectedMenuPosition = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the drawer indicator showing instead of an up arrow.
        hideHomeAsUp();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupNavDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityHandler = new Handler();
        // Restores the check mark to the last fragment item chosen each time the activity comes
        // back to the front.
        mNavigationDrawer.getNavListView().setItemChecked(selectedMenuPosition, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityHandler = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mActivityHandler != null) {
            // Removes a swap that was posted but has not run yet, then forgets it so a later
            // drawer close does not post it again.
            mActivityHandler.removeCallbacks(mDeferredOnDrawerClosedRunnable);
        }
        mDeferredOnDrawerClosedRunnable = null;

    }

    @Override
    public void showHomeAsUp() {
        // The drawer indicator is turned off before up is enabled, so the action bar shows the
        // arrow rather than the drawer toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void hideHomeAsUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        mDrawerToggle.setDrawerIndicatorEnabled(true);
    }

    /**
     * Called from onPostCreate. Wires list taps to DrawerItemClickListener and adds the close
     * listener that runs the queued swap.
     */
    private void setupNavDrawer() {
        // set up the drawer's list view with items and click listener
        mNavigationDrawer.getNavListView().setOnItemClickListener(new DrawerItemClickListener());
        // add a close drawer listener - a pending action is deferred till the drawer is closed
        mNavigationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Posts the pending swap; it clears itself when it runs, so a later close does not
                // repeat it.
                if (mDeferredOnDrawerClosedRunnable != null && mActivityHandler != null) {
                    mActivityHandler.post(mDeferredOnDrawerClosedRunnable);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    /**
     * Returns true for items handled without a fragment: SETTINGS opens settings, LOGOUT tracks
     * the event and then logs out, and TEST_ITEM does nothing. Any other item returns false, so
     * the caller tries a fragment instead.
     */
    private boolean showActivityFromNavItem(NavDrawerItem navItem) {
        boolean known = true;
        switch (navItem) {
            case SETTINGS:
                ActivityUtil.openSettings(this);
                break;
            case LOGOUT:
                mAnalytics.track("User Logged Out");
                ActivityUtil.logout(this, mUserManager, mCacheManager, mSharedPreferences);
                break;
            case TEST_ITEM:
                // TEST_ITEM counts as handled, so a tap on it neither swaps a fragment nor moves
                // the checked position.
                break;
            default:
                known = false;
                break;
        }
        return known;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;

        // Both branches forward the result to the fragment in the content frame.
        // RELOAD_USERS_PROFILE also refreshes the drawer header first.
        switch (requestCode) {
            case Constants.ActivityResultRequest.RELOAD_USERS_PROFILE:
                fragment = fragmentManager.findFragmentById(R.id.content_frame);
                mNavigationDrawer.header().refresh();
                break;
            default:
                fragment = fragmentManager.findFragmentById(R.id.content_frame);
                break;
        }

        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return null;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return null;
    }

    /**
     * Builds the fragment for GOALS, EVENTS, GROUPS or CHALLENGES and queues its swap; any other
     * item leaves the queue as it was. Nothing is committed here, because the swap waits for
     * onDrawerClosed to post it.
     */
    protected void showFragmentFromNavItem(NavDrawerItem navItem) {
        Fragment navFragment = null;
        switch (navItem) {

            case GOALS:
                navFragment = HomeGoalFragment.newInstance(null);
                break;

            case EVENTS:
                navFragment = HomeEventFragment.newInstance();
                break;

            case GROUPS:
                navFragment = HomeGroupFragment.newInstance(null);
                break;

            case CHALLENGES:
                navFragment = HomeChallengesFragment.newInstance();
                break;
        }

        if (navFragment != null) {
            final Fragment fragment = navFragment;
            // defer the fragment transaction until the drawer is closed
            mDeferredOnDrawerClosedRunnable = new Runnable() {
                @Override
                public void run() {
                    // Returns early if a newer tap or a back press has replaced or cleared the
                    // field since this Runnable was posted.
                    if (mDeferredOnDrawerClosedRunnable != this) {
                        return;
                    }
                    // Cleared before committing, so the next drawer close does not post the same
                    // swap again.
                    mDeferredOnDrawerClosedRunnable = null;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                    // The back stack entry is named after the item. The click listener compares
                    // the top entry's name with the tapped item to skip reselecting the screen
                    // already on top.
                    transaction.addToBackStack(navItem.name());
                    // Fades in on enter and on pop enter, with no exit animations.
                    transaction.setCustomAnimations(R.anim.fade_in, 0, R.anim.fade_in, 0);
                    transaction.replace(FRAGMENT_CONTAINER, fragment, navItem.name()).commit();

                }
            };
        }
    }



    protected class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Properties props = new Properties();
            props.put("Nav Item", mNavigationDrawer.getNavAdapter().getItem(position - 1).name());
            mAnalytics.track("Clicked Navigation Drawer Item", props);
            // close drawer and then perform action
            mNavigationDrawer.closeDrawer(mNavigationDrawer.getNavListView());
            NavDrawerItem navItem = (NavDrawerItem) parent.getAdapter().getItem(position);

            FragmentManager fragmentManager = getSupportFragmentManager();

            if (!showActivityFromNavItem(navItem)) {
                // With an empty back stack, a GOALS tap returns without a swap and without
                // updating the checked position, while any other item is shown. Otherwise the item
                // is shown only when its name differs from the top entry's name. For example,
                // tapping EVENTS while EVENTS is on top does nothing.
                int backStackCount = fragmentManager.getBackStackEntryCount();
                if (backStackCount == 0) {
                    if (navItem == NavDrawerItem.GOALS) {
                        return;
                    } else {
                        showFragmentFromNavItem(navItem);
                    }
                } else {
                    String topStackEntryName = fragmentManager.getBackStackEntryAt(backStackCount - 1).getName();
                    if (topStackEntryName == null || !topStackEntryName.equals(navItem.name())) {
                        showFragmentFromNavItem(navItem);
                    }
                }

                // Reached for every fragment item except GOALS on an empty back stack, including a
                // reselect of the item already on top.
                selectedMenuPosition = position;
            }
        }
    }
}
