/*
 * Binds the UsersProfileSettingsView with id users_profile_settings_view into the profile header
 * holder's usersProfileSettingsView field. findRequiredView throws if the layout lacks that id,
 * and reset sets the field back to null.
 */
package com.belneno.android.ui.adapter.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.UsersProfileSettingsView;

public class SettingsAdapter$UsersProfileViewHolder$$ViewInjector<T extends SettingsAdapter.UsersProfileViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.users_profile_settings_view, "field 'usersProfileSettingsView'");
    target.usersProfileSettingsView = finder.castView(view, R.id.users_profile_settings_view, "field 'usersProfileSettingsView'");
  }

  @Override
  public void reset(T target) {
    target.usersProfileSettingsView = null;
  }
}
