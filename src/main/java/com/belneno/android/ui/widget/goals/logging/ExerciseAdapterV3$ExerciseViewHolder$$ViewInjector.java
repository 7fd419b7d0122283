/*
 * Binds the four child views of an exercise row to the holder's fields, and reset clears them
 * again. findRequiredView looks each one up by id in source and fails with the quoted field name
 * when the id is missing; castView converts the view to the field's declared type.
 */
package com.belneno.android.ui.widget.goals.logging;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class ExerciseAdapterV3$ExerciseViewHolder$$ViewInjector<T extends ExerciseAdapterV3.ExerciseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_root_view, "field 'mRowRootView'");
    // No castView here: the field is a plain View, so the found view is assigned as it is.
    target.mRowRootView = view;
    view = finder.findRequiredView(source, R.id.selector_view, "field 'mSelectorView'");
    target.mSelectorView = finder.castView(view, R.id.selector_view, "field 'mSelectorView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.sub_title, "field 'mSubTitle'");
  }

  @Override public void reset(T target) {
    target.mRowRootView = null;
    target.mSelectorView = null;
    target.mTitle = null;
    target.mSubTitle = null;
  }
}
