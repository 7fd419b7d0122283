/*
 * Binds the views of a LoggingCardView after its layout is inflated. inject looks up four required
 * views by id in source, casts each into the matching target field, and wires the close and
 * confirm views to the target's click methods; reset clears those fields again. inject must run
 * before any target code touches the fields, which stay null until then.
 */
package com.belneno.android.ui.widget.goals.base.logging;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class LoggingCardView$$ViewInjector<T extends LoggingCardView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_button, "field 'mCloseButton' and method 'onClickCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.close_button, "field 'mCloseButton'");
    // Debouncing listener, so a burst of taps on the close view collapses into a single
    // onClickCloseButton call; the confirm view below gets the same treatment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCloseButton();
      }
    });
    view = finder.findRequiredView(source, R.id.question_title, "field 'mQuestionTitle'");
    target.mQuestionTitle = finder.castView(view, R.id.question_title, "field 'mQuestionTitle'");
    view = finder.findRequiredView(source, R.id.cunfirm_button, "field 'mConfirmButton' and method 'onClickSaveButton'");
    target.mConfirmButton = finder.castView(view, R.id.cunfirm_button, "field 'mConfirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSaveButton();
      }
    });
    view = finder.findRequiredView(source, R.id.logging_recycler_view, "field 'mLoggingRecyclerView'");
    target.mLoggingRecyclerView = finder.castView(view, R.id.logging_recycler_view, "field 'mLoggingRecyclerView'");
  }

  /**
   * Nulls every bound field so the target holds no view references; the click listeners set by
   * inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mCloseButton = null;
    target.mQuestionTitle = null;
    target.mConfirmButton = null;
    target.mLoggingRecyclerView = null;
  }
}
