/*
 * Shows groups as tags in a flow layout, each with a delete button. getView inflates
 * item_group_tag, binds a TagViewHolder to it and renders the group at that position. A tap on
 * delete sends that group to OnDeleteGroupClickListener. addItems appends more groups and asks the
 * layout to redraw.
 */
package com.belneno.android.ui.adapter.group;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class GroupsTagAdapter extends TagAdapter<Groups.Group> {

    /**
     * This is the same list object given to the superclass constructor, and addItems appends to
     * it.
     */
    List<Groups.Group> mItems;

    OnDeleteGroupClickListener listener;

    public GroupsTagAdapter(List<Groups.Group> datas, OnDeleteGroupClickListener listener) {
        super(datas);
        mItems = datas;
        this.listener = listener;
    }

    @Override
    public View getView(FlowLayout parent, int position, Groups.Group group) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_tag, parent, false);
        // The holder is not stored anywhere, and it stays reachable only as the delete button's
        // click listener.
        TagViewHolder viewHolder = new TagViewHolder(view, listener);
        viewHolder.render(getItem(position));
        return view;
    }

    public void addItems(List<Groups.Group> datas) {
        mItems.addAll(datas);
        // notifyDataChanged makes the flow layout rebuild its tag views after the append.
        notifyDataChanged();
    }

    public static class TagViewHolder implements View.OnClickListener {
        @InjectView(R.id.title_group_text_view)
        TypefaceTextView mTitleGroupTextView;

        @InjectView(R.id.delete_group_button)
        TypefaceTextView mDeleteGroupButton;

        OnDeleteGroupClickListener listener;

        private Groups.Group item;

        public TagViewHolder(View view, OnDeleteGroupClickListener listener) {
            ButterKnife.inject(this, view);
            this.listener = listener;
        }

        public void render(Groups.Group item) {
            // The item is kept so that a later click reports the group this view was last rendered
            // with.
            this.item = item;
            mTitleGroupTextView.setText(item.getName());
            mDeleteGroupButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes the delete button do nothing.
            if (listener != null) {
                listener.onDeleteGroup(item);
            }
        }
    }

    public interface OnDeleteGroupClickListener {
        void onDeleteGroup(Groups.Group group);
    }
}
