package com.belneno.android.util.typeface;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font file in the app's assets, with the value that names it in layout attributes. The
 * typeface is loaded once, by create, and shared from then on.
 */
public class CustomTypeface {

    /**
     * Value of the typeface enum in layout attributes.
     */
    public final int attributeValue;
    private final String mAssetPath;
    private Typeface mTypeface;

    public CustomTypeface(String assetPath, int attributeValue) {
        mAssetPath = assetPath;
        this.attributeValue = attributeValue;
    }

    /**
     * Null until create has run.
     */
    public Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * Loads the font the first time; later calls keep the loaded one.
     */
    public synchronized CustomTypeface create(Context context) {
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), mAssetPath);
        }
        return this;
    }
}
