/*
 * A floating action button that flips its own selected state on every click and shows a cross icon
 * while selected and a plus icon otherwise. Its internal click handler toggles selection first,
 * which swaps the icon through setSelected, and then forwards the click to the optional
 * ClickListener, so the listener already sees the new state.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belneno.android.R;
import com.belneno.android.util.ViewUtil;

public class BelnenoFAB extends FloatingActionButton {

    /**
     * Optional; when null, a click still toggles the state and the icon.
     */
    private ClickListener clickListener;

    public BelnenoFAB(final Context context) {
        super(context);
        init();
    }

    public BelnenoFAB(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelnenoFAB(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        Drawable drawable = ViewUtil.getDrawable(selected ? R.drawable.fab_cross : R.drawable.fab_plus);
        setIconDrawable(drawable);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
