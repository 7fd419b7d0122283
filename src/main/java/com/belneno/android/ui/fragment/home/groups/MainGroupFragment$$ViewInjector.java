/*
 * Binds a MainGroupFragment's view fields and its FAB click handler, after the superclass binder
 * has handled the fields it owns. inject looks up each view by id in source through the finder,
 * requiring that it exists. It then casts the view to the field's declared type. reset clears the
 * same fields, so the fragment stops holding views once they are released.
 */
package com.belneno.android.ui.fragment.home.groups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class MainGroupFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.groups.MainGroupFragment> extends com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, and reset mirrors this by clearing superclass fields first.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source. The string names the target field,
    // and it appears in that failure's message.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.group_picture, "field 'mGroupPicture'");
    target.mGroupPicture = finder.castView(view, R.id.group_picture, "field 'mGroupPicture'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_subtitle, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.collapsing_toolbar_subtitle, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.group_owner_logo, "field 'mGroupOwnerLogo'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.mGroupOwnerLogo = view;
    view = finder.findRequiredView(source, R.id.home_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.home_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.home_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.home_tabs, "field 'tabLayout'");
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.fab_button, "field 'fabButton' and method 'onFabClick'");
    target.fabButton = finder.castView(view, R.id.fab_button, "field 'fabButton'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onFabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFabClick();
      }
    });
  }

  /**
   * Nulls every field that inject assigned, so no view outlives its layout through this fragment.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mGroupPicture = null;
    target.mSubTitle = null;
    target.mGroupOwnerLogo = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.fabButton = null;
  }
}
