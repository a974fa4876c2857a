/*
 * Keeps two parsed numbers, four gradient colours and two display flags. Each setter stores its
 * value and requests a redraw, and onDraw computes the split from the current state. The paint is
 * protected so a subclass can draw over the bar with it. Colours can be given as ints or as hex
 * strings; with strings, each bad entry falls back to the current colour.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar split in proportion to two values: the left share in the left gradient, the right share in
 * the right one. Only the left share is drawn when onlyShowLeft is set (the left value a percent).
 */
public class HistoryPercentLayout extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float right;
    /**
     * Each gradient starts as a solid colour because its start and end are equal.
     */
    private int leftStart = 0xFFF6B32D, leftEnd = 0xFFF6B32D, rightStart = 0xFF477ED8, rightEnd = 0xFF477ED8;
    private boolean onlyShowLeft;
    private boolean showAll = true;

    public HistoryPercentLayout(Context context) {
        this(context, null);
    }

    public HistoryPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(12);
    }

    public void setLeftValue(String value) {
        left = parse(value);
        invalidate();
    }

    public void setRightValue(String value) {
        right = parse(value);
        invalidate();
    }

    public void setGradientColors(int leftStart, int leftEnd, int rightStart, int rightEnd) {
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        invalidate();
    }

    /** The same with "#AARRGGBB" texts; a missing or malformed one keeps that colour as it was. */
    public void setGradientColors(String leftStart, String leftEnd, String rightStart, String rightEnd) {
        setGradientColors(color(leftStart, this.leftStart), color(leftEnd, this.leftEnd),
                color(rightStart, this.rightStart), color(rightEnd, this.rightEnd));
    }

    /**
     * A missing leading '#' is added, so "FF112233" and "#FF112233" give the same colour. Text
     * that parseColor rejects with IllegalArgumentException returns the fallback.
     */
    static int color(String text, int fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return android.graphics.Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public void setOnlyShowLeft(boolean onlyShowLeft) {
        this.onlyShowLeft = onlyShowLeft;
        invalidate();
    }

    /** Whether the bar is drawn at all. */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        invalidate();
    }

    /**
     * A percent sign is stripped first, so "45%" gives 45. Negatives count by magnitude, and null
     * or unreadable text gives 0.
     */
    private static float parse(String value) {
        try {
            return Math.abs(Float.parseFloat(value.replace("%", "")));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With showAll false nothing is drawn, whatever the values.
        if (!showAll) {
            return;
        }
        // Example: left 30 and right 10 give share 0.75. With onlyShowLeft, a left of 130 is
        // capped at 100 for a full bar. Without it, two zero values split evenly.
        float share = onlyShowLeft ? Math.min(left, 100) / 100f : left + right <= 0 ? 0.5f : left / (left + right);
        float split = getWidth() * share;
        // The gradient's end is at least 1 pixel, which keeps its two points apart when the left
        // part has zero width.
        paint.setShader(new LinearGradient(0, 0, Math.max(1, split), 0, leftStart, leftEnd, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, split, getHeight(), paint);
        if (!onlyShowLeft) {
            paint.setShader(new LinearGradient(split, 0, getWidth(), 0, rightStart, rightEnd, Shader.TileMode.CLAMP));
            canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
        }
        // The shader is cleared so that anything drawn afterwards with this paint, such as a
        // subclass's text, uses a plain colour.
        paint.setShader(null);
    }
}
