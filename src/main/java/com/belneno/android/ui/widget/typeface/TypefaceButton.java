/*
 * Applies the app's typeface to a button. Each constructor injects a TypefaceManager from the
 * application graph, then has the manager set the typeface from the layout attributes and the
 * default style attribute. Both steps are skipped in the layout editor.
 */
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
        // A button built in code passes null attributes and a default style attribute of 0.
        initTypeface(context, null);
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // appcompat's buttonStyle is the default style attribute, so the manager resolves
        // attributes against the same style the superclass used.
        initTypeface(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs, defStyleAttr);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        initTypeface(context, attrs, 0);
    }

    private void initTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        // The field stays null until injection, so inject must run before applyTypeface.
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, attrs, defStyleAttr);
        }
    }
}
