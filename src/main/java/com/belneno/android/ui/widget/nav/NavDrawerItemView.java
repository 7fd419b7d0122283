package com.belneno.android.ui.widget.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belneno.android.ui.adapter.NavDrawerItem;

/**
 * Base of the navigation drawer rows. NavDrawerAdapter binds every row through
 * setNavDrawerItem, whatever its kind.
 */
public abstract class NavDrawerItemView extends LinearLayout {

    public NavDrawerItemView(Context context) {
        super(context);
    }

    public NavDrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavDrawerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setNavDrawerItem(NavDrawerItem navDrawerItem);
}
