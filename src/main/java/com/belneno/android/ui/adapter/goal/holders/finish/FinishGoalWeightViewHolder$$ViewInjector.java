/*
 * Binds a FinishGoalWeightViewHolder's label and details text fields to views found by id in the
 * source, and clears both fields in reset.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class FinishGoalWeightViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalWeightViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, and castView then
    // assigns the found view at the field's type.
    view = finder.findRequiredView(source, R.id.goal_finish_weight_label, "field 'labelTextView'");
    target.labelTextView = finder.castView(view, R.id.goal_finish_weight_label, "field 'labelTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_weight_details, "field 'detailTextView'");
    target.detailTextView = finder.castView(view, R.id.goal_finish_weight_details, "field 'detailTextView'");
  }

  @Override public void reset(T target) {
    target.labelTextView = null;
    target.detailTextView = null;
  }
}
