package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.belneno.android.BelnenoApp;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Button with the typeface handling of TypefaceTextView.
 */
public class TypefaceButton extends AppCompatButton {

    @Inject
    TypefaceManager mTypefaceManager;

    public TypefaceButton(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, attrs, 0);
        }
    }
}
