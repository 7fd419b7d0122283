/*
 * A navigation drawer row showing an icon glyph, a text label and a divider. Every constructor
 * inflates the row layout into the view, binds its children and sets a minimum height.
 * setNavDrawerItem then copies the item's resource ids and divider visibility into those children.
 * It depends on init having run, since the three view fields are null before binding.
 */
package com.belneno.android.ui.widget.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class NavDrawerListItemView extends NavDrawerItemView {

    @InjectView(R.id.nav_drawer_item_icon)
    TypefaceTextView mIconView;

    @InjectView(R.id.nav_drawer_item_text)
    TypefaceTextView mLabelView;

    @InjectView(R.id.nav_drawer_divider)
    View mDividerView;

    public NavDrawerListItemView(Context context) {
        super(context);
        init(context);
    }

    public NavDrawerListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavDrawerListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the row's children directly to this view, which
        // ButterKnife.inject needs in order to find them.
        LayoutInflater.from(context).inflate(R.layout.nav_drawer_item, this);

        ButterKnife.inject(this);

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.nav_drawer_item_min_height));
    }

    @Override
    public void setNavDrawerItem(NavDrawerItem navDrawerItem) {
        // The icon is text shown in a TypefaceTextView, so its id is applied through setText as a
        // string resource, not as a drawable.
        mIconView.setText(navDrawerItem.getIconResourceId());
        mLabelView.setText(navDrawerItem.getTextResourceId());
        // getDividerVisibility must yield a View visibility constant such as VISIBLE or GONE.
        mDividerView.setVisibility(navDrawerItem.getDividerVisibility());
    }
}
