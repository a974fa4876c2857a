/*
 * Draws a line through the values of data across the full width; setData stores the data and asks
 * for a redraw.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.fennovik.android1.material.entity.MaterialLineChatViewData;

import java.util.List;

/**
 * A line through an expert's rates (0..100), left to right; red for hit rates ("win"), blue for
 * response rates.
 */
public class MaterialLineChatView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialLineChatViewData data;

    public MaterialLineChatView(Context context) {
        super(context);
        paint.setStrokeWidth(4f);
    }

    public void setData(MaterialLineChatViewData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Float> values = data == null ? null : data.getValues();
        // A line needs two points, so null data or fewer than two values draws nothing.
        if (values == null || values.size() < 2) {
            return;
        }
        paint.setColor("win".equals(data.getType()) ? Color.parseColor("#e82d2d") : Color.parseColor("#4d7cfe"));
        // Points are spread evenly from the left to the right edge; for example, 4 values over 300
        // px sit at x 0, 100, 200 and 300.
        float stepX = getWidth() / (float) (values.size() - 1);
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine((i - 1) * stepX, valueToY(values.get(i - 1)), i * stepX, valueToY(values.get(i)), paint);
        }
    }

    private float valueToY(float value) {
        // 100 maps to the top and 0 to the bottom; for example, 75 at a height of 200 gives y 50,
        // and values outside 0..100 fall outside the view.
        return getHeight() * (1f - value / 100f);
    }
}
