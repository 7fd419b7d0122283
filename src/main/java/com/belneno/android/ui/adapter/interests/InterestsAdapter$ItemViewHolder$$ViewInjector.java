/*
 * Binds the card view with id interest_carview from an inflated item layout into a holder's
 * interestCardView field, and sets that field back to null on reset.
 */
package com.belneno.android.ui.adapter.interests;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.InterestCardView;

public class InterestsAdapter$ItemViewHolder$$ViewInjector<T extends InterestsAdapter.ItemViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.interest_carview, "field 'interestCardView'");
    target.interestCardView = finder.castView(view, R.id.interest_carview, "field 'interestCardView'");
  }

  @Override
  public void reset(T target) {
    target.interestCardView = null;
  }
}
