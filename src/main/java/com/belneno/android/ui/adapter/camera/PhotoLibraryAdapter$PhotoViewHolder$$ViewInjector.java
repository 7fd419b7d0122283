/*
 * Binds the holder's imageView field to the meal_image_view view found in source. It fails with
 * the field name in the message if that view is missing, and reset sets the field back to null.
 */
package com.belneno.android.ui.adapter.camera;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.image.MealImageView;

public class PhotoLibraryAdapter$PhotoViewHolder$$ViewInjector<T extends PhotoLibraryAdapter.PhotoViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meal_image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.meal_image_view, "field 'imageView'");
  }

  @Override
  public void reset(T target) {
    target.imageView = null;
  }
}
