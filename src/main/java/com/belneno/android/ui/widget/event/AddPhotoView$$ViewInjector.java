/*
 * Binds AddPhotoView's child views and click handlers. inject looks up each view by id in source
 * and stores it in the matching field of target, casting where the field is narrower than View. It
 * wires debounced click listeners to addPhotoButtonClicked and deletePhotoImageClicked. reset
 * nulls the same five fields and leaves the listeners in place.
 */
package com.belneno.android.ui.widget.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class AddPhotoView$$ViewInjector<T extends com.belneno.android.ui.widget.event.AddPhotoView> implements ButterKnife.Injector<T> {

  /**
   * The description string passed with each id is the text used in the failure message when that
   * view is absent from source.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // Inject fields and click listeners.
    final View view0 = finder.findRequiredView(source, R.id.add_photo_button, "field 'addPhotoButton' and method 'addPhotoButtonClicked'");
    target.addPhotoButton = view0;
    // DebouncingOnClickListener drops rapid repeat taps, so the handler runs once per burst of
    // clicks.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addPhotoButtonClicked();
      }
    });
    final View view1 = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view1, R.id.photo_image, "field 'photoImage'");
    final View view2 = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = view2;
    final View view3 = finder.findRequiredView(source, R.id.no_image_view, "field 'noImageView'");
    target.noImageView = view3;
    final View view4 = finder.findRequiredView(source, R.id.image_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view4, R.id.image_progress_bar, "field 'progressBar'");
    // This view is looked up only to attach its listener; no field holds it, so reset has nothing
    // to clear for it.
    final View view5 = finder.findRequiredView(source, R.id.delete_photo_image, "method 'deletePhotoImageClicked'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deletePhotoImageClicked();
      }
    });
  }

  public void reset(T target) {
    target.addPhotoButton = null;
    target.photoImage = null;
    target.imageView = null;
    target.noImageView = null;
    target.progressBar = null;
  }
}
