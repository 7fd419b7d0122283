/*
 * ButterKnife view binder for BaseCreateMessageFragment that finds its views in the inflated
 * layout, casts them into the fragment's fields and wires the two button clicks to fragment
 * methods. inject runs the SmoothProgressBarFragment binder first, so inherited views are bound
 * before these. reset calls the superclass reset and then nulls every field set here. After reset,
 * the fragment no longer refers to views from a destroyed layout.
 */
package com.belneno.android.ui.fragment.home.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class BaseCreateMessageFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment> extends com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.post_message_button, "field 'mPostMessageButton' and method 'onPostMessageOnClick'");
    target.mPostMessageButton = finder.castView(view, R.id.post_message_button, "field 'mPostMessageButton'");
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // calls onPostMessageOnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPostMessageOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.add_photo_button, "field 'mAddPhotoButton' and method 'onAddPhotoButtonClick'");
    target.mAddPhotoButton = finder.castView(view, R.id.add_photo_button, "field 'mAddPhotoButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddPhotoButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.user_image_view, "field 'mUserImageView'");
    target.mUserImageView = finder.castView(view, R.id.user_image_view, "field 'mUserImageView'");
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.message_edit_text, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
  }

  /**
   * Must mirror inject: every field bound there is cleared here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mPostMessageButton = null;
    target.mAddPhotoButton = null;
    target.mUserImageView = null;
    target.mMessageEditText = null;
    target.mUserNameTextView = null;
  }
}
