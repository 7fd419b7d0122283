package com.belneno.android.ui.widget.autofit;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that shrinks its text size until the text fits its width: on one line, or within
 * maxLines when more lines are allowed. The size set in the layout or by setTextSize is the
 * largest it uses; it never goes below MIN_TEXT_SIZE.
 */
public class AutofitTextView extends TextView {

    /** Smallest size in sp. */
    private static final int MIN_TEXT_SIZE = 8;

    /** Largest size in px, the one the text asks for. */
    private float mMaxTextSize;
    private float mMinTextSize;

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE,
                getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A size set from outside becomes the new largest size.
        mMaxTextSize = getTextSize();
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }

    private void refitText() {
        int targetWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout, and during construction, there is no width to fit to.
        if (targetWidth <= 0) {
            return;
        }
        CharSequence text = getText();
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        // Steps down 1 px at a time and stops before going below the minimum, so text that
        // does not fit even then overflows at the smallest size.
        while (size - 1 >= mMinTextSize && !fits(text, paint, size, targetWidth)) {
            size -= 1;
        }
        if (size != getTextSize()) {
            // super keeps mMaxTextSize as it is.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        int maxLines = TextViewCompat.getMaxLines(this);
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        // -1 means the height is limited in pixels rather than lines; wrapping then always fits.
        if (maxLines < 1) {
            return true;
        }
        // Longer text wraps onto more lines; it fits while the lines stay within maxLines.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, true);
        return layout.getLineCount() <= maxLines;
    }
}
