/*
 * Binds WinnerSelectionFragment's title, pager, submit button and scroll container from a view
 * source, wires the submit button's clicks to submitWinners, and clears those references again in
 * reset. Both steps first run the SmoothProgressBarFragment binder, so the inherited views are
 * handled too.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

/**
 * Binds the views and the submit click of {@link com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment}.
 */
public class WinnerSelectionFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment > extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.winner_selection_title_textview, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.winner_selection_title_textview, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.winner_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.winner_view_pager, "field 'viewPager'");
    // findRequiredView fails with this description if the id is absent, so a layout without the
    // button cannot bind silently.
    view = finder.findRequiredView(source, R.id.winner_submit_button, "field 'submitButton' and method 'submitWinners'");
    target.submitButton = finder.castView(view, R.id.winner_submit_button, "field 'submitButton'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call submitWinners twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitWinners();
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    // No cast is needed because the field is a plain View.
    target.scrollView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.titleTextView = null;
    target.viewPager = null;
    target.submitButton = null;
    target.scrollView = null;
  }
}
