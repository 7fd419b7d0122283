/*
 * Binds a gallon row's icon and title views to the holder's fields by id. It fails with the quoted
 * field name if either view is missing or has the wrong type, and reset sets both fields back to
 * null.
 */
package com.belneno.android.ui.widget.goals.logging;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class WaterAdapterV3$GallonViewHolder$$ViewInjector<T extends WaterAdapterV3.GallonViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallon_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.gallon_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.gallon_title, "field 'mGallonTitle'");
    target.mGallonTitle = finder.castView(view, R.id.gallon_title, "field 'mGallonTitle'");
  }

  @Override public void reset(T target) {
    target.mIcon = null;
    target.mGallonTitle = null;
  }
}
