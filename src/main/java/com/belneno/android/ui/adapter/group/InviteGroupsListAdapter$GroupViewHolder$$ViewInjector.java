/*
 * ButterKnife view binding for the list adapter's GroupViewHolder. inject looks up the container,
 * name and check-mark views under source by id and assigns them to the holder. findRequiredView
 * fails if any of them is missing. reset nulls the same three fields.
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
public class InviteGroupsListAdapter$GroupViewHolder$$ViewInjector<T extends InviteGroupsListAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.group_list_item_container, "field 'container'");
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.group_list_item_name, "field 'nameTextView'");
    // castView converts the found view to the field's declared type; the quoted string names the
    // field in the error raised on a missing or mistyped view.
    target.nameTextView = finder.castView(view, R.id.group_list_item_name, "field 'nameTextView'");
    view = (View) finder.findRequiredView(source, R.id.group_list_item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.group_list_item_checkbox, "field 'checkBox'");
  }

  @Override
  public void reset(T target) {
    target.container = null;
    target.nameTextView = null;
    target.checkBox = null;
  }
}
