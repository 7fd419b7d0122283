/*
 * Binds WebActivity's view fields: inject runs the base activity's bindings first, then sets
 * mWebView, and reset undoes both in the same order.
 */
package com.belneno.android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector;

public class WebActivity$$ViewInjector<T extends WebActivity> extends BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws, naming this field, if the layout has no web_view view, rather than leaving mWebView
    // null.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mWebView = null;
  }
}
