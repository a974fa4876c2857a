/*
 * Draws the text inside a pill-shaped outline held in one GradientDrawable used as the background;
 * the outline takes the text colour at construction and changes after that only through
 * setStrokeColor.
 */
package com.fennovik.android1.baselib.widget.round;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A text on a fully rounded outline whose colour can be set. */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable outline = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A radius of 1000 px makes both ends semicircles for any view up to 2000 px high.
        outline.setCornerRadius(1000);
        outline.setStroke(2, getCurrentTextColor());
        setBackground(outline);
    }

    public void setStrokeColor(int color) {
        // The width stays 2 px, and a later setTextColor does not recolour the outline.
        outline.setStroke(2, color);
    }
}
