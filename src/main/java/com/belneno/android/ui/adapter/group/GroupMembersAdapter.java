/*
 * Renders a group's member list as swipeable rows, with an optional header row showing the group
 * description at position 0. BaseSwipeAdapter calls generateView to inflate a row and then
 * fillValues, which builds a MemberViewHolder, gives it the delete listener and passes it to
 * onBindViewHolder. When a header is present, every member position is shifted by one, and
 * getCount, getItem and getItemId all apply that offset. The current user's admin flag and the
 * group owner decide which tags a row shows and whether the row can be swiped open to reveal a
 * remove button. A tap on remove closes the row and hands that member to OnDeleteClickListener.
 */
package com.belneno.android.ui.adapter.group;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.DrawableHelper;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.transform.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupMembersAdapter extends BaseSwipeAdapter {

    private static final int TYPE_HEADER = 0x80000000;

    private static final int TYPE_ITEM_MEMBER = 1;

    /**
     * Holds only member profiles; the header row is not stored here, so list index equals position
     * minus one whenever hasHeader is true.
     */
    private final ArrayList<V3UserProfile> mItems = new ArrayList<>();

    /**
     * Matched against each row by id to add the owner tag; a null owner or an owner id of 0 adds
     * no owner tag.
     */
    private V3UserProfile mOwner;

    @Inject
    Picasso mPicasso;

    OnDeleteClickListener mOnDeleteClickListener;

    /**
     * Copied into each holder on bind, and it decides whether member rows offer swipe-to-remove.
     */
    private boolean mIsAdmin = false;

    /**
     * A non-empty value turns on the header row; a null or empty value means there is no header.
     */
    private String description;

    /**
     * The activity must be a BaseBelnenoActivity, or the cast throws ClassCastException. Injection
     * sets mPicasso before any row is bound.
     */
    public GroupMembersAdapter(FragmentActivity activity) {
        ((BaseBelnenoActivity) activity).inject(this);
    }

    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // The header check comes first so that position 0 never reaches getItem, which would read
        // mItems at index -1 when a header exists.
        if (hasHeader() && position == 0) {
            holder.renderDescription(description);
        } else {
            V3UserProfile item = getItem(position);
            // The admin flag must be set before renderView, because renderView reads it to choose
            // between showing and hiding the swipe controls.
            holder.setCurrentUserIsAdmin(mIsAdmin);
            holder.renderView(item, mOwner);
            // Null names become empty strings and surrounding spaces are trimmed before building
            // the name-based drawable used as the avatar fallback.
            String firstName = item.firstName != null ? item.firstName.trim() : "";
            String lastName = item.lastName != null ? item.lastName.trim() : "";
            if (!TextUtils.isEmpty(item.avatarUrl)) {
                // The circular crop is fitted to the view, and the name drawable is shown as the
                // placeholder until the image arrives.
                mPicasso.load(TextUtil.checkForEmpty(item.avatarUrl)).fit().centerCrop().transform(new CircleTransformation()).placeholder(DrawableHelper.getDrawableForName(firstName, lastName)).into(holder.imMemberAvatar);
            } else {
                // Cancelling first stops an earlier Picasso load on this ImageView from later
                // replacing the name drawable set on the next line.
                mPicasso.cancelRequest(holder.imMemberAvatar);
                holder.imMemberAvatar.setImageDrawable(DrawableHelper.getDrawableForName(firstName, lastName));
            }
        }
    }

    @Override
    public int getCount() {
        // For example, three members plus a description give four rows, and three members with no
        // description give three.
        return hasHeader() ? mItems.size() + 1 : mItems.size();
    }

    public boolean hasHeader() {
        return !TextUtils.isEmpty(description);
    }

    @Override
    public V3UserProfile getItem(int position) {
        return hasHeader() ? mItems.get(position - 1) : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With a header, position 0 always gets id 0, and position 3 returns the id of
        // mItems.get(2); without a header, position 3 reads mItems.get(3).
        long id = 0;
        if (hasHeader()) {
            switch (position) {
                case 0:
                    id = 0L;
                    break;
                default:
                    id = mItems.get(position - 1).id;
                    break;
            }
        } else {
            id = mItems.get(position).id;
        }
        return id;
    }

    public void setItems(final List<? extends V3UserProfile> users) {
        // The new users are appended after any existing members, so replacing the list means
        // calling clear first.
        mItems.addAll(users);
        notifyDataSetChanged();
    }

    public void setOwner(V3UserProfile owner) {
        // No refresh is triggered here, so the owner tag appears on rows only when they are next
        // bound.
        mOwner = owner;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id from item_group_member, whatever the position.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false);
    }

    @Override
    public void fillValues(int position, View view) {
        // A new holder is built on every fill, and it gets the listener before binding so that the
        // remove click has somewhere to go.
        MemberViewHolder viewHolder = new MemberViewHolder(view);
        viewHolder.setOnDeleteClickListener(mOnDeleteClickListener);
        onBindViewHolder(viewHolder, position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public void removeItem(V3UserProfile item) {
        // Removal relies on V3UserProfile equality, and only the first matching entry is removed.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void setIsAdmin(boolean isAdmin) {
        mIsAdmin = isAdmin;
        // Refreshing re-runs renderView on every row so that swipe availability follows the new
        // flag.
        notifyDataSetChanged();
    }

    public void addHeader(String description) {
        // Unlike the other setters, this does not refresh the list, so getCount and position
        // offsets change only once the caller triggers a refresh.
        this.description = description;
    }

    /**
     * Each holder holds both layouts for one row, a member view and a description view, and
     * exactly one of them is visible after renderView or renderDescription.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.member_view)
        LinearLayout mMemberView;
        @InjectView(R.id.description_view)
        LinearLayout mDescriptionView;
        @InjectView(R.id.group_item_description)
        TypefaceTextView mGroupItemDescription;
        @InjectView(R.id.member_name_text_view)
        TypefaceTextView tvMemberName;

        @InjectView(R.id.member_avatar_image_view)
        public ImageView imMemberAvatar;

        @InjectView(R.id.remove_text_view)
        public TextView mRemoveTextView;

        @InjectView(R.id.swipe)
        public SwipeLayout mSwipeLayout;

        @InjectView(R.id.open_swipe)
        public View mOpenSwipe;

        @InjectView(R.id.tags)
        public LinearLayout tags;

        private V3UserProfile item;

        OnDeleteClickListener onDeleteClickListener;

        private boolean mCurrentUserIsAdmin = false;

        public MemberViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Swipe is first enabled or disabled by the viewer's admin flag, then turned off again for
         * admin or owner rows. So an admin viewer sees a remove option only on rows that are
         * neither admin nor owner.
         */
        public void renderView(V3UserProfile item, V3UserProfile owner) {
            this.item = item;
            mMemberView.setVisibility(View.VISIBLE);
            mDescriptionView.setVisibility(View.GONE);

            tvMemberName.setText(item.name);
            if (mCurrentUserIsAdmin) {
                showSwipeLayout();
            } else {
                hideSwipeLayout();
            }
            // Rows are rebound, so earlier tags are cleared first; otherwise a reused view would
            // keep adding admin or owner labels.
            tags.removeAllViews();
            if (item.isAdmin()) {
                tags.addView(getTag(R.string.groups_admin));
                hideSwipeLayout();
            }
            // The id check skips an owner whose id is 0 so that it is not matched to a member
            // whose id is also 0.
            if (owner != null && owner.id != 0 && owner.id == item.id) {
                tags.addView(getTag(R.string.groups_owner));
                hideSwipeLayout();
            }
        }

        /**
         * Hides the toggle button and blocks swiping, so the remove button cannot be reached.
         */
        private void hideSwipeLayout() {
            mOpenSwipe.setVisibility(View.GONE);
            mSwipeLayout.setSwipeEnabled(false);
        }

        private void showSwipeLayout() {
            // The remove button routes to this holder's onClick, which reports the row's current
            // item.
            mRemoveTextView.setOnClickListener(this);
            mSwipeLayout.setClickToClose(true);
            mOpenSwipe.setVisibility(View.VISIBLE);
            mSwipeLayout.setSwipeEnabled(true);
            // The toggle button opens or closes the row without needing a swipe gesture.
            mOpenSwipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeLayout.toggle();
                }
            });
        }

        private View getTag(@StringRes int stringId) {
            // Both the admin and owner labels are inflated from the same tag_owner layout, without
            // being attached, because the caller adds them to tags.
            TextView view = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.tag_owner, tags, false);
            int mGreenColor = ContextCompat.getColor(tvMemberName.getContext(), R.color.member_tag_color);
            ViewUtil.colorDrawable(view, mGreenColor);
            view.setTextColor(Color.WHITE);
            view.setText(stringId);
            return view;
        }

        @Override
        public void onClick(View v) {
            // The row is closed before the listener runs so that it does not remain open on the
            // removed member.
            mSwipeLayout.close();
            onDeleteClickListener.onDeleteClick(item);
        }

        public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
            this.onDeleteClickListener = onDeleteClickListener;
        }

        public void setCurrentUserIsAdmin(boolean currentUserIsAdmin) {
            mCurrentUserIsAdmin = currentUserIsAdmin;
        }

        public void renderDescription(String description) {
            // The header row has its swipe disabled so that it never exposes a remove button.
            hideSwipeLayout();
            mMemberView.setVisibility(View.GONE);
            mDescriptionView.setVisibility(View.VISIBLE);
            mGroupItemDescription.setText(description);
        }
    }


    public interface OnDeleteClickListener {
        public void onDeleteClick(V3UserProfile user);
    }
}
