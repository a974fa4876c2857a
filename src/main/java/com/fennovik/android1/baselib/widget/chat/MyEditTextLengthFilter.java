package com.fennovik.android1.baselib.widget.chat;

import android.text.InputFilter;

/**
 * Limits a text input to a number of characters.
 */
public class MyEditTextLengthFilter extends InputFilter.LengthFilter {

    public MyEditTextLengthFilter(int max) {
        super(max);
    }
}
