/*
 * Text view that shrinks its font until the text fits the view's width, down to a floor. Text
 * changes and width changes call shrinkToFit while fitting is on. shrinkToFit measures the text
 * with the current paint and lowers the size by 2 px per pass, telling an optional listener after
 * each step. It stops when the text fits or when the next step would fall below the minimum.
 */
package com.belneno.android.ui.widget.typeface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.belneno.android.R;

public class ResizableTextView extends TypefaceTextView {

    private boolean isFit = true;
    private float minTextSize;

    public ResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The minimum is stored as the dimension in pixels divided by screen density and is turned
     * back into pixels as SP later. For example, a 24 px dimension on density 2 is stored as 12,
     * which at font scale 1 gives 24 px again.
     */
    private void init() {
        float sizeInSP = getResources().getDimension(R.dimen.default_min_text_size);
        float scale = getResources().getDisplayMetrics().density;
        minTextSize = sizeInSP / scale;
    }

    public void setMinTextSize(@DimenRes int minSizeRes) {
        float sizeInSP = getResources().getDimension(minSizeRes);
        float scale = getResources().getDisplayMetrics().density;
        minTextSize = sizeInSP / scale;
    }

    public void setFitTextToBox(Boolean fitTextToBox) {
        isFit = fitTextToBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int before, int after) {
        // Fitting only ever shrinks, so shorter new text keeps the reduced size.
        if (isFit) {
            shrinkToFit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            if (isFit) {
                shrinkToFit();
            }
        }
    }

    private void shrinkToFit() {
        int widthBox = getWidth();
        // A width of 0 means the view has not been laid out yet, so nothing is measured.
        if (widthBox != 0) {
            Rect bounds = new Rect();
            Paint textPaint = getPaint();
            textPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);

            int widthText = bounds.width();
            float sizeText = getTextSize();

            int textSizeMin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
            // The room for text is the view width minus both paddings and a fixed 10 px. For
            // example, width 300 with 8 + 8 padding leaves 274 px.
            int paddingWidth = getPaddingLeft() + getPaddingRight() + (5 * 2);

            if (widthText > (widthBox - paddingWidth)) {
                float newSizeText = sizeText - 2;
                // The text then stays at its current size even though it still overflows.
                if (newSizeText < textSizeMin) {
                    //Force view to have current Text size
                    return;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizeText);
                if (textResizeListener != null) {
                    textResizeListener.onTextResize(sizeText, getTextSize());
                }
                // The recursion re-measures at the new size, so a text 30 px too wide may take
                // several 2 px steps.
                shrinkToFit();
            }
        }
    }

    private OnTextResizeListener textResizeListener;

    public void setTextResizeListener(OnTextResizeListener listener) {
        textResizeListener = listener;
    }

    public interface OnTextResizeListener {
        void onTextResize(float oldTextSize, float newTextSize);
    }

}
