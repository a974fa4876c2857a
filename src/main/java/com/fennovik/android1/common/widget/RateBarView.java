package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A bar filled to a rate (0 to 1) with a drawable that tells whether this side is the higher one.
 */
public class RateBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rate;
    private Drawable fill;

    public RateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFE8EBF0"));
    }

    public void setRate(float rate) {
        this.rate = Math.max(0, Math.min(1, rate));
        invalidate();
    }

    public void setHigh(int drawableRes) {
        fill = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (getResources().getDisplayMetrics().density * 6), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (fill != null) {
            fill.setBounds(0, 0, (int) (getWidth() * rate), getHeight());
            fill.draw(canvas);
        }
    }
}
