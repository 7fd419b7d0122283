/*
 * Binds the text and icon views of IntroPagerItemFragment to its fields by id, and clears them
 * later. findRequiredView fails with the quoted field description when a view is missing, and
 * castView converts each view to its field's type. reset sets both fields back to null.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class IntroPagerItemFragment$$ViewInjector<T extends IntroPagerItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIntroDetails, "field 'details_textview'");
    target.details_textview = finder.castView(view, R.id.mIntroDetails, "field 'details_textview'");
    view = finder.findRequiredView(source, R.id.mIntroPageIcon, "field 'mStressPageIcon'");
    target.mStressPageIcon = finder.castView(view, R.id.mIntroPageIcon, "field 'mStressPageIcon'");
  }

  @Override public void reset(T target) {
    target.details_textview = null;
    target.mStressPageIcon = null;
  }
}
