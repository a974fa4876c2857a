/*
 * Rewrites any text it is given as one character per line before TextView stores it.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that writes its text top to bottom, one character a line. */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // For example, "abc" is shown as a, b and c, each on its own line. Null or empty text
        // gives an empty string, and styling spans are lost because the characters are copied one
        // at a time.
        StringBuilder vertical = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (i > 0) {
                    vertical.append('\n');
                }
                vertical.append(text.charAt(i));
            }
        }
        super.setText(vertical, type);
    }
}
