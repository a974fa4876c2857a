/*
 * A flat horizontal bar: the whole view is painted in a light track colour, then a left-aligned
 * rectangle in the bar colour covers the stored fraction of the width.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to a percentage (0..1 or 0..100) in its colour, over a light track.
 */
public class PercentLineView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public PercentLineView(Context context) {
        this(context, null);
    }

    public PercentLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.parseColor("#FFEEF0F5"));
        bar.setColor(Color.parseColor("#FF2F84FF"));
    }

    public void setPercent(float percent) {
        // Values above 1 are read as percents, so 75 becomes 0.75, while exactly 1 stays as a full
        // bar rather than 1 percent.
        this.percent = percent > 1 ? percent / 100f : percent;
        invalidate();
    }

    public void setStartColor(int color) {
        bar.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        // Clamped to 0..1 only when drawing, so 150 (stored as 1.5) fills the bar and a negative
        // value draws nothing.
        canvas.drawRect(0, 0, getWidth() * Math.max(0, Math.min(1, percent)), getHeight(), bar);
    }
}
