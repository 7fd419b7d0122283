/*
 * Binds the confirm button and the title and details text views of StartIntroFragment to its
 * fields by id. findRequiredView fails with the quoted field description if a view is missing, and
 * castView converts each view to its field's type. reset nulls all three fields, so the fragment
 * no longer holds the released views.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class StartIntroFragment$$ViewInjector<T extends StartIntroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.confirm_button, "field 'mConfirmButton'");
    view = finder.findRequiredView(source, R.id.tvIntroTitle, "field 'tvIntroTitle'");
    target.tvIntroTitle = finder.castView(view, R.id.tvIntroTitle, "field 'tvIntroTitle'");
    view = finder.findRequiredView(source, R.id.tvIntroDetails, "field 'tvIntroDetails'");
    target.tvIntroDetails = finder.castView(view, R.id.tvIntroDetails, "field 'tvIntroDetails'");
  }

  @Override public void reset(T target) {
    target.mConfirmButton = null;
    target.tvIntroTitle = null;
    target.tvIntroDetails = null;
  }
}
