/*
 * Binds the TextView with id item_title into a settings text row's textView field.
 * findRequiredView fails if the id is absent, and reset sets the field back to null.
 */
package com.belneno.android.ui.adapter.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class SettingsAdapter$ItemViewHolder$$ViewInjector<T extends SettingsAdapter.ItemViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.item_title, "field 'textView'");
  }

  @Override
  public void reset(T target) {
    target.textView = null;
  }
}
