package com.belneno.android.util.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.squareup.picasso.Transformation;

/**
 * Tints the image with a LightingColorFilter: each colour channel is multiplied by the channel of
 * mul and then the channel of add is added.
 */
public class ColorFilterTransform implements Transformation {

    @ColorInt
    private final int mMultiply;
    @ColorInt
    private final int mAdd;

    public ColorFilterTransform(@ColorInt int multiply, @ColorInt int add) {
        mMultiply = multiply;
        mAdd = add;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new LightingColorFilter(mMultiply, mAdd));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "colorFilter(" + mMultiply + "," + mAdd + ")";
    }
}
