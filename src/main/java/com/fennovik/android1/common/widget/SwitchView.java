/*
 * Draws a pill-shaped track coloured by the checked state, with a white knob at its left or right
 * end. A click flips the state through setChecked and then calls the listener, which takes no
 * arguments and reads isChecked; setChecked on its own never calls the listener.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap turns it over and tells the listener.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnClickCheckedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp, resolved against the parent's limits.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(checked ? Color.parseColor("#FF3C8CE0") : Color.parseColor("#FFC8CDD6"));
        // A radius of half the height makes the ends round.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits h/2 in from the chosen end, and its radius is 2px less than half the
        // height: height 72 gives radius 34.
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }

    public interface OnClickCheckedListener {
        void onClick();
    }
}
