/*
 * Binds the profile image, details text and user name fields of UsersProfileSettingsView to the
 * views with ids profile_image, details_text_view and users_name_text_view in the given source,
 * failing when any is absent, and nulls all three on reset so the view no longer holds them.
 */
package com.belneno.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class UsersProfileSettingsView$$ViewInjector<T extends UsersProfileSettingsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImageView'");
    // castView converts each found view to the type of its field, here ImageView.
    target.profileImageView = finder.castView(view, R.id.profile_image, "field 'profileImageView'");
    view = finder.findRequiredView(source, R.id.details_text_view, "field 'detailsTextView'");
    target.detailsTextView = finder.castView(view, R.id.details_text_view, "field 'detailsTextView'");
    view = finder.findRequiredView(source, R.id.users_name_text_view, "field 'usersNameTextView'");
    target.usersNameTextView = finder.castView(view, R.id.users_name_text_view, "field 'usersNameTextView'");
  }

  @Override public void reset(T target) {
    target.profileImageView = null;
    target.detailsTextView = null;
    target.usersNameTextView = null;
  }
}
