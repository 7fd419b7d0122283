/*
 * Base fragment for challenge screens. Once the view exists, it injects itself through the host
 * activity. In onActivityCreated it registers on the default EventBus and reads a Challenge and a
 * V3UserProfile from its arguments. It then calls the subclass's populateData if a challenge was
 * read. Each later Challenge event replaces mChallenge and calls populateData again, until
 * onDestroy unregisters.
 */
package com.belneno.android.ui.fragment.home.challenge;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.belneno.android.model.Challenge;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ChallengeBaseFragment extends SmoothProgressBarFragment {
    protected Challenge mChallenge;
    protected V3UserProfile mUserProfile;
    protected boolean isGodMode;

    /**
     * Throws ClassCastException if the host is another activity type, and returns null while
     * detached.
     */
    public final ChallengeActivity activity() {
        return (ChallengeActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        // Injection is skipped while detached, and the host must be a DaggerActivity for the cast to
        // succeed.
        if (activity != null) ((DaggerActivity) activity).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The check keeps a second onActivityCreated on the same instance from registering it
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        final Bundle bundle = getArguments();
        // Any failure here is only printed. Fields read before the failure stay set, and isGodMode
        // keeps its previous value if the profile cannot be read.
        try {
            mChallenge = Challenge.fromParcel(bundle);
            mUserProfile = V3UserProfile.fromParcel(bundle);
            isGodMode = mUserProfile.isAdmin() || mUserProfile.allowIncentives();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (mChallenge != null) {
            populateData();
        }

        super.onActivityCreated(savedInstanceState);
    }

    public boolean allowToEdit() {
        // && binds tighter than ||, so editing is allowed for an admin, for a challenge with
        // allowEdit, or when the profile id equals the owner's id. For example, a non-admin with
        // id 7 on a challenge owned by id 7 gets true.
        return mUserProfile != null && mUserProfile.isAdmin()
                || mChallenge != null && mChallenge.allowEdit
                || mUserProfile != null && mChallenge != null
                        && mChallenge.owner != null
                        && mUserProfile.id == mChallenge.owner.id;
    }

    @Subscribe
    public void onChallengeReceived(Challenge challenge) {
        mChallenge = challenge;
        populateData();
    }

    /**
     * Does nothing by default, so subclasses override it only where a button action is needed.
     */
    public void onFabClick(FloatingActionButton fab) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    protected abstract void populateData();

}
