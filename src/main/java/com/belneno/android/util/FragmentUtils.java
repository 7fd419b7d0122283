/*
 * Null-tolerant helpers for nesting a fragment inside another fragment's content_frame and for
 * checking whether a fragment is attached.
 */
package com.belneno.android.util;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belneno.android.R;

public final class FragmentUtils {

    private FragmentUtils() {
        // utility class, not meant to be instantiated
    }

    /**
     * Does nothing if either fragment is null. commitAllowingStateLoss lets the swap run even
     * after the parent's state is saved, but such a change can be lost when that state is
     * restored.
     */
    public static void replaceChildFragment(@Nullable final Fragment parentFragment,
            @Nullable final Fragment childFragment, @Nullable final String tag) {
        if (parentFragment != null && childFragment != null) {
            parentFragment.getChildFragmentManager()
                          .beginTransaction()
                          .replace(R.id.content_frame, childFragment, tag)
                          .commitAllowingStateLoss();
        }
    }

    public static boolean isAttached(@Nullable Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }
}
