/*
 * Binds seven views from the camera layout onto the matching CameraActivity fields and clears
 * those fields again when the activity is unbound. Both inject and reset call the parent injector
 * first, so the fields inherited from the base activity are handled before these.
 */
package com.belneno.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class CameraActivity$$ViewInjector<T extends com.belneno.android.ui.activity.CameraActivity> extends com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector<T> {
  /**
   * Each view is looked up by its id in source and then cast to the field's declared type. The
   * quoted field name is used to describe the field if a view is absent or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.photo_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.photo_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.photo_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.photo_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.photo_app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.photo_app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.photo_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.photo_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.photo_image_view, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.photo_image_view, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.camera_preview_view, "field 'cameraPreview'");
    target.cameraPreview = finder.castView(view, R.id.camera_preview_view, "field 'cameraPreview'");
  }

  /**
   * Nulls the same seven fields so the activity keeps no view references once unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.cropImageView = null;
    target.cameraPreview = null;
  }
}
