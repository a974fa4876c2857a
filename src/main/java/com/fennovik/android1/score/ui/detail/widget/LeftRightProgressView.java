package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A statistic of both teams: the title in the middle, the host's value on the left and the guest's
 * on the right, and a bar split in the ratio of the two values.
 */
public class LeftRightProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title = "";
    private String leftLabel = "";
    private String rightLabel = "";
    private int left;
    private int right;

    public LeftRightProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().density * 12);
    }

    /** Values shown as they are. */
    public void setProgress(int width, String title, int left, int right) {
        setProgressWithLabels(width, title, left, right, String.valueOf(left), String.valueOf(right));
    }

    /** Values drawn as bars, with the given texts shown for them. */
    public void setProgressWithLabels(int width, String title, int left, int right, String leftLabel, String rightLabel) {
        this.title = title;
        this.left = left;
        this.right = right;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (paint.getTextSize() * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float text = paint.getTextSize();
        paint.setColor(Color.parseColor("#FF505B71"));
        canvas.drawText(leftLabel, 0, text, paint);
        canvas.drawText(title, (w - paint.measureText(title)) / 2, text, paint);
        canvas.drawText(rightLabel, w - paint.measureText(rightLabel), text, paint);
        int total = left + right;
        float split = total > 0 ? w * left / total : w / 2;
        paint.setColor(Color.parseColor("#FFDA5F54"));
        canvas.drawRect(0, text * 1.6f, split, text * 2.2f, paint);
        paint.setColor(Color.parseColor("#FF3C8CE0"));
        canvas.drawRect(split, text * 1.6f, w, text * 2.2f, paint);
    }
}
