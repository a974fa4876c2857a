/*
 * Filters typed or pasted text down to letters and digits, then cuts it to the room left under
 * maxLength.
 */
package com.fennovik.android1.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through letters and digits only, up to maxLength characters in all.
 */
public class ProhibitSpecialCharFilter implements InputFilter {
    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            }
        }
        // Room is maxLength minus the text that stays. With maxLength 10, 8 characters present and
        // nothing selected, room is 2, so typing xyz keeps only xy.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
