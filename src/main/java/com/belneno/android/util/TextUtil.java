package com.belneno.android.util;

import android.graphics.Typeface;
import android.support.annotation.ArrayRes;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import com.belneno.android.BelnenoApp;
import com.belneno.android.ui.widget.typeface.CustomTypefaceSpan;

/**
 * Text from resources through the application context, and small styled texts.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String string(@StringRes int id) {
        return BelnenoApp.getContext().getString(id);
    }

    public static String string(@StringRes int id, Object... args) {
        return BelnenoApp.getContext().getString(id, args);
    }

    public static String quantityString(@PluralsRes int id, int quantity, Object... args) {
        return BelnenoApp.getContext().getResources().getQuantityString(id, quantity, args);
    }

    public static String[] stringArray(@ArrayRes int id) {
        return BelnenoApp.getContext().getResources().getStringArray(id);
    }

    /**
     * Picasso refuses an empty path, so an empty URL becomes null, which Picasso treats as no
     * image and answers with the placeholder.
     */
    public static String checkForEmpty(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * The whole text in one colour. Null text gives null.
     */
    public static SpannableString createColoredText(String text, int color) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * "title\ndetails", with the details line scaled by the given factor.
     */
    public static SpannableStringBuilder decreaseSecondLine(CharSequence title, CharSequence details, float scale) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.append('\n');
        int start = builder.length();
        builder.append(details);
        builder.setSpan(new RelativeSizeSpan(scale), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The text drawn in the given typeface; while that is not loaded, in the named font family.
     */
    public static CharSequence typeface(String family, Typeface typeface, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Object span = (typeface != null) ? new CustomTypefaceSpan(typeface) : new TypefaceSpan(family);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
