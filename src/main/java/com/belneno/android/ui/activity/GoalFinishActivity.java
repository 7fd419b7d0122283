/*
 * Shows the goal-completion screen for the GoalType passed in the "GOAL_TYPE" extra. It records in
 * an injected preference that the screen has been shown. The screen is a FinishGoalFragment added
 * under a fixed tag, and activity results are forwarded to it. The preference is used right after
 * super.onCreate, so the injected fields must be filled by then.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.GoalType;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.finish.FinishGoalFragment;
import com.belneno.android.util.prefs.BooleanPreference;

import javax.inject.Inject;
import javax.inject.Named;

public class GoalFinishActivity extends LoggedInActivity {

    public static final String TAG = GoalFinishActivity.class.getSimpleName();
    public static final String EXTRA_GOAL_TYPE = "GOAL_TYPE";

    @Inject
    public LatestGoalRefreshable mLatestGoalRefreshable;
    @Inject
    @Named("was_goal_complete_screen_shown")
    BooleanPreference mWasFinishGoalScreenShown;
    /**
     * Stored only in onCreate. It is null if the extra is missing, and that null goes straight to
     * the fragment factory.
     */
    private GoalType mGoalType;

    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        ButterKnife.inject(this);
        // Set on every create, recreations included, before the intent is checked.
        mWasFinishGoalScreenShown.set(true);
        if (getIntent() != null) {
            mGoalType = (GoalType) getIntent().getSerializableExtra(EXTRA_GOAL_TYPE);
            // There is no saved-state check, so a recreation replaces the restored fragment with a
            // new one.
            setFragment(mGoalType);
        } else finish();
    }

    public void setFragment(GoalType type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseBelnenoFragment fragment = FinishGoalFragment.newInstance(type);
        transaction.replace(R.id.content_frame, fragment, TAG_FRAGMENT);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Results are forwarded only while the container holds a visible FinishGoalFragment that
        // is not being removed; super.onActivityResult still runs first.
        if (fragment != null && !fragment.isRemoving() && !fragment.isHidden() && fragment instanceof FinishGoalFragment) {
            ((FinishGoalFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return GoalFinishActivity.class.getSimpleName();
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Goal finish";
    }
}
