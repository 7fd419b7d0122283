/*
 * Shows a fixed target-and-arrow drawable on its own background. The view is forced square by
 * measuring with the width spec for both sides, and it is padded on each side by a fifth of that
 * width so the icon sits inside the background.
 */
package com.belneno.android.ui.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belneno.android.R;

public class TargetAndArrowImage extends AppCompatImageView {

    private static final float RATIO_OF_PADDING_TO_IMAGE_SIZE = 0.2f;

    public TargetAndArrowImage(Context context) {
        super(context);
        init();
    }

    public TargetAndArrowImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TargetAndArrowImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.ic_target_with_arrow);
        setBackgroundResource(R.drawable.ic_set_a_goal_background);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // use the same size for width and height
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        addPadding(widthMeasureSpec);
    }

    private void addPadding(int sizeMeasureSpec) {
        // pad the image on all sides by a fixed ratio of the measured size
        final int size = MeasureSpec.getSize(sizeMeasureSpec);

        // For example, a 200 px spec gives 40 px on every side, leaving 120 px for the image; the
        // cast drops any fraction.
        final int padding = (int)(size * RATIO_OF_PADDING_TO_IMAGE_SIZE);

        setPadding(padding, padding, padding, padding);
    }
}
