/*
 * Applies the app's typeface to a text view. The one-argument and two-argument constructors chain
 * to the three-argument one, which injects a TypefaceManager and has it set the typeface from the
 * attributes and the default style attribute. Both steps are skipped in the layout editor.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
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
        // A view built in code passes null attributes but still goes through textViewStyle.
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        // The framework textViewStyle is the default style attribute, so the manager reads
        // attributes against the theme's text view style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs, defStyleAttr);
    }

    private void initTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        // In edit mode the view keeps the default typeface.
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, attrs, defStyleAttr);
        }
    }
}
