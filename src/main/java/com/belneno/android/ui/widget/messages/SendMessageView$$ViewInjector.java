/*
 * Binds SendMessageView's children once its layout is inflated. inject looks up the user image
 * view, and findRequiredView fails if that id is missing. It also attaches a debounced click
 * listener to the add-photo view that calls addPhotoOnClick. reset clears the image reference.
 */
package com.belneno.android.ui.widget.messages;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class SendMessageView$$ViewInjector<T extends com.belneno.android.ui.widget.messages.SendMessageView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_image_view, "field 'mUserImageView'");
    target.mUserImageView = finder.castView(view, R.id.user_image_view, "field 'mUserImageView'");
    // Only a listener is wired for add_photo; no field keeps a reference to that view, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_photo, "method 'addPhotoOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addPhotoOnClick();
        }
      }
    );
  }

  @Override public void reset(T target) {
    target.mUserImageView = null;
  }
}
