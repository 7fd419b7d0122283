/*
 * Shows a fixed settings list of eight rows: a profile header at position 0, then seven text rows.
 * The position constants double as row numbers, so getItemViewType maps position 0 to the header
 * type and every other position to TEXT_ITEM. onCreateViewHolder inflates the layout for each
 * type, and onBindViewHolder sets each text row's title by its position. setAppInfo stores the
 * version text shown in the last row and rebinds the whole list.
 */
package com.belneno.android.ui.adapter.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;
import com.belneno.android.ui.widget.UsersProfileSettingsView;

public class SettingsAdapter extends RecyclerViewAdapter {

  /**
   * Used both as the header's position and as its view type; USERS_PROFILE_ITEM holds the same
   * value 0, so the type returned for position 0 matches the header case in onCreateViewHolder.
   */
  public static final int USERS_PROFILE_HEADER = 0;
  public static final int USERS_PROFILE_ITEM = 0;
  public static final int TEXT_ITEM = 1;

  // begin list
  public static final int EDIT_USERS_PROFILE = 1;
  public static final int INTERESTS = 2;
  public static final int NOTIFICATIONS = 3;
  public static final int CONNECTED_DEVICES = 4;
  public static final int SELECT_NEW_GOAL = 5;
  public static final int HELP_CENTER = 6;
  /**
   * Last position, 7, covered by getItemCount's 8 rows; adding a row means raising that count and
   * adding a case in onBindViewHolder.
   */
  public static final int APP_VERSION = 7;
  // end list
  private String mAppVersion = "";

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stays null for any type other than 0 or 1, neither of which getItemViewType ever returns.
    RecyclerViewHolder holder = null;
    View v;
    switch (viewType) {
      case USERS_PROFILE_HEADER:
        v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_users_profile_layout, parent, false);
        holder = new UsersProfileViewHolder(v);
        break;
      case TEXT_ITEM:
        v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.simple_list_item_2, parent, false);
        holder = new ItemViewHolder(v);
        break;
    }
    return holder;
  }

  @Override
  public int getItemCount() {
    // One header row plus the seven positions 1..7 listed above.
    return 8;
  }

  @Override
  public int getItemViewType(int position) {
    int type;
    switch (position) {
      case USERS_PROFILE_HEADER:
        type = USERS_PROFILE_ITEM;
        break;
      default:
        type = TEXT_ITEM;
        break;
    }
    return type;
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
    super.onBindViewHolder(viewHolder, position);
    switch (position) {
      // The header row gets no data here.
      case USERS_PROFILE_HEADER:
        break;
      default:
        // Every position except 0 has type TEXT_ITEM, so its holder is an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        switch (position) {
          case EDIT_USERS_PROFILE:
            itemViewHolder.textView.setText(R.string.edit_users_profile);
            break;
          case INTERESTS:
            itemViewHolder.textView.setText(R.string.settings_interests);
            break;
          case NOTIFICATIONS:
            itemViewHolder.textView.setText(R.string.settings_notification);
            break;
          case CONNECTED_DEVICES:
            itemViewHolder.textView.setText(R.string.settings_connected_devices);
            break;
          case SELECT_NEW_GOAL:
            itemViewHolder.textView.setText(R.string.select_new_goal);
            break;
          case HELP_CENTER:
            itemViewHolder.textView.setText(R.string.settings_help_center);
            break;
          case APP_VERSION:
            // Empty string until setAppInfo is called.
            itemViewHolder.textView.setText(mAppVersion);
            break;
        }
        break;
    }
  }

  public void setAppInfo(String appVersion) {
    mAppVersion = appVersion;
    // Rebinds all rows, though only the APP_VERSION row reads the new text.
    notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerViewHolder {

    @InjectView(R.id.item_title) public TextView textView;

    ItemViewHolder(View convertView) {
      super(convertView);
      ButterKnife.inject(this, convertView);
    }
  }

  public static class UsersProfileViewHolder extends RecyclerViewHolder {

    @InjectView(R.id.users_profile_settings_view) UsersProfileSettingsView usersProfileSettingsView;

    UsersProfileViewHolder(View convertView) {
      super(convertView);
      ButterKnife.inject(this, convertView);
    }
  }
}
