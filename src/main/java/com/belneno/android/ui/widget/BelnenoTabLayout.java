package com.belneno.android.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneno.android.util.typeface.TypefaceManager;

/**
 * TabLayout whose tab labels use the app's PROXIMA_SEMIBOLD typeface instead of the system font.
 */
public class BelnenoTabLayout extends TabLayout {

    public BelnenoTabLayout(Context context) {
        super(context);
    }

    public BelnenoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelnenoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every other addTab overload, and setupWithViewPager, ends up here. The tab's view is built
     * by super, so its label can be restyled right after.
     */
    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        Typeface typeface = TypefaceManager.get(getContext(), TypefaceManager.PROXIMA_SEMIBOLD);
        // The only child is the strip of tab views, in tab order.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(position);
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
