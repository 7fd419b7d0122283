/*
 * Turns the shared challenges list into the home Challenges screen. It adds a refresh menu action,
 * sets the action bar title on resume and clears the subtitle on pause. It shows the
 * create-challenge button and the floating action button only to admin profiles. A fab click
 * starts challenge creation for a result under the request code RELOAD_CHALLENGES_LIST.
 */
package com.belneno.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.groups.pager.ChallengesGroupFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ViewUtil;

public class HomeChallengesFragment extends ChallengesGroupFragment {

    /**
     * The tag is the enum constant's name, for example "CHALLENGES", so it matches the drawer
     * item.
     */
    public static final String TAG = NavDrawerItem.CHALLENGES.name();

    // CONSTRUCTORS

    public static HomeChallengesFragment newInstance() {
        return new HomeChallengesFragment();
    }

    // LIFE CYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the framework never calls onCreateOptionsMenu, and the refresh item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update the action bar title with the nav drawer item's title
        setTitle(NavDrawerItem.CHALLENGES.getTextResourceId());
    }

    @Override
    public void onPause() {
        super.onPause();

        // The host must be a BaseBelnenoActivity or the cast throws; a detached fragment or a
        // missing action bar skips clearing the subtitle.
        BaseBelnenoActivity activity = (BaseBelnenoActivity)getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(null);
            }
        }
    }

    // MENU ITEMS

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.refresh, menu);
        // The parent is called after inflating, so any items it adds come after refresh.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_action_refresh:
                // Refresh is consumed here and never reaches the parent; every other id falls
                // through to the parent's handling.
                super.refreshData();
                handled = true;
                break;
            default:
                handled =  super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // CHALLENGE

    @Override
    protected void checkPrivileges(V3UserProfile userProfile) {
        // A non-admin profile hides both create controls, and an admin profile shows both.
        boolean isVisible = userProfile.isAdmin();
        ViewUtil.setVisibility(mCreateChallengeButton, isVisible);
        ViewUtil.setVisibility(fab, isVisible);
    }

    @Override
    public void onFabClick(View v) {
        Activity activity = getActivity();
        // Skips the launch when the host activity is reported as finishing.
        if (!isFinishing(activity)) {
            ActivityUtil.openCreateChallengeActivityForResult(activity, "STEP_CREATE_CHALLENGE", Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST);
        }
    }

}
