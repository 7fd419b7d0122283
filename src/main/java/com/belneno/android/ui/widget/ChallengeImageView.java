/*
 * Image view that paints a translucent gray overlay over its content whenever isImageSet is true.
 * The flag starts from the android:state_checked value in XML, onSuccess sets it and onError
 * clears it. onError also removes the bitmap and fills the background with the empty color.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belneno.android.R;

public class ChallengeImageView extends ImageView{

    @SuppressWarnings("unused")
    boolean isImageSet = false;
    /**
     * Holds a color resource id rather than a resolved color, because onError passes it through
     * ContextCompat.getColor; setEmptyColor must therefore receive an R.color id.
     */
    private int mEmptyColor = R.color.belneno_gray_light4;

    public ChallengeImageView(Context context) {
        super(context);
        init(context);
    }

    public ChallengeImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public ChallengeImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context) {

    }

    private void init(Context context, AttributeSet attrs) {
        int[] checkedAttr = new int[] {
                android.R.attr.state_checked
        };

        TypedArray myAttrs =  context.obtainStyledAttributes(attrs,
                checkedAttr, android.R.attr.textAppearance, 0);
        // getIndex returns the position in checkedAttr, so case 0 is the one requested attribute;
        // if the XML omits it, isImageSet stays false.
        for (int i = 0, n = myAttrs.getIndexCount(); i < n; ++i) {
            int attr = myAttrs.getIndex(i);
            //noinspection SwitchStatementWithoutDefaultBranch
            switch (attr) {
                // index of state_checked in checkedAttr
                case 0:
                    isImageSet = myAttrs.getBoolean(attr, false);
                    break;
            }
        }
        // Recycling must come after the last read from myAttrs.
        myAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after super.onDraw so it covers the bitmap, and it depends only on
        // the flag, not on whether a drawable is present.
        if (isImageSet) {
            canvas.drawColor(getResources().getColor(R.color.gray_transparent_60));
        }
    }

    public void onSuccess() {
        // Only the flag changes here; the overlay appears on the next draw pass.
        isImageSet = true;
    }

    public void onError() {
        // The bitmap is cleared so the empty background color is what shows; resetting the flag
        // drops the overlay on the next draw.
        setImageBitmap(null);
        setBackgroundColor(ContextCompat.getColor(getContext(), mEmptyColor));
        isImageSet = false;
    }

    public void setEmptyColor(int emptyColor) {
        mEmptyColor = emptyColor;
    }
}
