/*
 * ButterKnife view binding for the recycler adapter's GroupViewHolder. inject finds the container,
 * name, details and check-mark views under source by id and assigns them, and findRequiredView
 * fails if any is missing. reset nulls all four fields.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * A class calls methods to inject view members and listeners in the generated $$ViewInjector
 * class.
 *
 * Generated code. Do not modify.
 */
public class InviteGroupsRecyclerViewAdapter$GroupViewHolder$$ViewInjector<T extends InviteGroupsRecyclerViewAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.group_list_item_container, "field 'container'");
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.group_list_item_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.group_list_item_name, "field 'nameTextView'");
    // The details view must exist in the shared group_list_checked_item layout, since the holder
    // needs it to mark disabled groups.
    view = (View) finder.findRequiredView(source, R.id.group_list_item_details, "field 'detailsTextView'");
    target.detailsTextView = finder.castView(view, R.id.group_list_item_details, "field 'detailsTextView'");
    view = (View) finder.findRequiredView(source, R.id.group_list_item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.group_list_item_checkbox, "field 'checkBox'");
  }

  @Override
  public void reset(T target) {
    target.container = null;
    target.nameTextView = null;
    target.detailsTextView = null;
    target.checkBox = null;
  }
}
