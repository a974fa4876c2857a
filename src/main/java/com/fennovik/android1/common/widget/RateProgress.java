/*
 * Draws two plain rectangles that meet at the given percent of the width, with the first colour on
 * the left and the second on the right.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar: the first colour fills the given percent from the left, the second the rest.
 */
public class RateProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rateColor = 0xFF4185FF;
    private int restColor = 0xFFF6F7F9;
    private float rate;

    public RateProgress(Context context) {
        this(context, null);
    }

    public RateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** percent: 0 to 100. */
    public void setRatePress(float percent) {
        // Clamped so the split stays inside the view.
        rate = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    /**
     * Both are colour values, not resource ids.
     */
    public void setColors(int rateColor, int restColor) {
        this.rateColor = rateColor;
        this.restColor = restColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 300 at 40 percent splits at 120. At 0 only the second colour shows, and at 100
        // only the first.
        float split = getWidth() * rate / 100f;
        paint.setColor(rateColor);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(restColor);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
