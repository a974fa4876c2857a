/*
 * Draws the star as a 40 by 40 px oval built in code: setChecked makes a new GradientDrawable each
 * time, gold when checked and grey otherwise.
 */
package com.fennovik.android1.common.widget.shinebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The follow star of a match row: checked (followed) shows gold, unchecked grey.
 */
public class ShineButton extends AppCompatImageView {
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the grey drawable at once, so the view has an image before any caller's setChecked.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        GradientDrawable star = new GradientDrawable();
        star.setShape(GradientDrawable.OVAL);
        star.setColor(checked ? Color.parseColor("#FFFFB300") : Color.parseColor("#FFB1B2B7"));
        star.setSize(40, 40);
        setImageDrawable(star);
        // Mirrors the state into selected, so selector-based styling can follow it.
        setSelected(checked);
    }
}
