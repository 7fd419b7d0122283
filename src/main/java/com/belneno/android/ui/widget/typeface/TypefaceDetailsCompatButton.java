/*
 * Button that shows one or two lines of text taken from custom attributes and applies a typeface
 * chosen by customTypeface. Outside edit mode, the constructor first injects the TypefaceManager.
 * It then reads the android textStyle plus the customTypeface, firstLine and secondLine attributes
 * and sets the text. Last, it hands the button to the manager with the chosen typeface and style.
 * In the layout editor only the superclass setup runs.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

public class TypefaceDetailsCompatButton extends AppCompatButton {

    /**
     * Passed to TextUtil.decreaseSecondLine as the scale argument when both lines are present.
     */
    public final float SCALE = 0.6f;

    @Inject
    TypefaceManager mTypefaceManager;

    public TypefaceDetailsCompatButton(Context context) {
        this(context, null);
    }

    public TypefaceDetailsCompatButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TypefaceDetailsCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            // Injection comes first because mTypefaceManager is used at the end of this
            // constructor.
            BelnenoApp.get(context).inject(this);

            final int[] attrsArray = {android.R.attr.textStyle};
            TypedArray androidAttrs =
                    context.obtainStyledAttributes(attrs, attrsArray, android.R.attr.buttonStyle, 0);

            int textStyle = androidAttrs.getInt(0, Typeface.NORMAL);
            androidAttrs.recycle();

            TypedArray tp =
                    context.obtainStyledAttributes(attrs, R.styleable.TypefaceDetailsCompatButton, android.R.attr.buttonStyle, 0);
            int typefaceAttributeValue = tp.getInt(R.styleable.TypefaceDetailsCompatButton_customTypeface, TypefaceManager.PROXIMA_REGULAR.attributeValue);
            CharSequence title = tp.getText(R.styleable.TypefaceDetailsCompatButton_firstLine);
            CharSequence details = tp.getText(R.styleable.TypefaceDetailsCompatButton_secondLine);
            tp.recycle();

            // With both lines present they are combined into one spannable, and with one line it
            // is shown as is. With neither, the text the superclass read from the regular android
            // text attribute stays.
            if (title != null && details != null) {
                SpannableStringBuilder builder = TextUtil.decreaseSecondLine(title, details,SCALE);
                setText(builder);
            } else if (title != null) {
                setText(title);
            } else if (details != null) {
                setText(details);
            }
            mTypefaceManager.applyTypeface(this, typefaceAttributeValue, textStyle);
        }
    }
}
