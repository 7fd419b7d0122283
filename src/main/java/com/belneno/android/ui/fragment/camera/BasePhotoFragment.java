package com.belneno.android.ui.fragment.camera;

import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

/**
 * A base fragment for any fragment that uses the {@link CameraActivity}
 * as its host activity. It provides a helper to reference the activity.
 */
public abstract class BasePhotoFragment extends BaseBelnenoFragment {
    /**
     * Gets a reference to the hosting activity.
     */
    public CameraActivity activity() {
        // Throws ClassCastException if the host is not a CameraActivity; returns null before
        // attach or after detach.
        return (CameraActivity) getActivity();
    }
}
