/*
 * Acts as a Picasso transformation that blurs each loaded bitmap through ImageUtil.blurBitmap,
 * using RenderScript, a fixed radius of 25 and the sample size given at construction.
 */
package com.belneno.android.util.transform;

import android.graphics.Bitmap;
import android.support.v8.renderscript.RenderScript;

import com.squareup.picasso.Transformation;
import com.belneno.android.util.ImageUtil;

public class BlurTransform implements Transformation {

    private final static float BLUR_RADIUS = 25f;
    private final RenderScript mRenderScript;
    private final int mInSampleSize;

    public BlurTransform(RenderScript renderScript, int inSampleSize) {
        mRenderScript = renderScript;
        mInSampleSize = inSampleSize;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return ImageUtil.blurBitmap(mRenderScript, source, BLUR_RADIUS, mInSampleSize);
    }

    @Override
    public String key() {
        // Picasso caches transformed results under this key; the key carries the sample size, so
        // different sizes get separate cache entries, while the radius never changes.
        return "blur(sampleSize=" + mInSampleSize + ")";
    }
}
