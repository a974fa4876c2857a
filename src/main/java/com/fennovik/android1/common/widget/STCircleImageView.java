package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * An image shown in a circle (avatars).
 */
public class STCircleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public STCircleImageView(Context context) {
        super(context);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a ring of the given colour round the picture (2dp wide unless set otherwise). */
    public void setBorderColorRes(@ColorRes int colorRes) {
        setBorderColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        border.setStyle(Paint.Style.STROKE);
        if (borderWidth == 0) {
            setBorderWidth(Math.round(2 * getResources().getDisplayMetrics().density));
        }
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        if (borderWidth > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - borderWidth) / 2f, border);
        }
    }
}
