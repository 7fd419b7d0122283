/*
 * Square linear layout that can act as a Picasso target and draw the loaded bitmap itself rather
 * than as a background. onSizeChanged computes the destination rectangle inside the padding, and
 * setBitmap stores the image and asks for a redraw. onDraw then crops the bitmap to its centred
 * square and scales that square into the destination. The background is coral while loading or
 * after a failure, and it is cleared to transparent once a bitmap arrives.
 */
package com.belneno.android.ui.widget.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belneno.android.R;

public class BackgroundSquareLinearLayout extends SquareLinearLayout implements Target {
    private Bitmap mBitmap;
    private Rect mSrc           = new Rect();
    /**
     * Both rectangles are reused on every draw, so onDraw allocates nothing. mDest is set only in
     * onSizeChanged and stays empty until the first layout.
     */
    private Rect mDest          = new Rect();

    public BackgroundSquareLinearLayout(final Context   context) {
        super(context);
    }

    public BackgroundSquareLinearLayout(final Context   context,
                                        AttributeSet    attrs) {
        super(context, attrs);
    }

    public BackgroundSquareLinearLayout(final Context   context,
                                        AttributeSet    attrs,
                                        int             defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mDest.left      = getPaddingLeft();
        mDest.top       = getPaddingTop();
        mDest.right     = w - getPaddingRight();
        mDest.bottom    = h - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            int w = this.getWidth();
            int h = this.getHeight();

            // Skips drawing until the view has been measured.
            if (w == 0 || h == 0) {
                return;
            }

            final int bw = mBitmap.getWidth();
            final int bh = mBitmap.getHeight();

            // crop the centered square of the bitmap
            if (bw > bh) {
                mSrc.top    = 0;
                mSrc.bottom = bh;

                // Example: a 300x200 bitmap gives left 150-100=50 and right 150+100=250, which is
                // a 200x200 square. With an odd side the result can differ by a pixel: 300x201
                // gives a crop 200 wide and 201 tall.
                mSrc.left   = (bw / 2) - (bh / 2);
                mSrc.right  = (bw / 2) + (bh / 2);
            } else {
                mSrc.left   = 0;
                mSrc.right  = bw;

                mSrc.top    = (bh / 2) - (bw / 2);
                mSrc.bottom = (bh / 2) + (bw / 2);
            }

            // Scales the cropped region to fill mDest. The null Paint draws with default settings.
            canvas.drawBitmap(mBitmap, mSrc, mDest, null);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setBitmap(bitmap);
        // Removes the coral placeholder so that only the bitmap shows, including in the padding
        // area.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setBackgroundColor(getResources().getColor(R.color.belneno_coral));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setBackgroundColor(getResources().getColor(R.color.belneno_coral));
    }
}
