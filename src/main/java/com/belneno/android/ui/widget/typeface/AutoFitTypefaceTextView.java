/*
 * Auto-fitting text view whose typeface comes from the customTypeface attribute, combined with the
 * android textStyle. The constructor reads both attributes. It then either sets the static ICONS
 * typeface directly or, outside edit mode, injects itself and lets the TypefaceManager apply the
 * chosen typeface and style.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.ui.widget.autofit.AutofitTextView;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

public class AutoFitTypefaceTextView extends AutofitTextView {

    private int mTypefaceAttributeValue = TypefaceManager.PROXIMA_REGULAR.attributeValue;

    @Inject
    TypefaceManager mTypefaceManager;

    public AutoFitTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int[] attrsArray = {android.R.attr.textStyle};
        TypedArray androidAttrs =
                context.obtainStyledAttributes(attrs, attrsArray, android.R.attr.textViewStyle, 0);

        // textStyle resolves through textViewStyle, so a style from the theme counts too; when
        // nothing sets it, Typeface.NORMAL is used.
        int textStyle = androidAttrs.getInt(0, Typeface.NORMAL);
        androidAttrs.recycle();

        TypedArray da = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, android.R.attr.textViewStyle, 0);
        mTypefaceAttributeValue = da.getInt(R.styleable.AutofitTextView_customTypeface, TypefaceManager.PROXIMA_REGULAR.attributeValue);
        da.recycle();

        // Value 6 takes the static ICONS path, which needs no injection and so also renders in the
        // layout editor. Every other value needs mTypefaceManager, which is set only by the inject
        // call, so inject must stay ahead of applyTypeface.
        switch (mTypefaceAttributeValue) {
            case 6:
                Typeface iconsTypeface = TypefaceManager.ICONS.create(context).getTypeface();
                setTypeface(iconsTypeface);
                break;
            default:
                if (!isInEditMode()) {
                    BelnenoApp.get(context).inject(this);
                    mTypefaceManager.applyTypeface(this, mTypefaceAttributeValue, textStyle);
                }
                break;
        }
    }
}
