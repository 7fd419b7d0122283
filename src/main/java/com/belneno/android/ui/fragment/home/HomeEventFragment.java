/*
 * Events home screen built on the events group list: it adds a refresh menu item, sets the action
 * bar title on each resume and clears the subtitle on pause. The floating button opens event
 * creation for a result with the RELOAD_EVENTS_LIST request code. checkPrivileges shows that
 * button only to admin users.
 */
package com.belneno.android.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ViewUtil;

public class HomeEventFragment extends EventsGroupFragment {

    public static HomeEventFragment newInstance() {
        return new HomeEventFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag Android never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment, so the refresh item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again every time the fragment comes back to the foreground, not just
        // when it is first shown.
        setTitle(getTitle());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set after super.onViewCreated and sends clicks to onFabClick, which this
        // class overrides.
        mFabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFabClick(v);
            }
        });
    }

    @Override
    public void onFabClick(View view) {
        final Activity activity = getActivity();
        // Opening stops when isFinishing reports the host activity as finishing.
        if (!isFinishing(activity)) {
            // The two null arguments leave the create screen without extra data; the request code
            // identifies the result when it comes back.
            ActivityUtil.openCreateEventActivityForResult(activity, "SCHEDULE_EVENT", null, null, Constants.ActivityResultRequest.RELOAD_EVENTS_LIST);
        }
    }

    @Override
    protected void checkPrivileges(V3UserProfile user) {
        // A null user leaves the button's current visibility unchanged; otherwise it is visible
        // only when isAdmin is true.
        if (user != null) {
            ViewUtil.setVisibility(mFabButton, user.isAdmin());
        }
    }

    protected int getTitle() {
        return NavDrawerItem.EVENTS.getTextResourceId();
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            // The host activity must be a BaseBelnenoActivity, or this cast throws.
            ActionBar actionBar = ((BaseBelnenoActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // Clears the subtitle on pause so that a subtitle shown here does not remain on
                // the next screen.
                actionBar.setSubtitle(null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The refresh menu is inflated before super runs, so any items the parent class adds come
        // after it.
        inflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Refresh calls the parent's refreshData directly and reports the item as handled; all
            // other items go to the parent.
            case R.id.menu_action_refresh:
                super.refreshData();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
