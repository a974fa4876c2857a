/*
 * Draws a grey rounded track over the whole view and, once a drawable has been set, draws that
 * drawable over the track's left part, sized by the clamped rate.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** A horizontal bar filled to a rate between 0 and 1 with the drawable that setHigh gives. */
public class RateBarView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable fill;
    private float rate;

    public RateBarView(Context context) {
        this(context, null);
    }

    public RateBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
    }

    public void setRate(float rate) {
        // Clamped so the fill never goes past either end of the track.
        this.rate = Math.max(0f, Math.min(1f, rate));
        invalidate();
    }

    public void setHigh(@DrawableRes int drawableRes) {
        fill = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the track's ends semicircles.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        if (fill != null) {
            // Only the right bound moves: width 200 at rate 0.35 gives 70. With no drawable, only
            // the track shows.
            fill.setBounds(0, 0, Math.round(getWidth() * rate), getHeight());
            fill.draw(canvas);
        }
    }
}
