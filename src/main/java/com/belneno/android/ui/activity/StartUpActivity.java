/*
 * Runs the onboarding flow as a chain of fragments in one container, driven by EventBus events.
 * Each @Subscribe handler replaces the fragment in content_frame with the next step. onCreate
 * registers with the default EventBus and, on a fresh start, posts either GoalChooseEvent or
 * InterestsEvent depending on the OPEN_CHOOSE_GOAL extra; that event starts the flow through the
 * matching handler. The result set on the launching intent is RESULT_CANCELED on back, and
 * RESULT_OK with the chosen goal when a Goal.LatestGoal arrives. Registration lasts until
 * onDestroy.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.event.GoalChooseEvent;
import com.belneno.android.event.GoalEvent;
import com.belneno.android.event.GoalLearnMoreEvent;
import com.belneno.android.event.InterestsEvent;
import com.belneno.android.event.IntroEvent;
import com.belneno.android.event.WeightEvent;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.goals.intro.IntroPagingFragment;
import com.belneno.android.ui.fragment.home.goals.intro.StartIntroFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.RulerFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLossGoalFragment;
import com.belneno.android.ui.fragment.startup.ChooseGoalFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.LearnMoreGoalFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class StartUpActivity extends LoggedInActivity {

  /**
   * Intent extra: true starts the flow at goal choice instead of interests.
   */
  public static final String ARG_OPEN_CHOOSE_GOAL = "OPEN_CHOOSE_GOAL";
  /**
   * Extra key under which the chosen goal, wrapped with Parcels, is returned in the result intent.
   */
  public static final String KEY_CURRENT_GOAL = "CURRENT_GOAL";
  boolean isOpenChooseGoal = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragments_container);
    ButterKnife.inject(this);

    EventBus.getDefault().register(this);

    Intent data = getIntent();
    // Read only when the extra is present. The default of false keeps the interests start.
    if (data != null && data.hasExtra(ARG_OPEN_CHOOSE_GOAL)) {
      isOpenChooseGoal = data.getBooleanExtra(ARG_OPEN_CHOOSE_GOAL, false);
    }

    // Posts only on a fresh start, so after recreation the restored fragment stays. The event
    // reaches this activity's own handlers, which were registered just above.
    if (savedInstanceState == null) {
      if (isOpenChooseGoal)
        EventBus.getDefault().post(new GoalChooseEvent());
      else
        EventBus.getDefault().post(new InterestsEvent());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  public void onBackPressed() {
    // Sets the cancelled result before the default back handling. This overrides any RESULT_OK set
    // earlier by the Goal.LatestGoal handler.
    setResult(RESULT_CANCELED, getIntent());
    super.onBackPressed();
  }

  @Subscribe
  public void onShowInterests(InterestsEvent interestsEvent) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    Fragment fragment = InterestsFragment.newInstance(true, InterestsFragment.ConfirmAction.OPEN_CHOOSE_GOAL_FRAGMENT);

    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();
  }

  @Subscribe
  public void onShowGoals(GoalChooseEvent goalChooseEvent) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    Fragment fragment = ChooseGoalFragment.newInstance();

    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();
  }

  @Subscribe
  public void onGoalLearnMore(GoalLearnMoreEvent goalLearnMoreEvent) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    Fragment fragment = null;
    Bundle args = new Bundle();
    args.putSerializable("GoalType", goalLearnMoreEvent.goalType);
    fragment = LearnMoreGoalFragment.newInstance(args);

    // Only the learn-more screen is put on the back stack, so back returns to the previous
    // fragment instead of leaving the activity.
    transaction.addToBackStack("LearnMoreGoalFragment");
    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();
  }

  @Subscribe
  public void onShowGoals(GoalEvent goalEvent) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    BaseBelnenoFragment fragment = null;
    // Only WeightLossGoal has an intro. Any other type leaves the screen unchanged and the
    // transaction uncommitted.
    switch (goalEvent.goalType) {
      case WeightLossGoal:
        fragment = StartIntroFragment.newInstance(goalEvent.goalType);
        break;
      default:
        break;
    }
    if (fragment != null) {
      transaction.replace(R.id.content_frame, fragment);
      transaction.commit();
    }

  }

  @Subscribe
  public void onShowGoals(Goal.LatestGoal currentGoal) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    // The goal is returned to the caller on the launching intent with RESULT_OK before the intro
    // is shown.
    Intent intent = getIntent();
    intent.putExtra(KEY_CURRENT_GOAL, Parcels.wrap(currentGoal));
    setResult(RESULT_OK, intent);

    BaseBelnenoFragment fragment = StartIntroFragment.newInstance(currentGoal.type);
    transaction.replace(R.id.content_frame, fragment);
    // Commits even after onSaveInstanceState, where commit would throw. In that case the change
    // can be lost if the activity is restored.
    transaction.commitAllowingStateLoss();
  }

  @Subscribe
  public void onShowIntroPager(IntroEvent introEvent) {

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    Fragment fragment = null;

    switch (introEvent.type) {
      case PAGING:
        fragment = IntroPagingFragment.newInstance(introEvent.goalType);
        break;
      case CLOSE_PAGING:
        // CLOSE_PAGING finishes the activity. The fragment stays null, so nothing is committed.
        finish();
        break;
    }
    if (fragment != null) {
      transaction.replace(R.id.content_frame, fragment);
      transaction.commit();
    }
  }

  @Subscribe
  public void onShowWeightRuler(WeightEvent weightEvent) {

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

    RulerFragment fragment = null;

    // LOSS_GOAL passes the current weight under CURRENT_WEIGHT, while LOGGING passes no arguments.
    switch (weightEvent.weight) {
      case LOSS_GOAL:
        Bundle args = new Bundle();
        args.putInt("CURRENT_WEIGHT", weightEvent.currentWeight);
        fragment = WeightLossGoalFragment.newInstance(args);
        break;
      case LOGGING:
        fragment = WeightLoggingFragment.newInstance(null);
        break;
    }

    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Matches the registration in onCreate, so events stop reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected String getTrackedActivityName() {
    return "InterestsActivity";
  }

  @Override
  protected String getTrackedActivityCategory() {
    return "Interests";
  }

}
