/*
 * Builds one pager page per PhotoMode constant, in declaration order, so the same position indexes
 * PhotoMode.values() in getItem, getPageTitle and getCount. CAMERA pages get a photo capture
 * fragment and PICTURE pages a library fragment.
 */
package com.belneno.android.ui.adapter.camera;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belneno.android.model.PhotoMode;
import com.belneno.android.ui.fragment.camera.PhotoCaptureFragment;
import com.belneno.android.ui.fragment.camera.PhotoLibraryFragment;

public class PhotoFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public PhotoFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1, and a larger one throws
        // ArrayIndexOutOfBoundsException. A new fragment is made on each call, because the state
        // adapter may drop a page and rebuild it later.
        PhotoMode item = PhotoMode.values()[position];

        Fragment fragment = null;

        switch (item) {
            case CAMERA:
                fragment = PhotoCaptureFragment.newInstance();
                break;

            case PICTURE:
                fragment = PhotoLibraryFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PhotoMode.values()[position].getTitle();
    }

    @Override
    public int getCount() {
        return PhotoMode.values().length;
    }

}
