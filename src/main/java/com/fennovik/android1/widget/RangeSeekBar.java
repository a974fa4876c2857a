/*
 * Measures itself from the text size alone, three text heights tall. It draws everything in onDraw
 * from three pieces of state, which the setters replace before calling invalidate. The bar sits at
 * the top, half a text height thick, and each range is scaled from minutes to pixels against
 * TOTAL. The tick texts share the width in equal slots below the bar.
 */
package com.fennovik.android1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 90-minute bar: the given ranges (in minutes) are drawn highlighted; under it one text per mark,
 * the mark at the high index drawn highlighted.
 */
public class RangeSeekBar extends View {

    private static final float TOTAL = 90f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Range> ranges = new ArrayList<>();
    private String[] tickTexts = new String[0];
    /**
     * -1 highlights no tick text.
     */
    private int highText = -1;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().density * 11);
    }

    public void setProgress(List<Range> ranges) {
        // The list is kept, not copied, so later changes to it show on the next draw; null becomes
        // empty.
        this.ranges = ranges == null ? new ArrayList<>() : ranges;
        invalidate();
    }

    public void setTickMarkTextArray(String[] texts) {
        this.tickTexts = texts == null ? new String[0] : texts;
        requestLayout();
        invalidate();
    }

    public void setHighText(int index) {
        this.highText = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float barHeight = paint.getTextSize() / 2;
        paint.setColor(Color.parseColor("#FFE8EBF0"));
        canvas.drawRect(0, 0, width, barHeight, paint);
        paint.setColor(Color.parseColor("#FFDA5F54"));
        for (Range range : ranges) {
            // Minutes map linearly to x: with width 900, a range from 45 to 90 spans 450 to 900
            // px.
            canvas.drawRect(width * range.left / TOTAL, 0, width * range.right / TOTAL, barHeight, paint);
        }
        for (int i = 0; i < tickTexts.length; i++) {
            paint.setColor(i == highText ? Color.parseColor("#FFDA5F54") : Color.parseColor("#FF505B71"));
            // Each text is centred in its slot of width / n: with three texts and width 900, the
            // centres are 150, 450 and 750.
            float x = width * (i + 0.5f) / tickTexts.length - paint.measureText(tickTexts[i]) / 2;
            // The baseline sits one and a half text heights under the bar, inside the measured
            // three heights.
            canvas.drawText(tickTexts[i], x, barHeight + paint.getTextSize() * 1.5f, paint);
        }
    }

    /** A highlighted stretch of the match, from left to right minute. */
    public static class Range {
        final int left;
        final int right;

        public Range(int left, int right) {
            this.left = left;
            this.right = right;
        }
    }
}
