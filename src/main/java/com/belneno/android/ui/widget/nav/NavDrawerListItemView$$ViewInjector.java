/*
 * Binds the icon, label and divider views of NavDrawerListItemView. findRequiredView throws if any
 * of the three ids is missing from the inflated layout. reset nulls all three references.
 */
package com.belneno.android.ui.widget.nav;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class NavDrawerListItemView$$ViewInjector<T extends com.belneno.android.ui.widget.nav.NavDrawerListItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_drawer_item_icon, "field 'mIconView'");
    // The icon and label are cast to TypefaceTextView, so the layout must use that type for both
    // ids.
    target.mIconView = (TypefaceTextView) finder.castView(view, R.id.nav_drawer_item_icon, "field 'mIconView'");
    view = finder.findRequiredView(source, R.id.nav_drawer_item_text, "field 'mLabelView'");
    target.mLabelView = (TypefaceTextView) finder.castView(view, R.id.nav_drawer_item_text, "field 'mLabelView'");
    view = finder.findRequiredView(source, R.id.nav_drawer_divider, "field 'mDividerView'");
    // The divider is kept as a plain View because only its visibility is changed, so no cast is
    // needed.
    target.mDividerView = view;
  }

  @Override public void reset(T target) {
    target.mIconView = null;
    target.mLabelView = null;
    target.mDividerView = null;
  }
}
