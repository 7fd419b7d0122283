/*
 * Binds five children of a ProfileHeaderView by resource ID once its header layout is inflated:
 * four are checked against their declared types, the private marker is kept as a plain View, and
 * reset nulls every field again.
 */
package com.belneno.android.ui.widget.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.group.BackgroundSquareLinearLayout;

public class ProfileHeaderView$$ViewInjector<T extends ProfileHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the ID is missing from the
    // layout, so all five IDs must exist in it.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImageView'");
    target.mProfileImageView = (ImageView) finder.castView(view, R.id.profile_image, "field 'mProfileImageView'");
    view = finder.findRequiredView(source, R.id.text_full_name, "field 'mFullNameTextView'");
    target.mFullNameTextView = (TextView) finder.castView(view, R.id.text_full_name, "field 'mFullNameTextView'");
    view = finder.findRequiredView(source, R.id.text_rocking_since, "field 'mRockingSinceTextView'");
    target.mRockingSinceTextView = (TextView) finder.castView(view, R.id.text_rocking_since, "field 'mRockingSinceTextView'");
    view = finder.findRequiredView(source, R.id.header_background, "field 'mHeaderBackground'");
    // The header background is cast to the app's own BackgroundSquareLinearLayout, so the layout
    // must use that class at this ID or castView fails.
    target.mHeaderBackground = (BackgroundSquareLinearLayout) finder.castView(view, R.id.header_background, "field 'mHeaderBackground'");
    view = finder.findRequiredView(source, R.id.layout_private, "field 'mPrivateView'");
    // The field is declared as View, so the found view is stored as is with no castView type
    // check.
    target.mPrivateView = view;
  }

  /**
   * Clearing the fields drops the view's references to its children; they are only valid again
   * after another inject.
   */
  @Override public void reset(T target) {
    target.mProfileImageView = null;
    target.mFullNameTextView = null;
    target.mRockingSinceTextView = null;
    target.mHeaderBackground = null;
    target.mPrivateView = null;
  }
}
