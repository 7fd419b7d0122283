/*
 * Pages the photo-challenge screen using ChallengePagerItem.photoItems, so participants see the
 * photo feed, details and prizes, and others see only details and prizes. Every page fragment is
 * built from the same Bundle. A single array, fixed at construction, answers getItem,
 * getPageTitle, getCount and getChallengePagerItem, which keeps each position's fragment and title
 * in step.
 */
package com.belneno.android.ui.adapter.challeges;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belneno.android.ui.adapter.BaseFragmentPagerAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.fragment.home.challenge.photo.ChallengePrizesPhotoFragment;
import com.belneno.android.ui.fragment.home.challenge.photo.PhotoFeedChallengeFragment;
import com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment;

public class PhotoChallengeFragmentFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    private Bundle mBundle;

    private ChallengePagerItem[] mItems;

    public PhotoChallengeFragmentFragmentPagerAdapter(FragmentManager fm, Bundle bundle, boolean isParticipant) {
        super(fm);
        mBundle = bundle;
        mItems = ChallengePagerItem.photoItems(isParticipant);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and getCount() - 1, or the array access throws.
        ChallengePagerItem item = mItems[position];
        ChallengeBaseFragment fragment = null;
        // photoItems never returns LEADER_BOARD, so the three cases cover every entry.
        switch (item) {
            case PHOTO_FEED:
                fragment = PhotoFeedChallengeFragment.newInstance(mBundle);
                break;
            case DETAILS:
                fragment = ChallengeDetailsFragment.newInstance(mBundle);
                break;
            case PRIZES:
                fragment = ChallengePrizesPhotoFragment.newInstance(mBundle);
                break;
        }
        // Each new fragment is handed to the base class's addFragment under its position before it
        // is returned.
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

    /**
     * For example, position 0 is PHOTO_FEED for a participant and DETAILS otherwise.
     */
    public ChallengePagerItem getChallengePagerItem(int position) {
        return mItems[position];
    }
}
