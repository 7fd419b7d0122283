/*
 * Looks up three required child views in the source: the image by group_item_image, the name by
 * group_item_name and the member count by group_member_count. Each is cast into the matching
 * GroupViewHolder field. A missing id makes findRequiredView fail with the quoted field
 * description, and reset sets all three fields back to null.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class GroupAutoCompleteAdapter$GroupViewHolder$$ViewInjector<T extends GroupAutoCompleteAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_item_image, "field 'mGroupItemImage'");
    target.mGroupItemImage = finder.castView(view, R.id.group_item_image, "field 'mGroupItemImage'");
    view = finder.findRequiredView(source, R.id.group_item_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.group_item_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.group_member_count, "field 'countView'");
    target.countView = finder.castView(view, R.id.group_member_count, "field 'countView'");
  }

  @Override public void reset(T target) {
    target.mGroupItemImage = null;
    target.nameView = null;
    target.countView = null;
  }
}
