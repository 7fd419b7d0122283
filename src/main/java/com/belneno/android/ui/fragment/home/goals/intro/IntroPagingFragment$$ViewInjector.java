/*
 * Binds the confirm button and the view pager of IntroPagingFragment to its fields by id.
 * findRequiredView fails with the quoted field description if a view is missing, and castView
 * converts each view to its field's type. reset nulls both fields.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class IntroPagingFragment$$ViewInjector<T extends IntroPagingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.confirm_button, "field 'mConfirmButton'");
    view = finder.findRequiredView(source, R.id.stress_view_pager, "field 'mStressViewPager'");
    target.mStressViewPager = finder.castView(view, R.id.stress_view_pager, "field 'mStressViewPager'");
  }

  @Override public void reset(T target) {
    target.mConfirmButton = null;
    target.mStressViewPager = null;
  }
}
