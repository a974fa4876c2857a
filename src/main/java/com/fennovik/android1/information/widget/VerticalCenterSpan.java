/*
 * Replaces its characters with a box at least the given width, optionally filled with a drawable,
 * and draws the text centred in that box both across and up-down, in the given colour when one is
 * set.
 */
package com.fennovik.android1.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws its characters (the "top" mark before a title) in a box of the given width, centred on the
 * line, in its own colour over an optional background.
 */
public class VerticalCenterSpan extends ReplacementSpan {
    private final int width;
    private final Integer color;
    private final Drawable background;

    public VerticalCenterSpan(int width) {
        this(width, null, null);
    }

    public VerticalCenterSpan(int width, int color) {
        this(width, color, null);
    }

    public VerticalCenterSpan(int width, Integer color, Drawable background) {
        this.width = width;
        this.color = color;
        this.background = background;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The box never shrinks below the text: a width of 40 with text measuring 56 gives 56.
        return Math.max(width, (int) paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int size = getSize(paint, text, start, end, null);
        if (background != null) {
            background.setBounds((int) x, top, (int) x + size, bottom);
            background.draw(canvas);
        }
        int oldColor = paint.getColor();
        if (color != null) {
            paint.setColor(color);
        }
        float textX = x + (size - paint.measureText(text, start, end)) / 2;
        // Centres the text's ascent-to-descent box between top and bottom: with top 0, bottom 60,
        // ascent -30 and descent 8 the baseline is (60 - 8 + 30) / 2 = 41.
        float textY = (top + bottom - fm.descent - fm.ascent) / 2f;
        canvas.drawText(text, start, end, textX, textY, paint);
        paint.setColor(oldColor);
    }
}
