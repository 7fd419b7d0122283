/*
 * Shows one of three group-member screens, chosen by a string action. onCreate sets up the
 * toolbar, registers with the default EventBus and passes the intent's ACTION extra to
 * setFragment. Because setFragment is also an EventBus subscriber, a String posted on that bus
 * switches the screen the same way. Every screen reads its group from the launching intent, and
 * onDestroy unregisters from the bus.
 */
package com.belneno.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.home.groups.invite.AssignGroupOwnerFragment;
import com.belneno.android.ui.fragment.home.groups.invite.InviteMembersFragment;
import com.belneno.android.ui.fragment.home.groups.pager.MembersGroupFragment;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MembersActivity extends LoggedInActivity {
	
	// CONSTS ===============================================================

	public static final String TAG = "MembersActivity";
	
	// WIDGETS ==============================================================

	@InjectView(R.id.toolbar)
	Toolbar mToolbar;
	
	// LIFECYCLE METHODS ====================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default);
		ButterKnife.inject(this);
		setSupportActionBar(mToolbar);

		// format action bar
		showActionBarViews(true);
		ViewUtil.disableToolbarAnimation(mToolbar);
		setTitle(R.string.groups_members);
		// Registration happens before the intent check, so the unregister in onDestroy pairs with
		// it even when the activity finishes at once.
		EventBus.getDefault().register(this);

		if (getIntent() != null) {
			String action = getIntent().getStringExtra("ACTION");
			setFragment(action);
		} else {
			finish();
		}
	}
	
	// UI METHODS ===========================================================

    @Subscribe
	public void setFragment(@Action String action) {
		// A null or empty action, or a finishing activity, leaves the screen unchanged, and an
		// action matching none of the three cases is ignored as well.
		if (!isFinishing() && !TextUtils.isEmpty(action)) {
			// The group always comes from the launching intent, even when the action arrives
			// through EventBus.
			Groups.Group group = Groups.Group.fromParcel(getIntent());
			switch (action) {
				case "SHOW_GROUP_MEMBERS": {
					MembersGroupFragment fragment = MembersGroupFragment.newInstance(group);
					ActivityUtil.replaceFragment(this, fragment, "MembersGroupFragment", false, false);
					break;
				}
				case "INVITE_MEMBERS_TO_GROUP": {
					InviteMembersFragment fragment = InviteMembersFragment.newInstance(group);
					// Uses the shorter replaceFragment overload, unlike the other two cases.
					ActivityUtil.replaceFragment(this, fragment, "InviteMembersFragment");
					break;
				}
				case "ASSIGN_GROUP_MEMBER": {
					AssignGroupOwnerFragment fragment = AssignGroupOwnerFragment.newInstance(group);
					ActivityUtil.replaceFragment(this, fragment, "AssignGroupOwnerFragment", false, false);
					break;
				}
			}
		}
	}
	
	// OTHER METHODS ========================================================
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				isHandled = true;
				break;
			default:
				isHandled = super.onOptionsItemSelected(item);
				break;
		}
		return isHandled;
	}
	
	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		final int backstackCount = manager.getBackStackEntryCount();
		// With fragments on the back stack only the top one is popped; with an empty stack the
		// activity closes.
		if (backstackCount > 0) {
			manager.popBackStack();
		} else {
			finish();
		}
	}
	
	@Override
	public void finish() {
		// Every call to finish, whether from onBackPressed with an empty stack or from onCreate
		// when no intent exists, plays the slide-right transition.
		super.finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected String getTrackedActivityName() {
		return TAG;
	}
	
	@Override
	protected String getTrackedActivityCategory() {
		return "AddGroup";
	}
}
