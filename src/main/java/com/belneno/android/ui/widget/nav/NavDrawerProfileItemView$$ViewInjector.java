/*
 * Binds the profile header's icon, name and email views, throwing through findRequiredView if any
 * id is missing. It also attaches a debounced click listener on the icon that calls onImageClick.
 * reset nulls the three view references.
 */
package com.belneno.android.ui.widget.nav;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class NavDrawerProfileItemView$$ViewInjector<T extends com.belneno.android.ui.widget.nav.NavDrawerProfileItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the icon field and its click handler, so the error description names
    // both.
    view = finder.findRequiredView(source, R.id.nav_drawer_item_icon, "field 'mIconView' and method 'onImageClick'");
    target.mIconView = (ImageView) finder.castView(view, R.id.nav_drawer_item_icon, "field 'mIconView'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
    // avatar triggers onImageClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onImageClick();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.nav_drawer_item_name, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.nav_drawer_item_name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.nav_drawer_item_email, "field 'mEmailView'");
    target.mEmailView = (TextView) finder.castView(view, R.id.nav_drawer_item_email, "field 'mEmailView'");
  }

  @Override public void reset(T target) {
    target.mIconView = null;
    target.mNameView = null;
    target.mEmailView = null;
  }
}
