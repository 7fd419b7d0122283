/*
 * Binds the image, the label icon and the name text of a GroupItemView by id, failing with the
 * field name if an id is missing or has the wrong type; reset clears those fields again.
 */
package com.belneno.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class GroupItemView$$ViewInjector<T extends com.belneno.android.ui.widget.GroupItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mLabel = null;
    target.mName = null;
  }
}
