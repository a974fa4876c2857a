/*
 * Draws one anti-aliased filled circle in a single color. The color defaults to translucent white
 * 0xDDFFFFFF and can be set by the RoundShapeView_color attribute or by setColor.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;

public class RoundShapeView extends View {

    private int color = 0xDDFFFFFF;
    private Paint paint = new Paint();

    public RoundShapeView(Context context) {
        this(context, null);
    }

    public RoundShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundShapeView);
        color = ta.getColor(R.styleable.RoundShapeView_color, color);
        // The attribute array is recycled right after the color is read.
        ta.recycle();

        paint.setColor(color);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The center is at half the width and half the height, and the radius depends only on the
        // width, using integer division. A 40×40 view gets radius 20 and a full circle; in a view
        // wider than it is tall, the circle runs past the top and bottom edges.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
    }

    public void setColor(int color) {
        // Only the field and the paint change here, so the new color shows the next time the view
        // draws.
        this.color = color;
        this.paint.setColor(color);
    }

}
