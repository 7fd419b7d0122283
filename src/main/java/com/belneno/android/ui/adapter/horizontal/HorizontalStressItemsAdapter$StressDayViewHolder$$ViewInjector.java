/*
 * Looks up day_stress_icon and day_stress_title in the source, casts each to TypefaceTextView and
 * stores them in stressIcon and dayTitle; the finder rejects a missing view or one of another
 * type. reset nulls both fields.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class HorizontalStressItemsAdapter$StressDayViewHolder$$ViewInjector<T extends HorizontalStressItemsAdapter.StressDayViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_stress_icon, "field 'stressIcon'");
    target.stressIcon = (TypefaceTextView) finder.castView(view, R.id.day_stress_icon, "field 'stressIcon'");
    view = finder.findRequiredView(source, R.id.day_stress_title, "field 'dayTitle'");
    target.dayTitle = (TypefaceTextView) finder.castView(view, R.id.day_stress_title, "field 'dayTitle'");
  }

  @Override public void reset(T target) {
    target.stressIcon = null;
    target.dayTitle = null;
  }
}
