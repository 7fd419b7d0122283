/*
 * Supplies the group screen's pager with one fragment per GroupPagerItem, each built for the group
 * stored through setGroup. instantiateItem and destroyItem keep a position-to-fragment map of the
 * pages that currently exist. onActivityResult forwards results to every fragment in that map, and
 * getRegisteredFragment returns the fragment at a position.
 */
package com.belneno.android.ui.adapter.group;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.belneno.android.model.Groups;
import com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.ChallengesGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.EventsGroupFragment;
import com.belneno.android.ui.fragment.home.groups.pager.WallGroupFragment;

public class GroupsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read each time getItem builds a page, so setGroup must be called before pages are created
     * for them to receive the group.
     */
    private Groups.Group mGroup;

    /**
     * Contains only fragments between instantiateItem and destroyItem for their position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public GroupsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state rather than a new one
        // from getItem, so recording the returned object keeps the map pointing at the live
        // instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes GroupPagerItem directly, so position 2 builds the challenges page,
        // and any position outside 0 to 2 throws.
        GroupPagerItem groupPagerItem = GroupPagerItem.values()[position];
        BaseGroupFragment fragment = null;
        switch (groupPagerItem) {
            case GROUPS_WALL:
                fragment = WallGroupFragment.newInstance(mGroup);
                break;
            case GROUPS_EVENTS:
                fragment = EventsGroupFragment.newInstance(mGroup);
                break;
            case GROUPS_CHALLENGES:
                fragment = ChallengesGroupFragment.newInstance(mGroup);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        GroupPagerItem groupsCategory = GroupPagerItem.values()[position];
        return groupsCategory.getTitle();
    }

    @Override
    public int getCount() {
        return GroupPagerItem.values().length;
    }

    public void setGroup(Groups.Group group) {
        mGroup = group;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // i indexes the registered entries, so every live fragment is reached whatever its position.
        for (int i = 0; i < registeredFragments.size(); i++) {
            Fragment fragment = registeredFragments.valueAt(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a position whose fragment has not been created or has already been
        // destroyed.
        return registeredFragments.get(position);
    }
}
