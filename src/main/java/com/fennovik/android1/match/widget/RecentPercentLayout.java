/*
 * Reuses the parent's parsing and drawing but also keeps the raw texts. When showValue is set, it
 * draws those texts in white over the bar after the parent has drawn.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The bar of HistoryPercentLayout with the two values written at its ends when showValue is set.
 */
public class RecentPercentLayout extends HistoryPercentLayout {

    private boolean showValue;
    private String leftText = "";
    private String rightText = "";

    public RecentPercentLayout(Context context) {
        this(context, null);
    }

    public RecentPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLeftValue(String value) {
        super.setLeftValue(value);
        // The raw text is kept as given, such as "45%", while the parent keeps the parsed 45. Null
        // becomes an empty string so drawText always has a string.
        leftText = value == null ? "" : value;
    }

    @Override
    public void setRightValue(String value) {
        super.setRightValue(value);
        rightText = value == null ? "" : value;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws first and clears its shader, so the white text is not tinted by the
        // gradient. The text is drawn even when setShowAll(false) hides the bar.
        super.onDraw(canvas);
        if (showValue) {
            paint.setColor(0xFFFFFFFF);
            // The text size is 80% of the view height and the baseline sits at that height. The
            // right text is measured so that it ends 4 pixels from the right edge.
            paint.setTextSize(getHeight() * 0.8f);
            canvas.drawText(leftText, 4, getHeight() * 0.8f, paint);
            canvas.drawText(rightText, getWidth() - paint.measureText(rightText) - 4, getHeight() * 0.8f, paint);
        }
    }
}
