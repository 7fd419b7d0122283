/*
 * Binds LoginFragment's view fields and listeners from an inflated layout, and reset drops those
 * field references. inject finds each view by resource id through the Finder and casts it to the
 * field's type where needed. It also attaches the long-click and debounced click handlers that
 * call back into the fragment. reset clears fields only, so the listeners stay on the old views.
 */
package com.belneno.android.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventStateButton;

public class LoginFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo' and method 'onLogoLongClick'");
    target.logo = view;
    // The handler returns the fragment's answer, so the long press counts as consumed only when
    // onLogoLongClick returns true.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.onLogoLongClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_button_email, "field 'emailLoginButton'");
    // castView checks that the found view fits the field's type and reports the same description
    // when it does not.
    target.emailLoginButton = (EventStateButton) finder.castView(view, R.id.login_button_email, "field 'emailLoginButton'");
    view = finder.findRequiredView(source, R.id.login_version_id, "field 'loginVersionId'");
    target.loginVersionId = (TextView) finder.castView(view, R.id.login_version_id, "field 'loginVersionId'");
    view = finder.findRequiredView(source, R.id.login_error_message, "field 'loginErrorTextView'");
    target.loginErrorTextView = (TextView) finder.castView(view, R.id.login_error_message, "field 'loginErrorTextView'");
    view = finder.findRequiredView(source, R.id.email_edittext, "field 'usernameEditText'");
    target.usernameEditText = (EditText) finder.castView(view, R.id.email_edittext, "field 'usernameEditText'");
    view = finder.findRequiredView(source, R.id.password_edittext, "field 'passwordEditText'");
    target.passwordEditText = (EditText) finder.castView(view, R.id.password_edittext, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = view;
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.email_input, "field 'emailInput'");
    target.emailInput = (TextInputLayout) finder.castView(view, R.id.email_input, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = (TextInputLayout) finder.castView(view, R.id.password_input, "field 'passwordInput'");
    // This view only gets a click handler and no field holds it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.login_with_email_forgot_password, "method 'OnForgotEmailPasswordClick'");
    // DebouncingOnClickListener drops clicks that follow too quickly after one another, so a
    // double tap triggers the forgot-password action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnForgotEmailPasswordClick();
        }
      });
  }

  @Override public void reset(T target) {
    // Nulling these references releases the old view hierarchy while the fragment object itself
    // lives on.
    target.logo = null;
    target.emailLoginButton = null;
    target.loginVersionId = null;
    target.loginErrorTextView = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.scrollview = null;
    target.progressView = null;
    target.emailInput = null;
    target.passwordInput = null;
  }
}
