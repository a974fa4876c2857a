package com.fennovik.android1.baselib.helper.span;

import android.graphics.Typeface;

/**
 * Typefaces for amounts, odds and scores: the bold system face.
 */
public class TextSpanHelper {

    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getNumberTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getScoreTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
