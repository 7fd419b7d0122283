package com.belneno.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeAddPrizesFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeInviteGroupsFragment;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeLearnMoreFragment;
import com.belneno.android.ui.fragment.home.challenge.edit.ChallengeEditFragment;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.fragment.home.models.ActionObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Hosts the challenge creation steps (create or edit, add prizes, invite groups) and the learn-more
 * texts in one container under the activity toolbar, on which the steps set their titles. The
 * first step is chosen by the ACTION extra, later steps arrive as ActionObject messages on the
 * default EventBus.
 */
public class ChallengeEditActivity extends LoggedInActivity {

    public static final String TAG = ChallengeEditActivity.class.getSimpleName();
    public static final String KEY_ACTION = "ACTION";

    private static final int FRAGMENT_CONTAINER = R.id.content_frame;
    private static final int VIEW_LAYOUT = R.layout.activity_default;

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VIEW_LAYOUT);
        ButterKnife.inject(this);
        showHomeAsUp();
        EventBus.getDefault().register(this);
        // After a recreation the fragment manager restores the current step by itself.
        if (savedInstanceState == null) {
            String action = (getIntent() != null) ? getIntent().getStringExtra(KEY_ACTION) : null;
            if (action != null) renderAction(action);
            else finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // UI METHODS ===========================================================

    /**
     * The first step gets the launch extras as its arguments: the challenge and the group, when
     * given.
     */
    private void renderAction(@Action String action) {
        Bundle args = getIntent().getExtras();
        BaseBelnenoFragment fragment = null;
        switch (action) {
            case "STEP_CREATE_CHALLENGE":
                fragment = ChallengeCreateFragment.newInstance(args);
                break;
            case "STEP_EDIT_CHALLENGE":
                fragment = ChallengeEditFragment.newInstance(args);
                break;
            case "STEP_INVITE_GROUPS":
                fragment = ChallengeInviteGroupsFragment.newInstance(args);
                break;
        }
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(FRAGMENT_CONTAINER, fragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(ActionObject actionObject) {
        final String action = actionObject.getAction();
        BaseBelnenoFragment fragment = null;
        boolean addToBackStack = false;
        switch (action) {
            case "STEP_ADD_PRIZES":
                fragment = ChallengeAddPrizesFragment.newInstance(createArguments((Challenge) actionObject.getObject()));
                break;
            case "STEP_INVITE_GROUPS":
                fragment = ChallengeInviteGroupsFragment.newInstance(createArguments((Challenge) actionObject.getObject()));
                break;
            case "LEARN_MORE_STEPS_CHALLENGE":
            case "LEARN_MORE_PHOTO_CHALLENGE":
                Bundle args = new Bundle();
                args.putString(ChallengeLearnMoreFragment.TAG, action);
                fragment = ChallengeLearnMoreFragment.newInstance(args);
                // Back returns from the text to the form being filled in.
                addToBackStack = true;
                break;
        }
        // Actions of other screens are left alone.
        if (fragment != null && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The steps after creation replace the form, so Back leaves the flow instead of
            // creating the challenge again.
            transaction.replace(FRAGMENT_CONTAINER, fragment);
            if (addToBackStack) transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The next step gets the challenge from the message and the group from the launch intent.
     */
    private Bundle createArguments(Challenge challenge) {
        Bundle args = new Bundle();
        args.putParcelable(Challenge.TAG, Parcels.wrap(challenge));
        args.putParcelable(Groups.Group.TAG, getIntent().getParcelableExtra(Groups.Group.TAG));
        return args;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up behaves like Back, sliding out to the right.
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected String getTrackedActivityName() {
        return TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Challenges";
    }
}
