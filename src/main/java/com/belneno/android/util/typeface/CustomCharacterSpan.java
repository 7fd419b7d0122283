package com.belneno.android.util.typeface;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Moves the glyphs up or down by a share of the text size: a negative ratio raises them, so an
 * icon glyph can sit level with the text beside it.
 */
public class CustomCharacterSpan extends MetricAffectingSpan {

    private final float mRatio;

    public CustomCharacterSpan(float ratio) {
        mRatio = ratio;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += (int) (paint.getTextSize() * mRatio);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (paint.getTextSize() * mRatio);
    }
}
