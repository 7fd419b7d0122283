/*
 * Applies the app's typeface to a radio button. Each constructor injects a TypefaceManager from
 * the application graph, then has the manager set the typeface from the layout attributes. Both
 * steps are skipped in the layout editor.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.belneno.android.BelnenoApp;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Radio button with the typeface handling of TypefaceTextView.
 */
public class TypefaceRadioButton extends AppCompatRadioButton {

    @Inject
    TypefaceManager mTypefaceManager;

    public TypefaceRadioButton(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public TypefaceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public TypefaceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defStyleAttr given here is not passed on to initTypeface.
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // Injection fills mTypefaceManager, so it must come before the call below.
            BelnenoApp.get(context).inject(this);
            // The manager gets 0 as the default style attribute from every constructor.
            mTypefaceManager.applyTypeface(this, attrs, 0);
        }
    }
}
