/*
 * Binds the views of the profile layout to ProfileFragment's fields, wires the avatar click, and
 * clears those fields again. inject first lets the parent injector bind its views. It then finds
 * each required view by id in the source, casts it to the field's type and stores it. The quoted
 * field or method description is used in the exception ButterKnife throws when a required view is
 * missing. reset runs the parent's reset and then nulls the same seven fields, so the fragment
 * holds no views once its view is gone.
 */
package com.belneno.android.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImageView'");
    target.profileImageView = finder.castView(view, R.id.profile_image, "field 'profileImageView'");
    view = finder.findRequiredView(source, R.id.first_name_edit_text, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.first_name_edit_text, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.last_name_edit_text, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.last_name_edit_text, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email_edit_text, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.height_edit_text, "field 'heightEditText'");
    target.heightEditText = finder.castView(view, R.id.height_edit_text, "field 'heightEditText'");
    view = finder.findRequiredView(source, R.id.birthday_edit_text, "field 'birthdayEditText'");
    target.birthdayEditText = finder.castView(view, R.id.birthday_edit_text, "field 'birthdayEditText'");
    view = finder.findRequiredView(source, R.id.points_text_view, "field 'pointsTextView'");
    target.pointsTextView = finder.castView(view, R.id.points_text_view, "field 'pointsTextView'");
    // The avatar container is looked up only to attach a listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.avatar_container, "method 'onAvatarClick'");
    // The debouncing listener drops clicks that follow too quickly on an earlier one, so a double
    // tap opens the image chooser or permission request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAvatarClick();
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listener set in inject stays on the avatar
   * container view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.profileImageView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.heightEditText = null;
    target.birthdayEditText = null;
    target.pointsTextView = null;
  }
}
