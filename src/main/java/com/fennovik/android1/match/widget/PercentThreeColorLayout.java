/*
 * Stores three parsed values through setValues, and onDraw lays coloured segments from left to
 * right, each taking its share of the total width.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar in three parts for kills, deaths and assists (green, red, blue), each in proportion.
 */
public class PercentThreeColorLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] values = new float[3];
    /**
     * Colours match values by index: kills, deaths, assists.
     */
    private static final int[] COLORS = {0xFF4CAF50, 0xFFE8544E, 0xFF3F7FD2};

    public PercentThreeColorLayout(Context context) {
        this(context, null);
    }

    public PercentThreeColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(12);
    }

    public void setValues(String kill, String death, String assists) {
        values[0] = parse(kill);
        values[1] = parse(death);
        values[2] = parse(assists);
        invalidate();
    }

    /**
     * Negative text counts by its magnitude, and null or unreadable text counts as 0.
     */
    private static float parse(String value) {
        try {
            return Math.abs(Float.parseFloat(value));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = values[0] + values[1] + values[2];
        // When all three values are 0 nothing is drawn, which avoids dividing by a zero total.
        if (total <= 0) {
            return;
        }
        float x = 0;
        for (int i = 0; i < 3; i++) {
            // Example: values 6, 2 and 4 on a 120-pixel view give segments of 60, 20 and 40
            // pixels, the last ending at the right edge.
            float width = getWidth() * values[i] / total;
            paint.setColor(COLORS[i]);
            canvas.drawRect(x, 0, x + width, getHeight(), paint);
            x += width;
        }
    }
}
