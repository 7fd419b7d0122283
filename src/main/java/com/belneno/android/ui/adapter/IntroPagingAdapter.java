/*
 * Supplies the intro pager's pages for one goal type. The constructor picks the item list once,
 * and each page fragment is built from the item at its position, so the page count is that list's
 * size.
 */
package com.belneno.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belneno.android.model.GoalType;
import com.belneno.android.ui.fragment.home.goals.intro.IntroPagerItemFragment;

import java.util.List;

/**
 * One intro page per item of the goal type's list, in list order.
 */
public class IntroPagingAdapter extends FragmentStatePagerAdapter {

    private List<IntroPagerItems> mItems;

    public IntroPagingAdapter(FragmentManager fm, GoalType goalType) {
        super(fm);

        // Any goal type other than weight loss or stress reduction, null included, gets the
        // be-more-active pages.
        if (goalType == GoalType.WeightLossGoal)
            mItems = IntroPagerItems.loseWeightItems();
        else if (goalType == GoalType.StressReductionGoal)
            mItems = IntroPagerItems.reduceStressItems();
        else
            mItems = IntroPagerItems.beMoreActiveItems();
    }

    @Override
    public Fragment getItem(int position) {
        return IntroPagerItemFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
