/*
 * Binds the six views of a LoggingSleepCardView after its layout is inflated. inject finds each
 * required view by id in source and casts it into the matching target field, and reset nulls them
 * all. Only the close view gets a click listener here, debounced and routed to onClickCloseButton.
 * The yes and no buttons are left without one, since the card registers itself as their listener
 * after binding.
 */
package com.belneno.android.ui.widget.goals.base.logging;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class LoggingSleepCardView$$ViewInjector<T extends LoggingSleepCardView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_button, "field 'mCloseButton' and method 'onClickCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.close_button, "field 'mCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCloseButton();
      }
    });
    view = finder.findRequiredView(source, R.id.question_title, "field 'mQuestionTitle'");
    target.mQuestionTitle = finder.castView(view, R.id.question_title, "field 'mQuestionTitle'");
    view = finder.findRequiredView(source, R.id.question_sub_title, "field 'mQuestionSubTitle'");
    target.mQuestionSubTitle = finder.castView(view, R.id.question_sub_title, "field 'mQuestionSubTitle'");
    // A missing view for any of these ids makes findRequiredView fail, so the layout must contain
    // all six.
    view = finder.findRequiredView(source, R.id.image_text_view, "field 'mImageTextView'");
    target.mImageTextView = finder.castView(view, R.id.image_text_view, "field 'mImageTextView'");
    view = finder.findRequiredView(source, R.id.yes_sleep_button, "field 'mYesSleepButton'");
    target.mYesSleepButton = finder.castView(view, R.id.yes_sleep_button, "field 'mYesSleepButton'");
    view = finder.findRequiredView(source, R.id.no_sleep_button, "field 'mNoSleepButton'");
    target.mNoSleepButton = finder.castView(view, R.id.no_sleep_button, "field 'mNoSleepButton'");
  }

  /**
   * Clears each field bound by inject; the close view keeps its listener, which still refers to
   * target.
   */
  @Override public void reset(T target) {
    target.mCloseButton = null;
    target.mQuestionTitle = null;
    target.mQuestionSubTitle = null;
    target.mImageTextView = null;
    target.mYesSleepButton = null;
    target.mNoSleepButton = null;
  }
}
