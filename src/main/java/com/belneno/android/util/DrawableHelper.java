package com.belneno.android.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.belneno.android.R;

/**
 * Initials on a coloured circle, the stand-in for a user without an avatar.
 */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * Initials of the first and last word of the name, such as "JD" for "John Doe".
     */
    public static Drawable getDrawableForName(String fullName) {
        return getDrawableForInitials(initials(fullName),
                ColorUtils.getColor(R.color.profile_image_text_bg));
    }

    public static Drawable getDrawableForName(String firstName, String lastName) {
        return getDrawableForInitials(initial(firstName) + initial(lastName),
                ColorUtils.getColor(R.color.profile_image_text_bg));
    }

    static Drawable getDrawableForInitials(String initials, @ColorInt int backgroundColor) {
        return new InitialsDrawable(initials, backgroundColor);
    }

    static String initials(String fullName) {
        if (fullName == null || fullName.trim().isEmpty()) {
            return "";
        }
        String[] words = fullName.trim().split("\\s+");
        return initial(words[0]) + ((words.length > 1) ? initial(words[words.length - 1]) : "");
    }

    private static String initial(String name) {
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }

    /**
     * Fills its bounds with a circle and centres white initials in it, so it suits any size.
     */
    private static final class InitialsDrawable extends Drawable {

        private final String mInitials;
        private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mTextBounds = new Rect();

        InitialsDrawable(String initials, @ColorInt int backgroundColor) {
            mInitials = initials;
            mCirclePaint.setColor(backgroundColor);
            mTextPaint.setColor(0xFFFFFFFF);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mCirclePaint);
            mTextPaint.setTextSize(radius * 0.8f);
            mTextPaint.getTextBounds(mInitials, 0, mInitials.length(), mTextBounds);
            canvas.drawText(mInitials, bounds.exactCenterX(),
                    bounds.exactCenterY() - mTextBounds.exactCenterY(), mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mCirclePaint.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mCirclePaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
