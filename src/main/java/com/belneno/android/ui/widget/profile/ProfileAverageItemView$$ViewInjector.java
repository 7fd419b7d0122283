/*
 * Binds the three child views of a ProfileAverageItemView by resource ID after its layout is
 * inflated; inject fills the fields and reset clears them again.
 */
package com.belneno.android.ui.widget.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class ProfileAverageItemView$$ViewInjector<T extends ProfileAverageItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is absent, and castView
    // fails the same way when the view has another type, so a layout missing any of these IDs
    // stops injection.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValueView'");
    target.mValueView = (TextView) finder.castView(view, R.id.value, "field 'mValueView'");
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.mTitleView = null;
    target.mValueView = null;
  }
}
