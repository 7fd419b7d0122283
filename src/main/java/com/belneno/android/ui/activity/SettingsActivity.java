/*
 * Shows settings screens one fragment at a time. onCreate adds MainSettingsFragment on a first
 * start, and EventBus events swap in the profile, interests, notification, connected devices or
 * new goal fragment. The activity stays registered with the default EventBus from onCreate to
 * onDestroy. Back and up pop one fragment, and when the back stack is empty they finish with a
 * slide-down animation. Activity results are forwarded to each attached fragment, except that a
 * successful RELOAD_CURRENT_GOAL result is passed to the caller and closes the activity.
 */
package com.belneno.android.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.auth.UserManager;
import com.belneno.android.event.ConnectedDevicesEvent;
import com.belneno.android.event.InterestsEvent;
import com.belneno.android.event.NotificationSettingsEvent;
import com.belneno.android.event.SelectNewGoalEvent;
import com.belneno.android.event.UsersProfileEvent;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.ProfileFragment;
import com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment;
import com.belneno.android.ui.fragment.settings.MainSettingsFragment;
import com.belneno.android.ui.fragment.settings.NotificationSettingsFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.SelectNewGoalFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Simple container activity for settings related fragments
 */
public class SettingsActivity extends LoggedInActivity {

  private static final Logger logger = Logger.getLogger(SettingsActivity.class);

  /**
   * Filled by the inject adapter. getUserManager exposes it, and onShowRedeem reads the access
   * token from it.
   */
  @Inject
  UserManager mUserManager;

  @InjectView(R.id.toolbar)
  Toolbar mToolbar;

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_default);
    // Must run after setContentView, so the toolbar view exists for setSupportActionBar below.
    ButterKnife.inject(this);
    setSupportActionBar(mToolbar);
    showActionBarViews(true);

    //FIXES A ANIMATION GLITCH
    ViewUtil.disableToolbarAnimation(mToolbar);

    setTitle(R.string.settings_title);

    EventBus.getDefault().register(this);

    // The main screen is added only on a first start. Otherwise the fragment manager is left as it
    // is.
    if (isFirstStart(savedInstanceState)) {
      //Main settings shows
      ActivityUtil.addFragment(this, new MainSettingsFragment(),
          "MainSettingsFragment");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Matches the registration in onCreate, so a destroyed activity stops receiving events.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Up behaves like back: it pops a fragment or finishes the activity.
        onBackPressed();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  public void finish() {
    super.finish();
    // override transitions to resemble slide in/out slide out down animation
    overridePendingTransition(0, R.anim.slide_out_down);
  }

  public void onBackPressed() {

    FragmentManager manager = getSupportFragmentManager();
    int count = manager.getBackStackEntryCount();
    // With one entry on the stack, back pops it. With zero entries, finish runs and its slide-down
    // exit replaces the default back behaviour.
    if (count > 0) {

      manager.popBackStack();
    } else {
      finish();
    }
  }

  /**
   * Each handler replaces the current fragment through ActivityUtil.replaceFragment with the
   * screen the event stands for. The event objects themselves are never read.
   */
  @Subscribe
  public void onUsersProfile(UsersProfileEvent usersProfileEvent) {
    ActivityUtil.replaceFragment(this, ProfileFragment.newInstance(),
        "ProfileFragment");
  }

  @Subscribe
  public void onShowInterests(InterestsEvent interestsEvent) {
    ActivityUtil.replaceFragment(this, InterestsFragment.newInstance(),
        InterestsFragment.FRAGMENT_TAG);
  }

  @Subscribe
  public void onShowNotificationSettings
      (NotificationSettingsEvent notificationSettingsEvent) {
    ActivityUtil.replaceFragment(this,
        NotificationSettingsFragment.newInstance(),
        NotificationSettingsFragment.TAG);
  }

  @Subscribe
  public void onConnectedDevices(ConnectedDevicesEvent connectedDevicesEvent) {
    ActivityUtil.replaceFragment(this, ConnectedDevicesFragment.newInstance(),
        "ConnectedDevicesFragment");
  }

  @Subscribe
  public void onSelectNewGoal (SelectNewGoalEvent selectNewGoalEvent) {
    ActivityUtil.replaceFragment(this, SelectNewGoalFragment.newInstance(),
        "SelectNewGoalFragment");
  }

  public void onShowRedeem() {
    // Not an event subscriber, so callers invoke it directly. It opens the redeem page with the
    // current access token.
    ActivityUtil.openRedeemPage(this, getUserManager().getAccessToken());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A successful RELOAD_CURRENT_GOAL result is passed on to this activity's caller and ends it,
    // without reaching the fragments.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL:
          setResult(resultCode);
          finish();
          return;
      }
    }

    // Any other result goes to each non-null fragment the manager holds, not just the visible one.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected String getTrackedActivityName() {
    return SettingsActivity.class.getSimpleName();
  }

  @Override
  protected String getTrackedActivityCategory() {
    return "Settings";
  }

  public UserManager getUserManager() {
    return mUserManager;
  }
}
