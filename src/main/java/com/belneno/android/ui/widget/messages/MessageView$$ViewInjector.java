/*
 * Binds the five child views that MessageView declares with @InjectView, looking each one up by id
 * in the inflated layout. It also connects the options button to MessageView.optionsButtonOnClick
 * through a debouncing click listener, and reset clears every bound field.
 */
package com.belneno.android.ui.widget.messages;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class MessageView$$ViewInjector<T extends MessageView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is not in the layout,
    // so a renamed id shows up at inflation time.
    view = finder.findRequiredView(source, R.id.user_image_view, "field 'mUserImageView'");
    target.mUserImageView = finder.castView(view, R.id.user_image_view, "field 'mUserImageView'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.message_date_text_view, "field 'mMessageDateTextView'");
    target.mMessageDateTextView = finder.castView(view, R.id.message_date_text_view, "field 'mMessageDateTextView'");
    view = finder.findRequiredView(source, R.id.message_text_view, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.message_text_view, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.options_button, "field 'mOptionsButton' and method 'optionsButtonOnClick'");
    target.mOptionsButton = finder.castView(view, R.id.options_button, "field 'mOptionsButton'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one burst of taps opens at most one options dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.optionsButtonOnClick();
        }
      });
  }

  @Override public void reset(T target) {
    // reset nulls only the fields; the click listener stays on the button view.
    target.mUserImageView = null;
    target.mUserNameTextView = null;
    target.mMessageDateTextView = null;
    target.mMessageTextView = null;
    target.mOptionsButton = null;
  }
}
