package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belneno.android.BelnenoApp;
import com.belneno.android.R;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Text view whose typeface comes from the typeface layout attribute, PROXIMA_REGULAR when it is
 * absent, combined with android:textStyle by the injected TypefaceManager.
 */
public class TypefaceTextView extends AppCompatTextView {

    @Inject
    TypefaceManager mTypefaceManager;

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs, defStyleAttr);
    }

    private void initTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        final int[] attrsArray = {android.R.attr.textStyle};
        TypedArray androidAttrs = context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, 0);
        int textStyle = androidAttrs.getInt(0, Typeface.NORMAL);
        androidAttrs.recycle();

        TypedArray da = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, defStyleAttr, 0);
        int typefaceAttributeValue = da.getInt(0, TypefaceManager.PROXIMA_REGULAR.attributeValue);
        da.recycle();

        // The layout editor has no injection graph, so the preview keeps the default typeface.
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, typefaceAttributeValue, textStyle);
        }
    }
}
