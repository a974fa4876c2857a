/*
 * Clips the image drawn by AppCompatImageView to a rounded rectangle and strokes an optional
 * border on the same outline. Border width, border colour and corner radius come from XML
 * attributes or from the setters. Each redraw rebuilds the clip path from the current size.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fennovik.android1.baselib.R;

/**
 * An image shown in a circle, or in a rounded rectangle once a corner radius is set, with an
 * optional border around it.
 */
public class STCircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int borderWidth;
    private int cornerRadius;

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public STCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute defaults to 0, which means no border and a circle; the TypedArray is
        // recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.STCircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.STCircleImageView_stciv_borderWidth, 0);
        borderPaint.setColor(a.getColor(R.styleable.STCircleImageView_stciv_borderColor, 0));
        cornerRadius = a.getDimensionPixelSize(R.styleable.STCircleImageView_stciv_cornerRadius, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /** 0 takes the border away. */
    public void setBorderColorRes(@ColorRes int colorRes) {
        borderPaint.setColor(colorRes == 0 ? 0 : ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke straddles its path, so insetting by half the border width keeps the border
        // inside the view: width 4 on a 100x100 view gives a rect from 2 to 98.
        float inset = borderWidth / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Without a corner radius, half the shorter side rounds a square view into a circle.
        float radius = cornerRadius > 0 ? cornerRadius : Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the border drawn next is not cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // A zero width or a zero colour draws no border.
        if (borderWidth > 0 && borderPaint.getColor() != 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
