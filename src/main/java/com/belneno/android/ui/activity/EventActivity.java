/*
 * Hosts one fragment container that shows the create-event screen chosen by the "ACTION" intent
 * extra, then swaps to the group-invite screen when an ActionObject arrives on the default
 * EventBus. onCreate registers with the bus before building the first fragment, and onDestroy
 * unregisters. The first fragment is built only on a fresh start, so a fragment restored by the
 * fragment manager is kept. Both switches read their models back from the launching intent: a
 * group for SCHEDULE_EVENT and INVITE_GROUPS, an event for UPDATE_EVENT.
 */
package com.belneno.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.events.CreateEventFragment;
import com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.fragment.home.models.ActionObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventActivity extends LoggedInActivity {

    public static final String KEY_ACTION = "ACTION";
    private static final int FRAGMENT_CONTAINER = R.id.content_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            String action = getIntent().getStringExtra(KEY_ACTION);
            // A non-null savedInstanceState means the fragment manager is restoring the previous
            // fragment, so rendering again would replace it with a fresh copy.
            if (action != null && !isFinishing() && savedInstanceState == null) renderAction(action);
        } else finish();
    }

    public void renderAction(@Action String action) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseBelnenoFragment fragment = null;
        // Only SCHEDULE_EVENT and UPDATE_EVENT assign a fragment; both use CreateEventFragment,
        // with a group or an event as its input.
        switch (action) {
            case "SCHEDULE_EVENT":
                Groups.Group schedule = Groups.Group.fromParcel(getIntent());
                fragment = CreateEventFragment.newInstance(action, schedule);
                break;
            case "UPDATE_EVENT":
                Event updateEvent = Event.fromParcel(getIntent());
                fragment = CreateEventFragment.newInstance(action, updateEvent);
                break;
        }
        transaction.replace(FRAGMENT_CONTAINER, fragment);
        transaction.commit();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventResponse(ActionObject actionObject) {
        final String action = actionObject.getAction();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseBelnenoFragment fragment = null;
        switch (action) {
            case "INVITE_GROUPS":
                Event event = (Event) actionObject.getObject();
                Groups.Group schedule = Groups.Group.fromParcel(getIntent());
                fragment = EventsInviteGroupsFragment.newInstance(event, schedule);
                break;
        }
        // Any other action posted on the bus leaves fragment null and is ignored.
        if (fragment == null) return;
        transaction.replace(FRAGMENT_CONTAINER, fragment);
        // commitAllowingStateLoss does not throw when the bus delivers the event after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through onBackPressed, and false reports the key as not handled.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
            default:
            	return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected String getTrackedActivityName() {
        return EventActivity.class.getSimpleName();
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "AddEvent";
    }
}
