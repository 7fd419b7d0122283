/*
 * Binds the email input layout and its edit text for a ResetPasswordActivity after the parent
 * injector's views, and clears both on reset. Both lookups are required, so a layout missing
 * either id fails to bind, with the field description used in the error message.
 */
package com.belneno.android.ui.activity.base;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class ResetPasswordActivity$$ViewInjector<T extends ResetPasswordActivity>
    extends com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.email_input, "field 'emailInput'");
    target.emailInput = (TextInputLayout) finder.castView(view, R.id.email_input, "field 'emailInput'");
    view = (View) finder.findRequiredView(source, R.id.email_edittext, "field 'emailEditText'");
    target.emailEditText = (EditText) finder.castView(view, R.id.email_edittext, "field 'emailEditText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the activity's references to the views of the released layout.
    target.emailInput = null;
    target.emailEditText = null;
  }
}
