package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.belneno.android.BelnenoApp;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

/**
 * Edit text with the typeface handling of TypefaceTextView. Subclasses set themselves up in
 * init, which every constructor calls once the typeface is applied.
 */
public class TypefaceEditText extends AppCompatEditText {

    @Inject
    TypefaceManager mTypefaceManager;

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
        init(context, attrs);
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs from the constructors, before the subclass's field initializers. Nothing to do here;
     * the typeface is applied beforehand, so an override does not need to call super.
     */
    protected void init(Context context, AttributeSet attrs) {
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            BelnenoApp.get(context).inject(this);
            mTypefaceManager.applyTypeface(this, attrs, 0);
        }
    }
}
