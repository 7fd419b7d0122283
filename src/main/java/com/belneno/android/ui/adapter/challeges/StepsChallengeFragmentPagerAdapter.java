/*
 * Supplies the tabs of a steps challenge screen: the constructor takes its tab list from
 * ChallengePagerItem.stepItems, chosen by whether the user participates, and every tab's fragment
 * is built from the same Bundle. getItem creates the fragment for a position and hands it to
 * addFragment in the base adapter, while getCount and getPageTitle read the same item array, so
 * all three agree on tab order.
 */
package com.belneno.android.ui.adapter.challeges;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belneno.android.ui.adapter.BaseFragmentPagerAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengePrizesStepsFragment;

public class StepsChallengeFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    private ChallengePagerItem[] mItems;
    private Bundle mBundle;

    public StepsChallengeFragmentPagerAdapter(FragmentManager fragmentManager, Bundle bundle, boolean isParticipant) {
        super(fragmentManager);

        mBundle = bundle;
        mItems = ChallengePagerItem.stepItems(isParticipant);
    }

    @Override
    public Fragment getItem(int position) {
        ChallengeBaseFragment fragment = null;
        ChallengePagerItem item = mItems[position];

        // An item with no matching case leaves fragment null, and that null is still passed to
        // addFragment and returned.
        switch (item) {
            case DETAILS:
                fragment = ChallengeDetailsFragment.newInstance(mBundle);
                break;
            case LEADER_BOARD:
                fragment = ChallengeLeaderboardFragment.newInstance(mBundle);
                break;
            case PRIZES:
                fragment = ChallengePrizesStepsFragment.newInstance(mBundle);
                break;
        }

        addFragment(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ChallengePagerItem item = mItems[position];
        return item.getTitle();
    }

    @Override
    public int getCount() {
        return mItems.length;
    }
}
