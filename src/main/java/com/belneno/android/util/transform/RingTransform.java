package com.belneno.android.util.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.squareup.picasso.Transformation;

/**
 * Draws a ring of the given colour along the edge of a round image, such as one cropped by
 * CircleTransformation.
 */
public class RingTransform implements Transformation {

    /**
     * Ring width as a share of the image's smaller side.
     */
    private static final float RING_WIDTH_RATIO = 0.06f;

    @ColorInt
    private final int mColor;

    public RingTransform(@ColorInt int color) {
        mColor = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        source.recycle();

        int size = Math.min(result.getWidth(), result.getHeight());
        float strokeWidth = Math.max(1f, size * RING_WIDTH_RATIO);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(mColor);

        new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f,
                (size - strokeWidth) / 2f, paint);
        return result;
    }

    @Override
    public String key() {
        return "ring(" + mColor + ")";
    }
}
