/*
 * Draws the progress ring clockwise from the top, with a sweep in proportion to a 0–100 percent
 * value. setProgress redraws the ring at once.
 */
package com.fennovik.android1.common.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with an image download's progress.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by 3 px, half of the 6 px stroke, so the ring is not clipped at the view's edges.
        bounds.set(3, 3, getWidth() - 3, getHeight() - 3);
        // Starts at -90 degrees, the 12 o'clock position. For example, progress 25 sweeps 25 × 360
        // / 100 = 90 degrees, and 100 closes the ring.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, paint);
    }
}
