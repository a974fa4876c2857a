/*
 * Builds a horizontal row in code: a title TextView filled from the stv_leftText attribute, then a
 * SwitchCompat. The setters pass straight through to the switch.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fennovik.android1.baselib.R;

/**
 * A settings row: its title (attribute stv_leftText) on the left and a switch on the right.
 */
public class SuperTextView extends LinearLayout {
    private final SwitchCompat switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        titleView.setText(a.getString(R.styleable.SuperTextView_stv_leftText));
        a.recycle();
        // Width 0 with weight 1 gives the title all the width the switch leaves, which pushes the
        // switch to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchCompat(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSwitchChecked(boolean checked) {
        // CompoundButton calls its change listener when setChecked changes the state, so a
        // listener set earlier also hears these calls.
        switchView.setChecked(checked);
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
