/*
 * Binds an ImageSourceViewHolder's title and icon fields to the views with ids title and icon
 * inside source, and reset sets both fields back to null so the holder no longer refers to those
 * views.
 */
package com.belneno.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class ImageSourceAdapter$ImageSourceViewHolder$$ViewInjector<T extends ImageSourceAdapter.ImageSourceViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed along so that a missing required view can be reported by
    // name.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.icon = null;
  }
}
