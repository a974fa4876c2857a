/*
 * Wraps a CharSequence in a SpannableString carrying one span over its whole length: a foreground
 * colour, an absolute pixel size or an image. Null text becomes an empty string before wrapping.
 * tintRes, tintColor, color and colorSpan only forward to tint.
 */
package com.fennovik.android1.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Spannable text in one colour, size or image, to build labels from parts.
 */
public class TextTinter {

    /** The text in the colour (an ARGB value). */
    public static SpannableString tint(CharSequence text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either end does not take the
        // colour.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text in the colour resource. */
    public static SpannableString tint(Context context, CharSequence text, int colorRes) {
        // Resolves the resource through context to an ARGB int, then reuses the other overload.
        return tint(text, ContextCompat.getColor(context, colorRes));
    }

    public static SpannableString tintRes(Context context, CharSequence text, int colorRes) {
        return tint(context, text, colorRes);
    }

    public static SpannableString tintColor(CharSequence text, int color) {
        return tint(text, color);
    }

    public static SpannableString color(CharSequence text, int color) {
        return tint(text, color);
    }

    public static SpannableString colorSpan(CharSequence text, int color) {
        return tint(text, color);
    }

    /** The text at the size in pixels. */
    public static SpannableString size(CharSequence text, int sizePx) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new AbsoluteSizeSpan(sizePx), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The drawable in place of the text. */
    public static SpannableString imageSpan(CharSequence text, Drawable drawable) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // An ImageSpan draws at the drawable's bounds, so empty bounds are given the intrinsic
        // size. The passed drawable itself is changed, and bounds already set are kept.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The image stands in for every character of text, so one character gives one image.
        span.setSpan(new ImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
