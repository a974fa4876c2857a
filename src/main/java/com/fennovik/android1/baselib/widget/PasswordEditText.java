/*
 * An AppCompatEditText adding nothing beyond its XML-inflation constructor.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class PasswordEditText extends AppCompatEditText {
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
