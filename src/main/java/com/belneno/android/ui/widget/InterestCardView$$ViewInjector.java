/*
 * Binds InterestCardView's logo and label fields to the views with ids interest_logo and
 * interest_label_textview in the given source, failing on a missing view, and nulls both on reset.
 */
package com.belneno.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class InterestCardView$$ViewInjector<T extends InterestCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_logo, "field 'mInterestLogo'");
    // castView converts the found view to the field's declared type, a CircleCheckBox here.
    target.mInterestLogo = finder.castView(view, R.id.interest_logo, "field 'mInterestLogo'");
    view = finder.findRequiredView(source, R.id.interest_label_textview, "field 'mInterestLabel'");
    target.mInterestLabel = finder.castView(view, R.id.interest_label_textview, "field 'mInterestLabel'");
  }

  @Override public void reset(T target) {
    target.mInterestLogo = null;
    target.mInterestLabel = null;
  }
}
