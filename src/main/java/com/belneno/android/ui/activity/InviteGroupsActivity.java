/*
 * Hosts the screen for inviting groups to an event, for the "FILL_GROUPS" action. The event and
 * the group are both read back from the launching intent. setFragment ignores a null action or a
 * finishing activity. Activity results are forwarded to whatever fragment fills the container.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment;
import com.belneno.android.ui.fragment.home.models.Action;

public class InviteGroupsActivity extends LoggedInActivity {

    public static final String TAG = InviteGroupsActivity.class.getSimpleName();
    public static final String KEY_ACTION = "ACTION";

    private static final int FRAGMENT_CONTAINER = R.id.content_frame;
    private static final int VIEW_LAYOUT = R.layout.activity_fragments_container;

    /**
     * The fragment is added under this tag, but lookups here go by container id.
     */
    private String fragmentTag= "fragmentTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VIEW_LAYOUT);
        ButterKnife.inject(this);
        if(getIntent() != null) {
            String action = getIntent().getStringExtra(KEY_ACTION);
            // There is no saved-state check, so a recreation replaces the restored fragment. A
            // missing extra arrives as null and is skipped inside setFragment.
            setFragment(action);
        } else finish();
    }

    public void setFragment(@Action String action) {
        if (action != null && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BaseBelnenoFragment fragment = null;
            switch (action) {
                case "FILL_GROUPS":
                    Event event = Event.fromParcel(getIntent());
                    Groups.Group schedule = Groups.Group.fromParcel(getIntent());
                    fragment = EventsInviteGroupsFragment.newInstance(event, schedule);
                    break;
            }
            transaction.replace(FRAGMENT_CONTAINER, fragment, fragmentTag);
            // commitAllowingStateLoss does not throw if the state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Forwarded to any fragment in the container, with no type check.
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	onBackPressed();
                return false;
            default:
            	return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return InviteGroupsActivity.class.getSimpleName();
    }

    @Override
    protected String getTrackedActivityCategory() {
        // Same tracking category as GroupActivity.
        return "AddGroup";
    }
}
