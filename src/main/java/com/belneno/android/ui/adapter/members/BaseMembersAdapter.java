/*
 * Base for group member adapters: keeps the members in one list plus a Groups.Group set by
 * setGroup, and answers item count and position lookups from that list.
 */
package com.belneno.android.ui.adapter.members;

import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for group members.
 */
public abstract class BaseMembersAdapter<T extends RecyclerViewHolder>
    extends RecyclerViewAdapter<T> {

  protected final ArrayList<GroupMember> mItems = new ArrayList<>();

  /**
   * Returns the adapter's live list, not a copy; changes made through it are followed by no notify
   * call.
   */
  public ArrayList<GroupMember> getItems() {
    return mItems;
  }

  protected Groups.Group mGroup;

  public void setGroup(Groups.Group group) {
    mGroup = group;
  }

  public GroupMember getItem(int position) {
    return ListUtil.getItem(mItems, position);
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * Null empties the list; any other list is appended to the current items rather than replacing
   * them.
   */
  public void setUsers(List<GroupMember> users) {
    if (users == null) {
      mItems.clear();
    } else {
      mItems.addAll(users);
    }
    notifyDataSetChanged();
  }
}
