/*
 * Puts the view with id mImage, cast to ImageView, into the holder's mImage field, with the finder
 * rejecting a missing or mistyped view; reset clears the field.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class HorizontalWeightAdapter$WeightViewHolder$$ViewInjector<T extends HorizontalWeightAdapter.WeightViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mImage, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.mImage, "field 'mImage'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
  }
}
