/*
 * Binds the message view and the three password inputs of the change-password layout onto a
 * ChangePasswordDialog, and releases them again. inject looks each id up in the source view and
 * casts it to the field's type; reset nulls the same four fields.
 */
package com.belneno.android.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class ChangePasswordDialog$$ViewInjector<T extends ChangePasswordDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view, or one of the wrong type, makes the finder throw with the quoted field name
    // in the error.
    view = finder.findRequiredView(source, R.id.message, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.message, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.original, "field 'mOriginalField'");
    target.mOriginalField = finder.castView(view, R.id.original, "field 'mOriginalField'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirmField'");
    target.mConfirmField = finder.castView(view, R.id.confirm, "field 'mConfirmField'");
  }

  @Override public void reset(T target) {
    target.mMessageTextView = null;
    target.mOriginalField = null;
    target.mPasswordField = null;
    target.mConfirmField = null;
  }
}
