/*
 * Binds PhotoCaptureFragment's capture button: inject stores the required photo_capture_button
 * view and fails if the layout lacks it, and reset clears the field so the released view is not
 * held.
 */
package com.belneno.android.ui.fragment.camera;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class PhotoCaptureFragment$$ViewInjector<T extends PhotoCaptureFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_capture_button, "field 'captureButton'");
    target.captureButton = view;
  }

  @Override public void reset(T target) {
    target.captureButton = null;
  }
}
