/*
 * Binds the child views of an inflated InviteMemberView layout to its fields and wires the add
 * button to addToGroup. inject expects the layout to be inflated into source already, and reset
 * clears the same four fields that inject sets.
 */
package com.belneno.android.ui.widget.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;

public class InviteMemberView$$ViewInjector<T extends com.belneno.android.ui.widget.group.InviteMemberView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted description names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.member_avatar_image_view, "field 'memberImageVIew'");
    target.memberImageVIew = finder.<ImageView>castView(view, R.id.member_avatar_image_view, "field 'memberImageVIew'");
    view = finder.findRequiredView(source, R.id.member_name_text_view, "field 'memberNameTextView'");
    target.memberNameTextView = finder.<TextView>castView(view, R.id.member_name_text_view, "field 'memberNameTextView'");
    view = finder.findRequiredView(source, R.id.member_email_text_view, "field 'memberEmailTextView'");
    target.memberEmailTextView = finder.<TextView>castView(view, R.id.member_email_text_view, "field 'memberEmailTextView'");
    view = finder.findRequiredView(source, R.id.member_add_button, "field 'addUserButton' and method 'addToGroup'");
    target.addUserButton = finder.<EventButton>castView(view, R.id.member_add_button, "field 'addUserButton'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // addToGroup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addToGroup();
        }
      });
  }

  /**
   * Nulling the fields releases the view references; any later use of them fails with
   * NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.memberImageVIew = null;
    target.memberNameTextView = null;
    target.memberEmailTextView = null;
    target.addUserButton = null;
  }
}
