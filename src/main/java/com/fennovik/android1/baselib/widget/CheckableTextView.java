/*
 * A centred text option whose checked flag drives both its selected state and its text colour; it
 * starts unchecked.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An option of a settings dialog: checked shows blue text, unchecked grey.
 */
public class CheckableTextView extends AppCompatTextView {
    private boolean checked;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Mirroring the flag in the selected state keeps state-list backgrounds in step, so a
        // selector drawable can mark the checked option too.
        setSelected(checked);
        setTextColor(checked ? Color.parseColor("#FF2F84FF") : Color.parseColor("#FF74829B"));
    }
}
