/*
 * Binds WearableView's four child views by id after the device connection layout is inflated.
 * inject looks each id up in source, casts the view to the field's type and assigns it to target.
 * findRequiredView fails, naming the quoted field, when an id is missing, so the layout and the
 * fields must stay in step. reset clears all four references.
 */
package com.belneno.android.ui.widget.wearable;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class WearableView$$ViewInjector<T extends com.belneno.android.ui.widget.wearable.WearableView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connected_device_image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.connected_device_image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.connected_device_title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.connected_device_title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.connected_device_details_text_view, "field 'detailsTextView'");
    target.detailsTextView = finder.castView(view, R.id.connected_device_details_text_view, "field 'detailsTextView'");
    view = finder.findRequiredView(source, R.id.connected_device_switcher, "field 'swither'");
    target.swither = finder.castView(view, R.id.connected_device_switcher, "field 'swither'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.titleTextView = null;
    target.detailsTextView = null;
    target.swither = null;
  }
}
