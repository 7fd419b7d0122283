/*
 * Looks up the avatar, name, email and checkbox views of a member row by id and assigns them to
 * CheckMemberView's fields, and reset clears them again. findRequiredView fails with the quoted
 * field name if an id is absent. castView fails if a view does not match its field's type, for
 * example if the checkbox id is not an ImageView.
 */
package com.belneno.android.ui.widget.group;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * butterknife
 */
public class CheckMemberView$$ViewInjector<T extends CheckMemberView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_avatar_image_view, "field 'memberImageVIew'");
    target.memberImageVIew = finder.castView(view, R.id.member_avatar_image_view, "field 'memberImageVIew'");
    view = finder.findRequiredView(source, R.id.member_name_text_view, "field 'memberNameTextView'");
    target.memberNameTextView = finder.castView(view, R.id.member_name_text_view, "field 'memberNameTextView'");
    view = finder.findRequiredView(source, R.id.member_email_text_view, "field 'memberEmailTextView'");
    target.memberEmailTextView = finder.castView(view, R.id.member_email_text_view, "field 'memberEmailTextView'");
    view = finder.findRequiredView(source, R.id.member_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.member_checkbox, "field 'checkBox'");
  }

  @Override public void reset(T target) {
    target.memberImageVIew = null;
    target.memberNameTextView = null;
    target.memberEmailTextView = null;
    target.checkBox = null;
  }
}
