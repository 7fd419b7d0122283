package com.belneno.android.ui.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Tracks the live page fragments by position, so the host can reach the fragment of a page and
 * forward activity results to them. A new adapter for the same pager (the tabs change when the user
 * joins or leaves) creates new page fragments: the old adapter's pages are removed, not kept for
 * reuse at the same position.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Called by subclasses from getItem for each fragment they create.
     */
    protected void addFragment(int position, Fragment fragment) {
        mFragments.put(position, fragment);
    }

    /**
     * Null while the page's fragment is not created.
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragments restored by the fragment manager come back here without a getItem call.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.valueAt(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
