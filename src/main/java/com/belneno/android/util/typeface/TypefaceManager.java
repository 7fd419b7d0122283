package com.belneno.android.util.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belneno.android.R;

/**
 * The app's fonts. Layouts name them by attribute value (0 Proxima regular, 1 Proxima semibold,
 * 2 Museo, 6 icons).
 */
public class TypefaceManager {

    public static final CustomTypeface PROXIMA_REGULAR = new CustomTypeface("fonts/proxima_regular.ttf", 0);
    public static final CustomTypeface PROXIMA_SEMIBOLD = new CustomTypeface("fonts/proxima_semibold.ttf", 1);
    public static final CustomTypeface MUSEO = new CustomTypeface("fonts/museo.ttf", 2);
    public static final CustomTypeface ICONS = new CustomTypeface("fonts/icons.ttf", 6);

    private static final CustomTypeface[] ALL = {PROXIMA_REGULAR, PROXIMA_SEMIBOLD, MUSEO, ICONS};

    /**
     * Loads the typeface if it is not loaded yet.
     */
    public static Typeface get(Context context, CustomTypeface customTypeface) {
        return customTypeface.create(context).getTypeface();
    }

    /**
     * PROXIMA_REGULAR for an unknown value.
     */
    public static CustomTypeface getTypefaceForAttributeValue(int attributeValue) {
        for (CustomTypeface customTypeface : ALL) {
            if (customTypeface.attributeValue == attributeValue) {
                return customTypeface;
            }
        }
        return PROXIMA_REGULAR;
    }

    /**
     * Sets the typeface named by the attribute value. Bold text in either Proxima face is drawn
     * with MUSEO, as MealImageView does; other styles are applied to the chosen face.
     */
    public void applyTypeface(TextView textView, int attributeValue, int textStyle) {
        CustomTypeface customTypeface = getTypefaceForAttributeValue(attributeValue);
        if (textStyle == Typeface.BOLD
                && (customTypeface == PROXIMA_REGULAR || customTypeface == PROXIMA_SEMIBOLD)) {
            customTypeface = MUSEO;
            textStyle = Typeface.NORMAL;
        }
        textView.setTypeface(get(textView.getContext(), customTypeface), textStyle);
    }

    /**
     * Reads android:textStyle and the typeface attribute (R.styleable.TypefaceTextView) that a text
     * view was inflated with, then applies them as above.
     */
    public void applyTypeface(TextView textView, AttributeSet attrs, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray androidAttrs = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textStyle}, defStyleAttr, 0);
        int textStyle = androidAttrs.getInt(0, Typeface.NORMAL);
        androidAttrs.recycle();

        TypedArray da = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, defStyleAttr, 0);
        int typefaceAttributeValue = da.getInt(0, PROXIMA_REGULAR.attributeValue);
        da.recycle();

        applyTypeface(textView, typefaceAttributeValue, textStyle);
    }
}
