package com.fennovik.android1.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps special characters (punctuation, symbols, spaces) out of a nickname; letters, digits
 * and Chinese characters pass.
 */
public class EditTextInhibitInputSpeChat implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
