/*
 * Draws a radar chart from an array of values, one axis per value. polygon maps the values to
 * points on equally spaced spokes, and onDraw strokes a full-radius outline and then fills the
 * data polygon over it. Fewer than three values draw nothing.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar chart of a player's abilities (values 0 to 100), one axis each, the first at the top.
 */
public class RadarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Double[] data = new Double[0];

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegionData(Double[] data) {
        this.data = data == null ? new Double[0] : data;
        invalidate();
    }

    private Path polygon(float cx, float cy, float radius, Double[] values) {
        Path path = new Path();
        for (int i = 0; i < values.length; i++) {
            // Angles start at -π/2, the top, and step clockwise on screen because y grows
            // downward; five values step 72°.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / values.length;
            // A null value reaches the full radius, and values above 100 are capped there. With
            // radius 90, a value of 50 lands 45 from the centre.
            float r = values[i] == null ? radius : (float) (radius * Math.min(values[i], 100) / 100);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.length < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFC8CDD6"));
        // An all-null array of the same length draws the outer outline.
        canvas.drawPath(polygon(cx, cy, radius, new Double[data.length]), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#803C8CE0"));
        canvas.drawPath(polygon(cx, cy, radius, data), paint);
    }
}
