/*
 * Button that always shows the PROXIMA_REGULAR typeface in normal style. The shorter constructors
 * chain into the three-argument one with the platform button style as default. As a result, the
 * typeface is set once, after the superclass has applied the XML attributes.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.belneno.android.util.typeface.TypefaceManager;

public class TypefaceCompatButton extends AppCompatButton {

    public TypefaceCompatButton(Context context) {
        this(context, null);
    }

    public TypefaceCompatButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TypefaceCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceManager.PROXIMA_REGULAR.getTypeface(), Typeface.NORMAL);
    }
}
