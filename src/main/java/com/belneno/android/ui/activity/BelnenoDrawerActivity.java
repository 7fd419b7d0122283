package com.belneno.android.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;

/**
 * Owns the drawer layout: the toolbar, the navigation drawer and R.id.content_frame, which the
 * subclasses fill. The toggle in the toolbar opens and closes the drawer.
 */
public abstract class BelnenoDrawerActivity extends LoggedInActivity {

    // VARIABLES ============================================================

    @InjectView(R.id.drawer_layout)
    protected BelnenoNavigationDrawer mNavigationDrawer;

    protected ActionBarDrawerToggle mDrawerToggle;

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView binds the views and installs the toolbar as the action bar. The toggle is
        // made afterwards, so its click listener on the toolbar is the one that stays.
        setContentView(R.layout.activity_drawer);

        // The drawer inflates its list before the content frame is added, so the list is brought
        // in front of the content to be drawn and touched on top of it.
        mNavigationDrawer.getNavListView().bringToFront();

        mDrawerToggle = new ActionBarDrawerToggle(this, mNavigationDrawer, getToolbar(),
                R.string.drawer_open, R.string.drawer_close);
        mNavigationDrawer.addDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the indicator to the drawer's state, also after a restore with the drawer open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home item while the drawer indicator is shown.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
