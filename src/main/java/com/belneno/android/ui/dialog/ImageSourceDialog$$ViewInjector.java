/*
 * Binds the recycler view and the cancel view of the image-source layout onto an
 * ImageSourceDialog, and routes the cancel view's click to dialogCancelOnClick; reset nulls both
 * fields.
 */
package com.belneno.android.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class ImageSourceDialog$$ViewInjector<T extends ImageSourceDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.source_recycler_view, "field 'mSourceRecyclerView'");
    target.mSourceRecyclerView = finder.castView(view, R.id.source_recycler_view, "field 'mSourceRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_cancel, "field 'dialog_cancel' and method 'dialogCancelOnClick'");
    target.dialog_cancel = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap reaches dialogCancelOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.dialogCancelOnClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.mSourceRecyclerView = null;
    target.dialog_cancel = null;
  }
}
