/*
 * Builds SpannableStringBuilder labels styled with custom typeface spans, taking text either from
 * strings or from string resources resolved through the application context. The default typeface
 * is created lazily: any method that needs it and finds getTypeface() returning null first calls
 * create with the application context. Icon labels combine an icon string, a space and a label;
 * the icon part gets the ICONS typeface plus a character span, and the rest gets the default text
 * typeface.
 */
package com.belneno.android.util;

import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.belneno.android.BelnenoApp;
import com.belneno.android.ui.widget.typeface.CustomTypefaceSpan;
import com.belneno.android.util.typeface.CustomCharacterSpan;
import com.belneno.android.util.typeface.CustomTypeface;
import com.belneno.android.util.typeface.TypefaceManager;

public class StringUtils {

    /**
     * Shared default text face. Later calls reuse it after the first lazy create.
     */
    public static final CustomTypeface DEFAULT_TYPEFACE = TypefaceManager.PROXIMA_REGULAR;

    /**
     * If the given string is {@code null}, then a {@code null} value is returned.
     *
     * @param str is the string to capitalize
     *
     * @return the capitalized string
     */
    public static String capitalize(String str) {
        // A null or empty input is returned unchanged. Otherwise only the first character is
        // title-cased and the rest is copied as is, so "hello World" becomes "Hello World".
        // Character.toTitleCase also handles digraph letters that have a distinct title-case form.
        if (str != null) {
            int strLen = str.length();
            if (strLen != 0) {
                StringBuilder stringBuilder = new StringBuilder(strLen);
                stringBuilder.append(Character.toTitleCase(str.charAt(0)));
                if (strLen > 1) {
                    stringBuilder.append(str.substring(1));
                }
                str = stringBuilder.toString();
            }
        }
        return str;
    }

    public static SpannableStringBuilder stringToSpannable(String text) {
        // Lazily creates the default face on first use, then re-reads it after create.
        Typeface typeface = DEFAULT_TYPEFACE.getTypeface();
        if (typeface == null){
            DEFAULT_TYPEFACE.create(BelnenoApp.getContext());
            typeface = DEFAULT_TYPEFACE.getTypeface();
        }
        return stringToSpannable(typeface, text);
    }

    public static SpannableStringBuilder stringToSpannable(Typeface typeface, String text) {
        SpannableStringBuilder spLabel = new SpannableStringBuilder(text);
        // The span covers the whole text. SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end
        // inherits the typeface but text inserted at the start does not.
        spLabel.setSpan(new CustomTypefaceSpan(typeface), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spLabel;
    }

    public static SpannableStringBuilder stringToSpannable(@StringRes int labelId) {
        Typeface textTypeface = DEFAULT_TYPEFACE.getTypeface();
        if (textTypeface == null){
            DEFAULT_TYPEFACE.create(BelnenoApp.getContext());
            textTypeface = DEFAULT_TYPEFACE.getTypeface();
        }
        String text = BelnenoApp.getContext().getString(labelId);
        return stringToSpannable(textTypeface, text);
    }


    public static SpannableStringBuilder stringToSpannable(Typeface typeface, @StringRes int labelId) {
        String text = BelnenoApp.getContext().getString(labelId);
        return stringToSpannable(typeface, text);
    }

    public static SpannableStringBuilder[] getSpannableIconLabels(int iconId, int labelId){
        SpannableStringBuilder spLabelWithIcon = getSpannableIconLabel(iconId, labelId);
        SpannableStringBuilder spLabel = stringToSpannable(labelId);
        // Order is fixed: index 0 holds the plain label and index 1 holds the label with the icon.
        SpannableStringBuilder[] labels = {spLabel, spLabelWithIcon};
        return labels;

    }

    public static SpannableStringBuilder getSpannableIconLabel(int iconId, int labelId){
        Typeface textTypeface = DEFAULT_TYPEFACE.getTypeface();
        if (textTypeface == null){
            DEFAULT_TYPEFACE.create(BelnenoApp.getContext());
            textTypeface = DEFAULT_TYPEFACE.getTypeface();
        }
        String icon = BelnenoApp.getContext().getString(iconId);
        String text = BelnenoApp.getContext().getString(labelId);
        // Example: a one-character icon and the label "Home" give a full text of length 6. The
        // icon spans [0,1) and the text typeface spans [1,6), which includes the separating space.
        int iconLength = icon.length();
        String fulltext = icon + " " + text;
        int fulltextLength = fulltext.length();

        SpannableStringBuilder spLabelWithIcon = new SpannableStringBuilder(fulltext);
        spLabelWithIcon.setSpan(new CustomTypefaceSpan(TypefaceManager.ICONS.getTypeface()),
                0, iconLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The character span is limited to the icon range and is exclusive at both ends, so text
        // inserted next to the icon does not pick it up.
        spLabelWithIcon.setSpan(new CustomCharacterSpan(-0.18f), 0, iconLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spLabelWithIcon.setSpan(new CustomTypefaceSpan(textTypeface), iconLength, fulltextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spLabelWithIcon;
    }

    /**
     * Uses the ICONS typeface directly, with no lazy create, unlike the methods above.
     */
    public static SpannableStringBuilder getSpannableIcon(int iconId){
        String icon = BelnenoApp.getContext().getString(iconId);
        SpannableStringBuilder spLabelWithIcon = new SpannableStringBuilder(icon);
        spLabelWithIcon.setSpan(new CustomTypefaceSpan(TypefaceManager.ICONS.getTypeface()),
                0, icon.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spLabelWithIcon;
    }
}
