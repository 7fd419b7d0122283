/*
 * Draws an image with optional overlays: a border when checked, a tint or top gradient, and
 * centred caption text. Every constructor builds the paints, and the ones that take attributes
 * also read textStyle, the custom typeface, textSize and text from XML. Callers switch the
 * overlays through setImagesText, drawBlurColor and setChecked, which share mBlurColor and
 * fullBlured: non-empty text selects a full tint in the default colour, while drawBlurColor
 * selects a gradient. onDraw paints the image first, then the border, the tint and the text, so
 * the text stays above the tint.
 */
package com.belneno.android.ui.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belneno.android.R;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.typeface.CustomTypeface;
import com.belneno.android.util.typeface.TypefaceManager;

public class MealImageView extends AppCompatImageView {

    /**
     * In dp; initPaint multiplies it by density, so 5 × 2.0 gives a 10 px stroke.
     */
    private static final int BORDER_WIDTH = 5;

    private float density;

    @ColorRes
    private static final int DEFAULT_BLUR_COLOR = R.color.red_transparent_50;

    @DimenRes
    private static final int TEXT_SIZE = R.dimen.text_size_small;
    Paint textPaint;
    private Paint paintBlur;
    private Paint paintBorder;
    private String imagesText;
    private int mTypefaceAttributeValue = TypefaceManager.PROXIMA_REGULAR.attributeValue;

    /**
     * Colour resource id, or -1, which means no tint or gradient is drawn.
     */
    private int mBlurColor = -1;
    /**
     * True draws a flat fill over the whole view; false draws the gradient held in paintBlur.
     */
    private boolean fullBlured = false;
    private boolean checked = false;

    private Rect rectBorder;

    public MealImageView(Context context) {
        super(context);
        initPaint();
    }

    public MealImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initTypeFace(context, attrs);
    }

    public MealImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initTypeFace(context, attrs);
    }

    /**
     * Runs in every constructor before initTypeFace, because initTypeFace changes textPaint's
     * typeface and size.
     */
    private void initPaint() {
        density = ViewUtil.density(getContext());

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(TEXT_SIZE));

        paintBlur = new Paint();

        paintBorder = new Paint();
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setColor(ColorUtils.getColor(getContext(), R.color.red_transparent_50));
        paintBorder.setStrokeWidth(BORDER_WIDTH * density);
    }

    private void initTypeFace(Context context, AttributeSet attrs) {

        int[] attrsArray = new int[]{
                android.R.attr.textStyle
        };
        TypedArray a = context.obtainStyledAttributes(attrs, attrsArray, android.R.attr.textViewStyle, 0);
        // textStyle is read separately so that a bold style can switch the typeface below; it
        // defaults to NORMAL.
        int textStyle = a.getInt(0, Typeface.NORMAL);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, android.R.attr.textViewStyle, 0);
        mTypefaceAttributeValue = a.getInt(R.styleable.TypefaceTextView_customTypeface, TypefaceManager.PROXIMA_REGULAR.attributeValue);
        a.recycle();

        CustomTypeface customTypeface = TypefaceManager.getTypefaceForAttributeValue(mTypefaceAttributeValue);
        // Only the two Proxima faces are switched to Museo for bold; any other custom face keeps
        // its own weight.
        if (customTypeface.equals(TypefaceManager.PROXIMA_SEMIBOLD) || customTypeface.equals(TypefaceManager.PROXIMA_REGULAR)) {
            switch (textStyle) {
                case Typeface.BOLD:
                    customTypeface = TypefaceManager.MUSEO;
                    break;
                default:
                    break;
            }
        }

        Typeface customTypeface1 = TypefaceManager.get(getContext(), customTypeface);
        // A null typeface leaves the paint on its default face.
        if (customTypeface1 != null) {
            textPaint.setTypeface(customTypeface1);
        }

        int[] textSizeAttr = new int[]{android.R.attr.textSize, android.R.attr.text};
        TypedArray myAttrs = context.obtainStyledAttributes(attrs, textSizeAttr, android.R.attr.textAppearance, 0);
        final int count = myAttrs.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = myAttrs.getIndex(i);
            // getIndex returns positions in textSizeAttr, so 0 is textSize and 1 is text. Only
            // attributes present in the XML are visited, and a given text turns on the full tint
            // through setImagesText.
            switch (attr) {
                case 0:
                    int textSize = myAttrs.getDimensionPixelSize(attr, -1);
                    textPaint.setTextSize(textSize);
                    break;
                case 1:
                    setImagesText(myAttrs.getString(attr));
                    break;

            }
        }
        myAttrs.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawBlur(canvas);
        drawText(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (checked) {
            // Created on the first checked draw from the size at that moment and reused
            // afterwards; setChecked rebuilds it once the view has a size.
            if (rectBorder == null) {
                rectBorder = new Rect(0, 0, getWidth(), getHeight());
            }
            canvas.drawRect(rectBorder, paintBorder);
        }
    }

    private void drawText(Canvas canvas) {
        if (!TextUtils.isEmpty(imagesText)) {
            int xPos = getWidth() / 2;
            // Subtracting half of descent plus ascent centres the glyphs vertically: with height
            // 100, ascent -12 and descent 4, y is 50 + 4 = 54.
            int yPos = (int) ((getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
            canvas.drawText(imagesText, xPos, yPos, textPaint);
        }
    }

    private void drawBlur(Canvas canvas) {
        if (mBlurColor != -1) {
            if(fullBlured){
                canvas.drawColor(getContext().getResources().getColor(mBlurColor));
            }else {
                canvas.drawPaint(paintBlur);
            }
        }
    }

    public void setImagesText(String imagesText) {
        this.imagesText = imagesText;
        if (!TextUtils.isEmpty(imagesText)) {
            // Text turns on the full default tint; empty or null text removes any tint, including
            // a gradient set by drawBlurColor.
            mBlurColor = DEFAULT_BLUR_COLOR;
            fullBlured = true;
        } else {
            fullBlured = false;
            mBlurColor = -1;
        }
    }

    public void drawBlurColor(@ColorRes int blurColor) {
        mBlurColor = blurColor;
        fullBlured = false;
        if(mBlurColor != -1) {
            // The gradient runs from the given colour at the top to transparent at one third of
            // the height read at call time, then clamps. Passing -1 turns the overlay off without
            // touching the shader.
            paintBlur.setShader(new LinearGradient(0, 0, 0, getHeight() / 3, ColorUtils.getColor(mBlurColor), 0, Shader.TileMode.CLAMP));
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // With zero width or height the old rectangle is kept, and drawBorder creates one on the
        // next draw if none exists.
        if(getWidth() != 0 && getHeight() != 0) {
            rectBorder = new Rect(0,0,getWidth(),getHeight());
        }
    }
}
