/*
 * Binds FinishGoalMealsViewHolder's title, "show" text and meals grid recycler view by id. The
 * finder fails if the layout lacks any of them. reset clears all three fields.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class FinishGoalMealsViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalMealsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goal_finish_meals_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.goal_finish_meals_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_meals_show, "field 'showTextView'");
    target.showTextView = finder.castView(view, R.id.goal_finish_meals_show, "field 'showTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_meals_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.goal_finish_meals_recycler_view, "field 'recyclerView'");
  }

  /**
   * Nulls the fields in the order they were injected, dropping every reference to the item's
   * views.
   */
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.showTextView = null;
    target.recyclerView = null;
  }
}
