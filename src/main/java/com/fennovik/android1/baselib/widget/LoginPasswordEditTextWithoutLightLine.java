/*
 * An AppCompatEditText with no behaviour of its own beyond the two-argument constructor used for
 * XML inflation.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class LoginPasswordEditTextWithoutLightLine extends AppCompatEditText {
    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
