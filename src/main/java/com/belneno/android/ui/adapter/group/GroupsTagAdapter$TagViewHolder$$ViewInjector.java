/*
 * Binds a TagViewHolder to the title text and the delete button in one group tag view. Each is
 * found by id and cast to TypefaceTextView, and reset clears both fields again.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class GroupsTagAdapter$TagViewHolder$$ViewInjector<T extends GroupsTagAdapter.TagViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View _view_titleText;
        View _view_deleteButton;
        // The lookup fails with the quoted field description if the inflated tag view lacks this
        // id.
        _view_titleText = finder.findRequiredView(source, R.id.title_group_text_view, "field 'mTitleGroupTextView'");
        target.mTitleGroupTextView = (TypefaceTextView) finder.castView(_view_titleText, R.id.title_group_text_view, "field 'mTitleGroupTextView'");
        _view_deleteButton = finder.findRequiredView(source, R.id.delete_group_button, "field 'mDeleteGroupButton'");
        target.mDeleteGroupButton = (TypefaceTextView) finder.castView(_view_deleteButton, R.id.delete_group_button, "field 'mDeleteGroupButton'");
    }

    public void reset(T target) {
        target.mTitleGroupTextView = null;
        target.mDeleteGroupButton = null;
    }
}
