/*
 * Builds a SpannableString whose characters from start to end take a colour resolved from a
 * resource.
 */
package com.fennovik.android1.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Text helpers.
 */
public class StrUtil {

    /** The text with characters [start, end) in the colour resource. */
    public static CharSequence getColoredText(Context context, String text, int colorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured. start and end must
        // lie within the text, or setSpan throws.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
